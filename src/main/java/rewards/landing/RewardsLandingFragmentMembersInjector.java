/*
 * Assigns dependencies straight into the landing fragment's fields, so it must be in the same
 * package; a RewardDiscountRepository goes into the field named viewModelFactory.
 */
package rewards.landing;

import navigation.NavigationControllerProvider;
import rewards.remote.RewardDiscountRepository;

/** Static setters for the landing fragment's package-private injected fields. */
public final class RewardsLandingFragmentMembersInjector {
  public static void injectViewModelFactory(RewardsLandingFragment instance,
      RewardDiscountRepository repository) {
    instance.viewModelFactory = repository;
  }

  public static void injectScreenTracker(RewardsLandingFragment instance,
      NavigationControllerProvider screenTracker) {
    instance.screenTracker = screenTracker;
  }
}
