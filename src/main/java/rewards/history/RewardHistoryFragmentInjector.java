/*
 * Static helpers that assign a navigator or a rewards service straight into a
 * RewardHistoryFragment's package-private fields. They rely on being in the fragment's own
 * package.
 */
package rewards.history;

import navigation.NavigationControllerProvider;
import service.RewardsService;

public final class RewardHistoryFragmentInjector {
    public static void injectRepository(
            RewardHistoryFragment fragment,
            NavigationControllerProvider navigator) {
        fragment.navigator = navigator;
    }

    public static void injectService(
            RewardHistoryFragment fragment,
            RewardsService service) {
        fragment.rewardsService = service;
    }
}
