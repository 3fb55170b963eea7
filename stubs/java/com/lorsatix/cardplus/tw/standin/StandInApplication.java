/*
 * Stand-in for the app's application class in runs and tests. The manifest names
 * com.lorsatix.cardplus.tw.services.setted.OmniApplication, whose bodies are native (hidden) and
 * can't run here; Robolectric starts this class instead (src/test/resources/robolectric.properties).
 * It extends the real BaseApplication and does only what the app's code needs of its application:
 * the context in OmniApplication.mContext, the bank's web address (OmniApplication.PWEB_BASE_URL),
 * locale strings, the core component, and the host side of the redemption module (RedeemApiHost).
 */
package com.lorsatix.cardplus.tw.standin;

import com.lorsatix.ccdt.shared.BaseApplication;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.services.network.service.RedeemApiHost;
import com.lorsatix.cardplus.tw.services.setted.OmniApplication;

import di2.AppComponent;
import di2.AppModule;
import di2.DaggerAppComponent;

public class StandInApplication extends BaseApplication {
    private AppComponent coreComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        OmniApplication.mContext = this;
        OmniApplication.PWEB_BASE_URL = getString(R.string.pweb_base_url);
        // The app answers the redemption module's requests (RedeemApiHost).
        RedeemApiHost.start(this);
    }

    @Override
    public String getLocaleString(int resId) {
        return getString(resId);
    }

    @Override
    public AppComponent getOmniCoreComponent() {
        if (coreComponent == null) {
            coreComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        }
        return coreComponent;
    }
}
