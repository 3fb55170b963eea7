/*
 * Keeps everything in one private SharedPreferences file, "activity_ui", under string keys.
 * Strings go through get and put, flags and counters through typed getters, and lists are kept as
 * Gson JSON that comes back as an empty list when absent. Writes use apply, so later reads in the
 * same process see them at once while the disk write finishes in the background. Login state is
 * not kept here: it comes from HttpUtilBase.sessionID. The upload page's state is spread over
 * separate keys (page flag, names, paths, file types, success count, step index, rows), so
 * restoring it means reading each one.
 */
package com.lorsatix.cardplus.tw.view.uiutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsatix.cardplus.tw.data.model.setting.creditline.FileUploadData;
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase;
import com.lorsatix.cardplus.tw.view.home.HomeLoader;
import com.lorsatix.cardplus.tw.view.home.MainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * What the screens keep on the device between visits (the customer's flags and last location, the
 * state of a half-done document upload), and a few screen helpers.
 */
public class ActivityUiUtil {
    /**
     * Name of the preferences file; changing it leaves every value already kept on devices unread.
     */
    private static final String PREFERENCES = "activity_ui";
    /**
     * These keys are part of what is stored on the device: renaming one loses the value kept under
     * it.
     */
    private static final String STATEMENT_FLAG = "statement_flag";
    private static final String PL_STATEMENT_FLAG = "pl_statement_flag";
    private static final String AA_SN = "aa_sn";
    private static final String DAO_ID = "dao_id";
    private static final String NICKNAME = "nickname";
    private static final String USER_TOKEN = "user_token";
    private static final String USER_COUNTRY = "user_country";
    private static final String COUNTRY_CHECK_SKIPPED = "country_check_skipped";
    private static final String LAST_LATITUDE = "last_latitude";
    private static final String LAST_LONGITUDE = "last_longitude";
    private static final String UPLOAD_PAGE_ACTIVE = "upload_page_active";
    private static final String UPLOAD_FILE_NAMES = "upload_file_names";
    private static final String UPLOAD_FILE_PATHS = "upload_file_paths";
    private static final String UPLOAD_SUCCESS_COUNT = "upload_success_count";
    private static final String UPLOAD_STEP_INDEX = "upload_step_index";
    private static final String UPLOAD_UNUSED_FILE_TYPES = "upload_unused_file_types";
    private static final String UPLOAD_USED_FILE_TYPES = "upload_used_file_types";
    private static final String UPLOAD_DATA_LIST = "upload_data_list";
    /**
     * Built once and reused by every load; Gson needs the TypeToken to know the element type that
     * erasure drops.
     */
    private static final Type STRING_LIST = new TypeToken<ArrayList<String>>() { }.getType();
    /**
     * Without this token Gson would build its own map objects for the rows instead of
     * FileUploadData.
     */
    private static final Type UPLOAD_DATA = new TypeToken<ArrayList<FileUploadData>>() { }.getType();

