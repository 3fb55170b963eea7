/*
 * Dagger factory that builds a RewardDiscountRepository around a remote source taken from a
 * provider.
 */
package rewards.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardDiscountRepositoryFactory implements Factory<RewardDiscountRepository> {
  private final Provider<RewardDiscountRemoteSource> repositoryProvider;

  public RewardDiscountRepositoryFactory(
      Provider<RewardDiscountRemoteSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RewardDiscountRepository get() {
    // Every call creates a new repository.
    return newInstance(repositoryProvider);
  }

  public static RewardDiscountRepositoryFactory create(
      Provider<RewardDiscountRemoteSource> repositoryProvider) {
    return new RewardDiscountRepositoryFactory(repositoryProvider);
  }

  public static RewardDiscountRepository newInstance(
      Provider<RewardDiscountRemoteSource> repositoryProvider) {
    // The remote source is resolved once, when the repository is created.
    return new RewardDiscountRepository(repositoryProvider.get());
  }
}
