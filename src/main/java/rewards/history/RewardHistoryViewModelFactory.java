/*
 * Builds RewardHistoryViewModel instances from a provider of RewardsService, in the shape of a
 * Dagger Factory. get() reads the provider on every call, so each call returns a new view model
 * with whatever service the provider supplies at that moment.
 */
package rewards.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import service.RewardsService;

public final class RewardHistoryViewModelFactory implements Factory<RewardHistoryViewModel> {
    private final Provider<RewardsService> provider;

    public RewardHistoryViewModelFactory(Provider<RewardsService> provider) {
        this.provider = provider;
    }

    public static RewardHistoryViewModelFactory create(Provider<RewardsService> provider) {
        return new RewardHistoryViewModelFactory(provider);
    }

    /**
     * Reads the provider once and passes its service to the view model's constructor.
     */
    public static RewardHistoryViewModel newInstance(Provider<RewardsService> service) {
        return new RewardHistoryViewModel(service.get());
    }

    @Override
    public RewardHistoryViewModel get() {
        return newInstance(provider);
    }
}
