package util;

import android.app.Activity;

import com.lorsatix.android_redeem.api.mfeobserver.RedeemDeliveryman;

import app.events.TaggingEvent;
import app.rewards.RewardsUtil;

/** Where the redemption screens send the customer: pages in a browser, screens of the host app. */
public final class RedeemNavigator {
    private RedeemNavigator() {
    }

    public static String replaceText(String text, String target, String replacement) {
        return text == null ? "" : text.replace(target, replacement);
    }

    /** Opens a web page (terms, FAQ) in a browser tab. */
    public static void openUrl(Activity activity, String url) {
        RewardsUtil.openUrlInBrowser(activity, url);
    }

    /**
     * Asks the host app to open its screen activityName (for example InstantRewardLaunchActivity
     * after the session ended), as the rewards module does with RewardsUtil.reportNewActivity.
     */
    public static void openActivity(Activity activity, String activityName) {
        TaggingEvent<Activity> event = new TaggingEvent<>();
        event.source = "RedeemNavigator";
        event.target = activityName;
        event.action = "NewActivityOnCreateAction";
        event.dataType = Activity.class;
        event.data = activity;
        RedeemDeliveryman.getInstance().deliverEmitter().onNext(event);
    }
}
