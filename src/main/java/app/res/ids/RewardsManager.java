/*
 * Shared single-instance holder of rewards session state that also starts the rewards summary
 * screen. initialize copies the launch target's access token and values from the caller's Bundle
 * into its fields. It then hands request-header values to RewardsRequestHeaderGenerater and starts
 * RewardsSummaryCardPlusActivity, and the getters serve the stored values afterwards. The
 * screenshot flag decides whether applyScreenshotBlock and removeScreenshotBlock touch FLAG_SECURE
 * on an activity's window. getComponent builds a RewardsComponent once and reuses it.
 */
package app.res.ids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.lorsatix.android_rewards.api.RewardsRequestHeaderGenerater;
import com.lorsatix.android_rewards.ui.reward_summary.RewardsSummaryCardPlusActivity;
import com.lorsatix.ccdt.shared.BaseApplication;
import di.RewardsComponent;
import di.RewardsComponentFactory;
import launch.LaunchTarget;

public class RewardsManager {

    private static RewardsManager instance;
    private String accessToken;
    private String authorization;
    private String sessionId;
    private String officialServerUrl;
    private String pwebServerUrl;
    private RewardsComponent component;
    private boolean launchPending;
    public boolean screenshotBlocked;

    /**
     * Strings start empty rather than null, and screenshots start blocked until initialize reads
     * the bundle.
     */
    private RewardsManager() {
        launchPending = false;
        accessToken = "";
        authorization = "";
        sessionId = "";
        officialServerUrl = "";
        screenshotBlocked = true;
        pwebServerUrl = "";
    }

    /**
     * Created lazily on the first call; every later call returns that same object.
     */
    public static RewardsManager getInstance() {
        if (instance == null) {
            instance = new RewardsManager();
        }
        return instance;
    }

    private void startSummary(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, RewardsSummaryCardPlusActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * A null target falls back to a plain start without a result, and a target whose mode is not
     * ACTIVITY starts nothing at all.
     */
    private void startSummaryForResult(Activity activity, Bundle bundle, LaunchTarget launchTarget) {
        if (launchTarget == null) {
            startSummary(activity, bundle);
        } else {
            if (launchTarget.getLaunchMode() == LaunchTarget.LaunchMode.ACTIVITY) {
                Intent intent = new Intent(activity, RewardsSummaryCardPlusActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, launchTarget.getRequestCode());
            }
        }
    }

    public void applyScreenshotBlock(Activity activity) {
        if (isScreenshotBlocked()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void removeScreenshotBlock(Activity activity) {
        // Clearing happens only while the flag is true, mirroring the check in
        // applyScreenshotBlock.
        if (isScreenshotBlocked()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public RewardsComponent getComponent(BaseApplication baseApplication) {
        if (component == null) {
            // Only the first call's BaseApplication is used; later calls return the cached
            // component whatever they pass.
            component = RewardsComponentFactory.builder().tfCoreComponent(baseApplication.getOmniCoreComponent()).build();
        }
        return component;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void initialize(Activity activity, Bundle bundle, LaunchTarget launchTarget) {
        if (launchTarget != null) {
            this.accessToken = launchTarget.getAccessToken();
        }
        // Bundle.getBoolean yields false for a missing key, so a bundle without
        // screenshot_disabled turns blocking off. Missing string keys store null, replacing the
        // empty defaults.
        setScreenshotBlocked(bundle.getBoolean("screenshot_disabled"));
        setSessionId(bundle.getString("sessionID"));
        setOfficialServerUrl(bundle.getString("officialServerUrl"));
        setAuthorization(bundle.getString("authorization"));
        setPwebServerUrl(bundle.getString("pwebServerUrl"));
        // sTimeDiff is read as a long and is 0 if the key is absent.
        RewardsRequestHeaderGenerater.setRequestData(bundle.getString("appVersion"),bundle.getString("txToken"),bundle.getString("pushToken"),bundle.getLong("sTimeDiff"));
        startSummaryForResult(activity, bundle, launchTarget);
    }

    public boolean isScreenshotBlocked() {
        return screenshotBlocked;
    }

    public void setAuthorization(String str) {
        this.authorization = str;
    }

    public void setOfficialServerUrl(String str) {
        this.officialServerUrl = str;
    }

    public void setPwebServerUrl(String str) {
        this.pwebServerUrl = str;
    }

    public void setScreenshotBlocked(boolean z) {
        this.screenshotBlocked = z;
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }
}
