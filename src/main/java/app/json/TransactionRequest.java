package app.json;

import android.os.Build;

import tf.a_2;
import tf.c_2;

/**
 * Fields without a default stay null until set by the caller.
 */
public class TransactionRequest {
    @a_2
    @c_2("txID")
    public String txId;

    @a_2
    @c_2("txDate")
    public String txDate;

    @a_2
    @c_2("txSN")
    public String txSerialNumber;

    @a_2
    @c_2("txToken")
    public String txToken;

    /**
     * These defaults are filled at construction: a fixed channel and type, plus the release and
     * maker read from Build.
     */
    @a_2
    @c_2("channel")
    public String channel = "CCDTM";

    @a_2
    @c_2("deviceVersion")
    public String deviceVersion = Build.VERSION.RELEASE;

    @a_2
    @c_2("deviceType")
    public String deviceType = "Android";

    @a_2
    @c_2("deviceBrand")
    public String deviceBrand = Build.MANUFACTURER;

    @a_2
    @c_2("deviceUUID")
    public String deviceUuid;

    @a_2
    @c_2("deviceModel")
    public String deviceModel;

    @a_2
    @c_2("userAgent")
    public String userAgent;

    @a_2
    @c_2("appVersion")
    public String appVersion;

    @a_2
    @c_2("signCode")
    public String signCode;

    @a_2
    @c_2("pushToken")
    public String pushToken;

    /**
     * userIp starts as the fixed text "IP"; nothing here sets it from the device.
     */
    @a_2
    @c_2("userIP")
    public String userIp = "IP";

    @a_2
    @c_2("sessionID")
    public String sessionId;

    @a_2
    @c_2("lang")
    public String lang;

    @a_2
    @c_2("webType")
    public String webType;
}
