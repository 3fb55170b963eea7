/*
 * Sets two fields of ActivityBase by plain assignment, so those fields must be visible from this
 * package; nothing is checked, and a null argument is stored as null.
 */
package com.lorsatix.tf.shared.base;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;
import com.lorsatix.cardplus.tw.view.base.ActivityBase;

import navigation.NavigationControllerProvider;

/** Static setters for the members the modules' injectors give the base activity. */
public final class TFBaseActivity_MembersInjector {
  public static void injectTfNavigationControllerProvider(ActivityBase instance,
      NavigationControllerProvider tfNavigationControllerProvider) {
    instance.tfNavigationControllerProvider = tfNavigationControllerProvider;
  }

  /**
   * A later call replaces any provider set before.
   */
  public static void injectTfAnalyticsProvider(ActivityBase instance, AATaggingBase tfAnalyticsProvider) {
    instance.tfAnalyticsProvider = tfAnalyticsProvider;
  }
}
