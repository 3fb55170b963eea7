package rewards.history;

import service.RewardsService;

/**
 * Each get() builds a new RewardHistoryViewModel, reading the service from the provider at that
 * moment.
 */
public final class RewardHistoryViewModelFactory implements wh.c_2<RewardHistoryViewModel> {
    private final mi.a_2<RewardsService> provider;

    public RewardHistoryViewModelFactory(mi.a_2<RewardsService> provider) {
        this.provider = provider;
    }

    public static RewardHistoryViewModelFactory create(mi.a_2<RewardsService> provider) {
        return new RewardHistoryViewModelFactory(provider);
    }

    /**
     * Resolves the provider immediately, so the service must be available when this is called.
     */
    public static RewardHistoryViewModel newInstance(mi.a_2<RewardsService> service) {
        return new RewardHistoryViewModel(service.get());
    }

    @Override
    public RewardHistoryViewModel get() {
        return newInstance(provider);
    }
}
