/*
 * Sets a RewardsHistoryFragment's navigator and repository fields directly, with one static method
 * per field.
 */
package rewards.history;

import navigation.NavigationControllerProvider;
import service.RewardsService;

public final class RewardsHistoryFragmentMembersInjector {
  public static void injectNavigator(RewardsHistoryFragment instance,
      NavigationControllerProvider navigator) {
    instance.navigator = navigator;
  }

  public static void injectRepository(RewardsHistoryFragment instance, RewardsService repository) {
    instance.repository = repository;
  }
}