    /**
     * getSharedPreferences returns the same instance for a name within a process, so all these
     * helpers share one in-memory copy.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key holds no string.
     */
    private static String get(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    /**
     * apply updates the in-memory copy at once; a failed disk write is not reported to the caller.
     */
    private static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** Whether the customer is logged in (the bank gave this run a session). */
    public static boolean isLoggedIn(Context context) {
        // The context is not read; a null or empty session both count as logged out.
        return !TextUtils.isEmpty(HttpUtilBase.sessionID);
    }

    /** This device's identifier, as the bank's calls name the device. */
    public static String getDeviceIdentifier(Context context) {
        // The platform's ANDROID_ID; since Android 8 it differs per app signing key and user, and
        // a factory reset changes it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setStatementFlag(Context context, String flag) {
        put(context, STATEMENT_FLAG, flag);
    }

    public static void setPlStatementFlag(Context context, String flag) {
        put(context, PL_STATEMENT_FLAG, flag);
    }

    /** The personal-loan e-statement flag: from the home landing, then what an application asked for ("NA": not asked for). */
    public static String getStatusFlag(Context context) {
        // Reads the key setPlStatementFlag writes, not the one setStatementFlag writes; null until
        // one is kept.
        return get(context, PL_STATEMENT_FLAG);
    }

    public static void setAaSn(Context context, String aaSn) {
        put(context, AA_SN, aaSn);
    }

    public static String getDaoId(Context context) {
        return get(context, DAO_ID);
    }

    public static void setDaoId(Context context, String daoId) {
        put(context, DAO_ID, daoId);
    }

    public static void setNickname(Context context, String nickname) {
        put(context, NICKNAME, nickname);
    }

    /** The device's push token, null until one is kept. */
    public static String getUserToken(Context context) {
        return get(context, USER_TOKEN);
    }

    public static String getUserCountry(Context context) {
        return get(context, USER_COUNTRY);
    }

    public static void setUserCountry(Context context, String country) {
        put(context, USER_COUNTRY, country);
    }

    public static boolean isCountryCheckSkipped(Context context) {
        // False until true is stored under this key.
        return preferences(context).getBoolean(COUNTRY_CHECK_SKIPPED, false);
    }

    public static String getLastLatitude(Context context) {
        // Coordinates are kept as strings, so callers parse them; null when none is kept.
        return get(context, LAST_LATITUDE);
    }

    public static void setLastLatitude(Context context, String latitude) {
        put(context, LAST_LATITUDE, latitude);
    }

    public static String getLastLongitude(Context context) {
        return get(context, LAST_LONGITUDE);
    }

    public static void setLastLongitude(Context context, String longitude) {
        put(context, LAST_LONGITUDE, longitude);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The decor view's token stands for the whole window, so the keyboard closes whichever
        // field has focus; flags 0 hides it even when it was opened explicitly.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** Goes back to the home screen, closing the screens above it. */
    public static void gotoHome(Activity activity) {
        gotoHome(activity, false);
    }

    /** The same; fromLogin: the home a login opens, with the post-login offers (HomeLoader.EXTRA_FROM_LOGIN). */
    public static void gotoHome(Activity activity, boolean fromLogin) {
        Intent intent = new Intent(activity, MainActivity.class).putExtra(HomeLoader.EXTRA_FROM_LOGIN, fromLogin);
        // CLEAR_TOP finishes every screen above a running MainActivity and SINGLE_TOP hands it
        // this intent instead of recreating it; with none running, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // The caller is finished too, so it goes even when it is not above MainActivity in the
        // task.
        activity.finish();
    }

    /**
     * Whether the document-upload page was left for another step with its state kept, so that it
     * restores that state when it comes back.
     */
    public static boolean isRestoreNeeded(Context context) {
        // Defaults to false, so with nothing kept (fresh install, cleared storage) the page does
        // not restore.
        return preferences(context).getBoolean(UPLOAD_PAGE_ACTIVE, false);
    }

    public static void setUploadPageActive(Context context, boolean active) {
        // Once the kept state is no longer wanted this must be set back to false, or the next
        // visit restores it again.
        preferences(context).edit().putBoolean(UPLOAD_PAGE_ACTIVE, active).apply();
    }

    public static ArrayList<String> loadFileNames(Context context) {
        // Never null: an empty list when nothing is kept.
        return loadList(context, UPLOAD_FILE_NAMES);
    }

    /**
     * Kept as a JSON array; a null list is written as JSON "null" and reads back as an empty list.
     */
    public static void saveFileNames(Context context, List<String> fileNames) {
        saveList(context, UPLOAD_FILE_NAMES, fileNames);
    }

    public static ArrayList<String> loadFilePaths(Context context) {
        return loadList(context, UPLOAD_FILE_PATHS);
    }

    public static void saveFilePaths(Context context, List<String> filePaths) {
        saveList(context, UPLOAD_FILE_PATHS, filePaths);
    }

    public static ArrayList<String> loadUnUseApiFileTypes(Context context) {
        return loadList(context, UPLOAD_UNUSED_FILE_TYPES);
    }

    public static void saveUnUseApiFileTypes(Context context, List<String> fileTypes) {
        saveList(context, UPLOAD_UNUSED_FILE_TYPES, fileTypes);
    }

    public static ArrayList<String> loadBeUsedApiFileTypes(Context context) {
        return loadList(context, UPLOAD_USED_FILE_TYPES);
    }

    public static void saveBeUsedApiFileTypes(Context context, List<String> fileTypes) {
        saveList(context, UPLOAD_USED_FILE_TYPES, fileTypes);
    }

    public static int loadSuccessCount(Context context) {
        // 0 when nothing is kept.
        return preferences(context).getInt(UPLOAD_SUCCESS_COUNT, 0);
    }

    public static void saveSuccessCount(Context context, int count) {
        preferences(context).edit().putInt(UPLOAD_SUCCESS_COUNT, count).apply();
    }

    public static int loadStepIndex(Context context) {
        // Defaults to 1, not 0, so a page with nothing kept starts at step 1.
        return preferences(context).getInt(UPLOAD_STEP_INDEX, 1);
    }

    public static void saveStepIndex(Context context, int stepIndex) {
        preferences(context).edit().putInt(UPLOAD_STEP_INDEX, stepIndex).apply();
    }

    /** The kept rows of the document-upload page, empty when none are kept. */
    public static ArrayList<FileUploadData> loadUploadDataList(Context context) {
        // Gson returns null for a null string, so a missing key becomes an empty list; a stored
        // string that is not valid JSON makes Gson throw JsonSyntaxException.
        ArrayList<FileUploadData> list = new Gson().fromJson(get(context, UPLOAD_DATA_LIST), UPLOAD_DATA);
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveUploadDataList(Context context, List<FileUploadData> list) {
        // Gson's default mapping writes FileUploadData's field names into the stored JSON, so
        // renaming a field loses its value on the next load.
        put(context, UPLOAD_DATA_LIST, new Gson().toJson(list));
    }

    /** A kept list, empty when none is kept. */
    private static ArrayList<String> loadList(Context context, String key) {
        // For example, the kept text ["a.pdf","b.jpg"] comes back as a two-element list in the
        // same order.
        ArrayList<String> list = new Gson().fromJson(get(context, key), STRING_LIST);
        return list == null ? new ArrayList<>() : list;
    }

    private static void saveList(Context context, String key, List<String> list) {
        put(context, key, new Gson().toJson(list));
    }
}
