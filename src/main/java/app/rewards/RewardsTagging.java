/*
 * Builds analytics TaggingEvents aimed at the "REWARDS_AA_TAGGING" target and pushes them to the
 * RewardsDeliveryman emitter. Each method takes the current page name as the source, or the
 * previous one when the current name is empty, and uses linkName as the action. The methods differ
 * only in the data payload they attach. Nothing is sent when the access token contains "MOCK" or
 * no emitter is available.
 */
package app.rewards;

import android.text.TextUtils;

import com.lorsatix.android_rewards.api.mfeobserver.RewardsDeliveryman;

import app.res.ids.RewardsManager;

import app.events.TaggingEvent;

public class RewardsTagging {

    /**
     * Sends no payload, and builds exactly the same event as tagEventSimple.
     */
    public static void tagEvent(String previousPageName, String currentPageName, String linkName) {

        TaggingEvent event = new TaggingEvent<>();

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to
        // previousPageName, which may itself be null.
        if (!TextUtils.isEmpty(currentPageName)) {
            event.source = currentPageName;

        } else {

            event.source = previousPageName;

        }

        event.target = "REWARDS_AA_TAGGING";

        event.action = linkName;


        // contains is called on the token, so a null access token throws here instead of skipping
        // delivery.
        if (!RewardsManager.getInstance().getAccessToken().contains("MOCK")) {

            // The emitter is fetched once to check for null and again to deliver.
            if (RewardsDeliveryman.getInstance().deliverEmitter() != null) {

                RewardsDeliveryman.getInstance().deliverEmitter().onNext(event);
            }
        }
    }

    /**
     * Attaches the points text as a String payload.
     */
    public static void tagStringEvent(String previousPageName, String currentPageName, String linkName, String points) {

        TaggingEvent event = new TaggingEvent<>();

        if (!TextUtils.isEmpty(currentPageName)) {
            event.source = currentPageName;

        } else {

            event.source = previousPageName;

        }

        event.target = "REWARDS_AA_TAGGING";

        event.action = linkName;

        event.dataType = String.class;

        event.data = points;

        if (!RewardsManager.getInstance().getAccessToken().contains("MOCK")) {

            if (RewardsDeliveryman.getInstance().deliverEmitter() != null) {

                RewardsDeliveryman.getInstance().deliverEmitter().onNext(event);
            }
        }
    }

    public static void tagEventSimple(String previousPageName, String currentPageName, String linkName) {

        TaggingEvent event = new TaggingEvent<>();

        if (!TextUtils.isEmpty(currentPageName)) {
            event.source = currentPageName;

        } else {

            event.source = previousPageName;

        }

        event.target = "REWARDS_AA_TAGGING";

        event.action = linkName;

        if (!RewardsManager.getInstance().getAccessToken().contains("MOCK")) {

            if (RewardsDeliveryman.getInstance().deliverEmitter() != null) {

                RewardsDeliveryman.getInstance().deliverEmitter().onNext(event);
            }
        }
    }

    /**
     * Wraps key and value in a KeyValue payload, whose key receivers can read through getKey.
     */
    public static void tagKeyValueEvent(String previousPageName, String currentPageName, String linkName, String key, String value) {

        TaggingEvent event = new TaggingEvent<>();

        if (!TextUtils.isEmpty(currentPageName)) {
            event.source = currentPageName;

        } else {

            event.source = previousPageName;

        }

        event.target = "REWARDS_AA_TAGGING";

        event.action = linkName;

        event.dataType = KeyValue.class;

        event.data = new KeyValue(key, value);

        if (!RewardsManager.getInstance().getAccessToken().contains("MOCK")) {

            if (RewardsDeliveryman.getInstance().deliverEmitter() != null) {

                RewardsDeliveryman.getInstance().deliverEmitter().onNext(event);
            }
        }
    }

    /**
     * Same shape as tagStringEvent, with the value as the String payload.
     */
    public static void tagStringValueEvent(String previousPageName, String currentPageName, String linkName, String value) {

        TaggingEvent event = new TaggingEvent<>();

        if (!TextUtils.isEmpty(currentPageName)) {
            event.source = currentPageName;

        } else {

            event.source = previousPageName;

        }

        event.target = "REWARDS_AA_TAGGING";

        event.action = linkName;

        event.dataType = String.class;

        event.data = value;

        if (!RewardsManager.getInstance().getAccessToken().contains("MOCK")) {

            if (RewardsDeliveryman.getInstance().deliverEmitter() != null) {

                RewardsDeliveryman.getInstance().deliverEmitter().onNext(event);
            }
        }
    }
}
