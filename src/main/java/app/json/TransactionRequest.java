/*
 * Holds the fields of a transaction request that Gson maps to JSON keys such as txID and
 * deviceUUID. Every field carries @Expose and @SerializedName, so a Gson set to honor @Expose
 * writes all of them under the annotated names. A few fields get defaults when the object is
 * built, from android.os.Build or fixed strings, and the rest stay null until a caller fills them.
 */
package app.json;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRequest {
    @Expose
    @SerializedName("txID")
    public String txId;

    @Expose
    @SerializedName("txDate")
    public String txDate;

    @Expose
    @SerializedName("txSN")
    public String txSerialNumber;

    @Expose
    @SerializedName("txToken")
    public String txToken;

    @Expose
    @SerializedName("channel")
    public String channel = "CCDTM";

    /**
     * Read from Build once per instance, when the field initializers run during construction.
     */
    @Expose
    @SerializedName("deviceVersion")
    public String deviceVersion = Build.VERSION.RELEASE;

    @Expose
    @SerializedName("deviceType")
    public String deviceType = "Android";

    @Expose
    @SerializedName("deviceBrand")
    public String deviceBrand = Build.MANUFACTURER;

    @Expose
    @SerializedName("deviceUUID")
    public String deviceUuid;

    @Expose
    @SerializedName("deviceModel")
    public String deviceModel;

    @Expose
    @SerializedName("userAgent")
    public String userAgent;

    @Expose
    @SerializedName("appVersion")
    public String appVersion;

    @Expose
    @SerializedName("signCode")
    public String signCode;

    @Expose
    @SerializedName("pushToken")
    public String pushToken;

    @Expose
    @SerializedName("userIP")
    public String userIp = "IP";

    @Expose
    @SerializedName("sessionID")
    public String sessionId;

    @Expose
    @SerializedName("lang")
    public String lang;

    @Expose
    @SerializedName("webType")
    public String webType;
}
