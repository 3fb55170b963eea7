/*
 * Contract for the redeem injector: callers obtain a Builder, set the AppComponent, build, then
 * inject an InstaRedeemActivity.
 */
package app.redeem.di;

import com.lorsatix.android_redeem.ui.redeem.InstaRedeemActivity;
import di2.AppComponent;

public interface InstaRedeemInjector {

  void inject(InstaRedeemActivity instaRedeemActivity);
  interface Builder{
    Builder setComponent(AppComponent component);
    InstaRedeemInjector build();
  }
}
