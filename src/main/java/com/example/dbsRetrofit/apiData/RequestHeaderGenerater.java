/*
 * Builds the per-request BodyHeaderData and serializes request bodies to JSON. addRequestHeader
 * stamps the date and makes a serial with randomTxSN. It then fills the language, OS, app version
 * and device fields, and calls generateSignCode with that same serial and the upper-cased API
 * path, so the serial must exist before signing. parseRequestBodyToJsonString works on its own,
 * apart from the header path.
 */
package com.example.dbsRetrofit.apiData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Keep;

import com.squareup.moshi.Moshi;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Keep
public class RequestHeaderGenerater {

    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private RequestHeaderGenerater(){

    }

    @SuppressLint("HardwareIds")
    public static BodyHeaderData addRequestHeader(Context context, String apiPath, String signCodeHeader){
        BodyHeaderData bodyHeader = new BodyHeaderData();
        // Gives 14 digits in the device's default time zone, while randomTxSN formats its time
        // part in GMT+8, so the two clocks can differ.
        String txDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String txSN = randomTxSN();

    bodyHeader.txDate = txDate;
    bodyHeader.txSN = txSN;
    String pushToken = "";
    bodyHeader.pushToken = pushToken;

    String systemLocal = getSystemLocal(context);
    bodyHeader.lang = systemLocal;

    bodyHeader.deviceVersion = android.os.Build.VERSION.RELEASE;
        try {
            // If the package lookup fails, the exception is printed and appVersion keeps its
            // BodyHeaderData default.
            bodyHeader.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    bodyHeader.deviceBrand = android.os.Build.MANUFACTURER;

    String model;
    // A model name longer than 20 characters keeps only its first 20; a 25-character name loses
    // its last 5.
    if (android.os.Build.MODEL.length() > 20) {
        model = android.os.Build.MODEL.substring(0, 20);
    } else {
        model = android.os.Build.MODEL;
    }

    bodyHeader.deviceModel = model;
    bodyHeader.deviceUUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // The path is upper-cased before signing, so apiPath must not be null.
    bodyHeader.signCode = generateSignCode(txSN, apiPath.toUpperCase(), signCodeHeader);

        return bodyHeader;

    }

    /**
     * Builds the sign code from the serial number, the API path and the sign code header
     */
    public static String generateSignCode(String txSN, String apiPath, String signCodeHeader) {

        String signCodeHeader2;
        // Plain concatenation in the fixed order serial, path, literal text, then header.
        signCodeHeader2 = txSN + apiPath + "SIGN_CODE_SECRET" + signCodeHeader;
        return signCodeHeader2;
    }

    //Get the phone language
    private static String getSystemLocal( Context context) {
        Locale appLocale = context.getResources().getConfiguration().locale;
        String appLanguage = appLocale.getLanguage();
        // Only the language code "en" maps to en-US; every other language falls back to zh-TW.
        if(appLanguage.equals("en")){
            return "en-US";
        } else {
            return "zh-TW";
        }
    }


    public static <T> String parseRequestBodyToJsonString(Class<T> data, T object) {
        // Builds a new Moshi on each call and serializes object with the adapter for the class
        // passed as data.
        Moshi moshi = new Moshi.Builder().build();
        return moshi.adapter(data).toJson(object);
    }

    //generates random txSN
    @SuppressLint("SecureRandom")
    private static String randomTxSN() {
        SimpleDateFormat smdate = new SimpleDateFormat("HHmmss");
        smdate.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Calendar cal = Calendar.getInstance();
        String time = smdate.format(cal.getTime());
        SecureRandom random = new SecureRandom();
        random.setSeed(System.currentTimeMillis());
        // nextInt(99999999) yields 0 to 99999998, and the loop left-pads it to 8 digits (4217
        // becomes 00004217), so the serial is always 6 time digits plus 8, 14 characters in all.
        String sequence = String.valueOf(random.nextInt(99999999));
        while (sequence.length() < 8) {
            sequence = "0" + sequence;
        }
        return time + sequence;
    }
}
