/*
 * A Dagger Factory that builds RewardsHistoryViewModel instances. Each call to get() pulls a
 * RewardsService from the provider and creates a new view model, so instances are never shared.
 */
package rewards.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import service.RewardsService;

public final class RewardsHistoryViewModelFactory implements Factory<RewardsHistoryViewModel> {
  private final Provider<RewardsService> provider;

  public RewardsHistoryViewModelFactory(Provider<RewardsService> provider) {
    this.provider = provider;
  }

  public static RewardsHistoryViewModelFactory create(Provider<RewardsService> provider) {
    return new RewardsHistoryViewModelFactory(provider);
  }

  /**
   * Reads the repository from the provider when this is called, not when the factory is built.
   */
  public static RewardsHistoryViewModel newInstance(Provider<RewardsService> repository) {
    return new RewardsHistoryViewModel(repository.get());
  }

  @Override
  public RewardsHistoryViewModel get() {
    return newInstance(provider);
  }
}
