/*
 * Helpers for the rewards flow that read the user id and bearer token from RewardsManager, build
 * start-of-day and parsed calendars, load string resources, screen text for script markers and
 * open links in a Custom Tab. Other helpers build error maps and push network-error and
 * new-activity events to the RewardsDeliveryman emitter. Those two report methods swallow any
 * delivery failure, including a missing emitter, and skip the MOCK-token check used by
 * RewardsTagging.
 */
package app.rewards;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.browser.customtabs.CustomTabsIntent;

import com.lorsatix.android_rewards.api.mfeobserver.RewardsDeliveryman;

import app.res.ids.ColorResources;
import app.res.ids.RewardsManager;

import app.events.ErrorCatalog;
import app.events.ErrorDetails;
import app.events.TaggingEvent;

import util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardsUtil {

    public static String getUserId() {

        // The access token itself serves as the user id, and an empty token gives "".
        if (!StringUtil.isEmpty(RewardsManager.getInstance().getAccessToken())) {

            return RewardsManager.getInstance().getAccessToken();
        }

        return "";
    }

    public static Calendar getStartOfToday() {

        // Midnight of the current day, in the default time zone and locale calendar.
        Calendar end = Calendar.getInstance(); // current date
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);

        return end;
    }

    public static String getBearerToken() {

        if (!StringUtil.isEmpty(RewardsManager.getInstance().getAuthorization())) {

            return "Bearer " +  RewardsManager.getInstance().getAuthorization();
        }

        return "";
    }

    /**
     * Parses a yyyyMMdd date; blank input gives the start of today.
     */
    public static Calendar parseDate(String startDate) {
        try {
            Calendar c = getStartOfToday();
            Calendar expYearCal = getStartOfToday();

            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
            // Null or whitespace-only input returns midnight today; adding zero months leaves it
            // unchanged.
            if (startDate == null || startDate.trim().isEmpty()) {

                expYearCal.add(Calendar.MONTH, 0);
                return expYearCal;
            } else {
                // A parsed date replaces the whole time, giving midnight of that day, and trailing
                // text after the digits is ignored. Unparsable text lands in the catch and returns
                // the current moment, not midnight.
                Date date = s.parse(startDate);

                if (date != null) {
                    c.setTime(date);
                }

                return c;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return Calendar.getInstance(); // return current date
        }
    }

    public static String getStringResource(Context context, int StringResource) {

        // Zero is never a valid resource id, so it maps to an empty string instead of a lookup.
        if(StringResource == 0) {
            return "";
        }

        return context.getResources().getString(StringResource);
    }

    public static boolean isJavascriptUrl(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        String jsUrl = "javascript:";
        String jsTag = "<script";
        String jsTag2 = "<%";
        try {
            // Input is decoded first so percent-encoded forms are caught; malformed escapes leave
            // it as is. Then ASCII and ideographic spaces, tabs and line breaks are removed so
            // spacing cannot split the markers.
            try {
                s = URLDecoder.decode(s, "UTF-8");
            } catch (IllegalArgumentException ignored) {

            }
            // URLDecoder also turns "+" into a space, which is then stripped, so "java+script:x"
            // is flagged.
            s = s.replace(" ", "");
            s = s.replace("\t", "").replace("\n", "").replace("\r", "");
            s = s.replace("\u3000", "");
            // The scheme is checked only at the start and "<script" anywhere, both ignoring case;
            // "<%" anywhere also matches.
            if (s.toLowerCase().startsWith(jsUrl)) {
                return true;
            }
            if (s.toLowerCase().indexOf(jsTag) != -1) {
                return true;
            }
            if (s.indexOf(jsTag2) != -1) {
                return true;
            }
        } catch (UnsupportedEncodingException ignored) {

        }
        return false;
    }

    public static void openUrlInBrowser(Context context, String url){
        // Invalid URLs are ignored silently; valid ones open in a Custom Tab that shows the page
        // title and the app toolbar color.
        if(URLUtil.isValidUrl(url)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            int color = context.getResources().getColor(ColorResources.toolbarColor);
            builder.setToolbarColor(color);
            builder.setShowTitle(true);

            builder.build().launchUrl(context, Uri.parse(url));
        }
    }

    public static Map<String, String> buildErrorMap(String code, String msg) {
        Map<String, String> errorMap = new HashMap<>();
        errorMap.put("Code", code);
        errorMap.put("Message", msg);

        return errorMap;
    }

    public static String orDash(String value) {

        // Empty values show an em dash, unlike the hyphen used by FormatUtils.
        return StringUtil.isEmpty(value) ? "\u2014" : value;
    }

    public static void reportNetworkError(Activity act, String flow, String errorCode) {

        ErrorDetails errorDetails = ErrorCatalog.getErrorDetails(errorCode);

        // An unknown code is still reported, with details built from four empty strings.
        if(errorDetails == null) {

            errorDetails = new ErrorDetails("", "", "", "");
        }

        TaggingEvent event = new TaggingEvent<>();
        event.setSource("RewardsUtil");
        event.setTarget(flow);
        // The action is "NetworkError_401" whatever errorCode holds, and the activity is attached
        // as the payload.
        event.setAction("NetworkError_401");
        event.setErrorCode(errorCode);
        event.setErrorMessage(errorDetails.getMessage());
        event.setErrorButtonText(errorDetails.getButtonText());
        event.setErrorTitle(errorDetails.getTitle());
        event.setData(act);
        event.setDataType(Activity.class);

        try {

            // A null emitter or a failing subscriber ends in the empty catch, so callers never see
            // the error.
            RewardsDeliveryman.getInstance().deliverEmitter().onNext(event);

        } catch (Exception e) {

        }
    }

    public static void reportNewActivity(Activity act, String functionName){

        TaggingEvent event = new TaggingEvent<>();
        event.source = "RewardsUtil";
        event.target = functionName;
        event.action = "NewActivityOnCreateAction";

        // The activity itself is the payload, typed as Activity.
        event.data = act;
        event.dataType = Activity.class;

        try {

            RewardsDeliveryman.getInstance().deliverEmitter().onNext(event);

        } catch (Exception e) {

        }
    }
}
