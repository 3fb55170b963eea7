package di;

import rewards.history.RewardHistoryFragment;
import rewards.history.RewardsHistoryFragment;
import rewards.landing.RewardsLandingFragment;

/** The rewards module's injector, built on the app's core component. */
public interface RewardsComponent {
    void inject(RewardsLandingFragment fragment);

    void inject(RewardsHistoryFragment fragment);

    void inject(RewardHistoryFragment fragment);
}
