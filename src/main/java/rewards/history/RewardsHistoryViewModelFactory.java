package rewards.history;

import rewardsrepository.RewardsService;
import wh.c_2;

/**
 * Builds RewardsHistoryViewModel from a RewardsService provider.
 */
public final class RewardsHistoryViewModelFactory implements c_2<RewardsHistoryViewModel> {
  private final mi.a_2<RewardsService> provider;

  public RewardsHistoryViewModelFactory(mi.a_2<RewardsService> provider) {
    this.provider = provider;
  }

  public static RewardsHistoryViewModelFactory create(mi.a_2<RewardsService> provider) {
    return new RewardsHistoryViewModelFactory(provider);
  }

  /**
   * Each call constructs a fresh RewardsHistoryViewModel. Nothing is cached here.
   */
  public static RewardsHistoryViewModel newInstance(mi.a_2<RewardsService> repository) {
    return new RewardsHistoryViewModel(repository.get());
  }

  @Override
  public RewardsHistoryViewModel get() {
    return newInstance(provider);
  }
}
