/*
 * Fills the rewards fragments' fields from the app's core component. The Builder takes the core
 * component and will not build without it. Each inject method hands services to the fragments'
 * static members-injectors. Shared services come straight from the core. The rewards API is asked
 * of the core's Retrofit provider whenever apiInterface() runs.
 */
package di;

import com.lorsatix.android_rewards.api.ApiInterface;

import di2.AppComponent;
import rewards.history.RewardHistoryFragment;
import rewards.history.RewardHistoryFragmentInjector;
import rewards.history.RewardsHistoryFragment;
import rewards.history.RewardsHistoryFragmentMembersInjector;
import rewards.landing.RewardsLandingFragment;
import rewards.landing.RewardsLandingFragmentMembersInjector;
import rewards.remote.RewardDiscountRemoteSourceFactory;
import rewards.remote.RewardDiscountRepositoryFactory;
import service.RewardsService;

/** Builds the rewards module's component from the app's core component. */
public final class RewardsComponentFactory implements RewardsComponent {
    private final AppComponent tfCoreComponent;

    private RewardsComponentFactory(AppComponent tfCoreComponent) {
        this.tfCoreComponent = tfCoreComponent;
    }

    /** The rewards API, on the core component's Retrofit client. */
    private ApiInterface apiInterface() {
        // Nothing here keeps the API between calls, so each consumer triggers a fresh create call.
        // Whether that returns a new object is up to the core's Retrofit provider.
        return tfCoreComponent.provideRetrofitProvider().create(tfCoreComponent.getContext(), ApiInterface.class);
    }

    @Override
    public void inject(RewardsLandingFragment fragment) {
        // The landing fragment gets a repository whose remote source and API arrive as suppliers.
        // When the API is actually requested is therefore up to those two factories, not this
        // method.
        RewardsLandingFragmentMembersInjector.injectViewModelFactory(fragment,
                RewardDiscountRepositoryFactory.newInstance(() -> RewardDiscountRemoteSourceFactory.newInstance(this::apiInterface)));
        RewardsLandingFragmentMembersInjector.injectScreenTracker(fragment, tfCoreComponent.getService());
    }

    @Override
    public void inject(RewardsHistoryFragment fragment) {
        // Both history screens get a RewardsService built right here, so apiInterface() runs
        // during injection itself.
        RewardsHistoryFragmentMembersInjector.injectRepository(fragment, new RewardsService(apiInterface()));
        RewardsHistoryFragmentMembersInjector.injectNavigator(fragment, tfCoreComponent.getService());
    }

    @Override
    public void inject(RewardHistoryFragment fragment) {
        RewardHistoryFragmentInjector.injectService(fragment, new RewardsService(apiInterface()));
        RewardHistoryFragmentInjector.injectRepository(fragment, tfCoreComponent.getService());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent tfCoreComponent;

        public Builder tfCoreComponent(AppComponent tfCoreComponent) {
            this.tfCoreComponent = tfCoreComponent;
            return this;
        }

        public RewardsComponent build() {
            // Failing here, rather than at the first inject call, matters because every inject
            // method reads tfCoreComponent.
            if (tfCoreComponent == null) {
                throw new IllegalStateException("tfCoreComponent must be set");
            }
            return new RewardsComponentFactory(tfCoreComponent);
        }
    }
}
