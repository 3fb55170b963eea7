/*
 * Application subclass that is also a DeviceStatusListener and ViewModelStoreOwner, with every
 * method body native to the tryjmealmk library. Class initialization loads that library, calls
 * Loader.l and then the native $tryjmealmk$COI, in that order, before any instance or static
 * native method is used. Construction splits native work around the base constructor through a
 * pair of native static helpers. Most fields are public statics holding session, card, loan,
 * location and configuration values shared across the process. The two nested interfaces define
 * the callbacks taken by setOnLoginTimeoutListener and setOnLocationListener.
 */
package com.lorsatix.cardplus.tw.services.setted;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorsatix.android_rewards.api.response.PwebRewardsResponseData;
import com.lorsatix.cardplus.tw.data.model.bill.GetPaymentHistoryResponse;
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData;
import com.lorsatix.cardplus.tw.data.model.cms.CMPCacheData;
import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse;
import com.lorsatix.cardplus.tw.services.http.mode.PWebCreditCardData;
import com.lorsatix.cardplus.tw.services.http.mode.bill.BillOverview;
import com.lorsatix.cardplus.tw.services.http.mode.ploan.ApplyData;
import com.lorsatix.cardplus.tw.services.http.mode.ploan.FullPloanData;
import com.lorsatix.cardplus.tw.services.http.mode.weather.WeatherInfo;
import com.lorsatix.cardplus.tw.services.network.service.dbsRetrofit.networkService.RetrofitFactory;
import com.lorsatix.ccdt.shared.BaseApplication;
import com.lorsatix.ccdt_payment_control.api.ApiConfig;
import com.lorsatix.ccdt_payment_control.data.CreditCardData;
import com.lorsatix.ploan.PLoanNavigationController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.di.AppComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.jetbrains.annotations.NotNull;

import tryjmealmk.Loader;

import devicestatus.DeviceListener;
import devicestatus.DeviceStatus;
import devicestatus.DeviceStatusListener;

public class OmniApplication extends BaseApplication implements DeviceStatusListener, ViewModelStoreOwner {

    static {
        // loadLibrary comes first so that $tryjmealmk$COI and every later native method of the
        // class can be linked. $tryjmealmk$COI therefore runs once per class initialization,
        // before any constructor.
        System.loadLibrary("tryjmealmk");
        Loader.l(905869523);
        $tryjmealmk$COI();
    }
    /**
     * Public static flags like this start as false, numbers as 0 and references as null until
     * something assigns them; no Java statement in this class does.
     */
    @NotNull public static boolean isTrimMemoryCalled;
    private static OnLoginTimeoutListener onLoginTimeoutListener;
    private static boolean mGetService;
    private static String mProvider;
    private static String isPaymentHistoryHasMoreData;
    private static ArrayList<GetPaymentHistoryResponse.RepaymentTxnListData> paymentHistoryList;
    private static CMPCacheData cmpCacheData;
    private static OmniApplication instance;
    private static LocationManager mLocationManager;
    private static LocationListener mLocationListener;
    private AlarmManager mAlarmManager;
    public static boolean inCrossAppFlow;
    public static boolean isOnLineInsurance;
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;
    public static boolean IS_BATCH_ANOUNCEMENT_BANNER_CLOSED;

    public static boolean isPaymentControlOTPValidated;
    private DeviceStatus lastDeviceStatus;
    private DeviceListener deviceStatusRegistration;
    public static boolean isCrossApp;
    public static String sPrefSecured;

    protected utility.TfUtilityProvider tfUtilityProvider;

    public static boolean isRmpNotification;

    DispatchingAndroidInjector<Fragment> dispatchingAndroidFragmentInjector;

    /**
     * Boxed Boolean fields such as this one and toPloan start as null rather than false, so
     * unboxing one in a condition before it is set throws NullPointerException.
     */
    public static Boolean btnLogOutPressed;
    private ViewModelStore viewModelStore;
    private AppComponent appComponent;
    private omnicore.OmniCoreComponent tfCoreComponent;

    public static Context mContext;

    public static String birthMD;
    public static String sUCode;
    public static String sPCode;
    public static int sForceLogoutTime;
    public static int sCountDownSec;
    public static long sTimeDiff;
    public static boolean sIsBackground;
    public static boolean sIsShowOneAD;
    public static LoginResponseData.LoginResponse sLoginData;
    public static FullPloanData sFullPloanData;
    public static ApplyData sPloanData;
    public static BillOverview sBillOverview;
    public static String sUserType;
    public static WeatherInfo sWallpaperInfo;
    public static String sIPAddress;

    public static String ploanCaseNo;
    RetrofitFactory pltfRetrofitProvider;
    public static ArrayList<PWebCreditCardData> sPWebCreditCardList;
    public static String ccLimit;

    public static String totalCreditLimitValue;
    public static String availableCreditLimitValue;
    public static String CurrentPaymentAmount;
    public static boolean isLogoutSuccess;

    public static Boolean toPloan;
    public static Location sCurrentLocation ;
    public static String advertisingIdentifier ;
    public static GetBillOverViewResponse.BillOverViewInfo billOverViewInfo;
    public static PLoanNavigationController pLoanNavigationController;

    public static ArrayList<LoginResponseData.CreditCardData> validCreditCardList;
    public static ArrayList<LoginResponseData.CreditCardData> validCreditCardListForPay;
    public static ArrayList<CreditCardData> paymentControlCreditCardList;
    public static HashMap<String, String> paymentControlNotesHashMap;
    public static PwebRewardsResponseData pwebRewardsResponseData;

    /**
     * Being static, it runs before any instance exists; its array is later handed to
     * $tryjmealmk$E6bd87591.
     */
    private static native Object[] $tryjmealmk$B6bd87591();

    private static native void $tryjmealmk$COI();

    /**
     * Receives the new application as state and the earlier array as os once the base constructor
     * has returned.
     */
    private static native void $tryjmealmk$E6bd87591(Object state, Object os);

    // Native code prepares state before the base constructor and applies it afterwards.
    public OmniApplication() {
        // A this(...) call must be the first statement, so the native preparation sits in its
        // argument, which Java evaluates before the private constructor and so before super().
        this($tryjmealmk$B6bd87591());
    }

    private OmniApplication(Object[] os) {
        super();
        // this is passed only after super() returns, so native code gets an object whose
        // BaseApplication part is already built.
        $tryjmealmk$E6bd87591(this, os);
    }

    public static native CMPCacheData getCmpCacheData();

    public static native void setCmpCacheData(CMPCacheData cmpCache);

    public static native Location getsCurrentLocation();

    private PendingIntent mBroadcast;

    public native void setupForPLMFE();

    /**
     * As an Application, onCreate is called by the system after construction when the process
     * starts; all its work is native.
     */
    @Override public native void onCreate();
    @Override public native void onTrimMemory(int level);
    private static native void lmb$clearCache$0(Context context);
    public static native void clearCache(Context context);

    public static native void b(Context context);

    /**
     * DispatchingAndroidInjector implements AndroidInjector, so the two injector fields of
     * matching type fit these return types.
     */
    public native AndroidInjector<Activity> activityInjector();

    public native AndroidInjector<Fragment> supportFragmentInjector();

    public static native String getPloanCaseNo();

    public static native void setPloanCaseNo(String caseNo);

    public static native boolean deleteDir(File dir);

    public native AppComponent getAppComponent();

    @Override
    public native omnicore.OmniCoreComponent getOmniCoreComponent();

    /**
     * ViewModelStoreOwner asks for the store holding view models scoped to this owner; the
     * viewModelStore field is never assigned by Java code in this class.
     */
    @Override
    public native ViewModelStore getViewModelStore();

    public static native void setIsPaymentHistoryHasMoreData(String isPaymentHistoryHasMoreData);

    public static native String getIsPaymentHistoryHasMoreData();

    public static native void setPaymentHistoryList(ArrayList<GetPaymentHistoryResponse.RepaymentTxnListData> paymentHistoryList);

    public static native ArrayList<GetPaymentHistoryResponse.RepaymentTxnListData> getPaymentHistoryList();

    /**
     * Callbacks for a login timeout and for the app going to the background; the static
     * onLoginTimeoutListener field and setOnLoginTimeoutListener both use this type.
     */
    public interface OnLoginTimeoutListener {
        void onTimeout();
        void onBecameBackground();
    }

    /**
     * Single-method callback for location updates; the public static onLocationListener field
     * holds one object of this type, so that field fits only one subscriber at a time.
     */
    public interface OnLocationListener {
        void onLocationChanged(Location location);
    }

    public static native void setOnLoginTimeoutListener(OnLoginTimeoutListener onLoginTimeoutListener);

    public static native void setOnLocationListener(OnLocationListener onLocationListener);

    /**
     * Package-private static entry points, callable from the OmniApplication$N classes in this
     * package, which hold an OmniApplication but cannot reach its private members directly.
     */
    static native void access$000(OmniApplication application);

    static native OnLoginTimeoutListener access$100();

    /**
     * DeviceStatusListener callback; the instance fields lastDeviceStatus and
     * deviceStatusRegistration have no Java reader or writer in this class.
     */
    @Override public native void onDeviceStatus(DeviceStatus deviceStatus);
    public native boolean checkThreatAvailability(int pushActionId);
    public native void startThreatActivity(String title, String message, String offerLink, int pushActionId);
    private native void lmb$startThreatActivity$1(String title, String message, String offerLink, int pushActionId);
    public static native void a(OmniApplication application, String title, String message, String offerLink, int pushActionId);
    public native void initializeZDefendApi();

    /**
     * These configuration strings have no initializer, so each stays null until assigned from
     * outside this class's Java code.
     */
    public static String LOCATION_WORKER_ID;
    public static OnLocationListener onLocationListener;

    public static String GIFTBOX_OTP_STATUS;
    public static String GIFTBOX_BODY;
    public static String GIFTBOX_TITLE;
    public static String OTHERS_BODY;
    public static String OTHERS_TITLE;
    public static String GIFTBOX_AA_STITCHING;
    public static String PWEB_SERVER_URL;
    public static String PWEB_BASE_URL;
    public static String PWEB_CELEBRATION_URL;
    public static String HERO_BANNER;
    public native void getAdvertisingIdForAATagging();

    public static boolean setIsHsmAlertShown;
    public static boolean IS_NEED_TO_SHOW_TOUCH_ID_SET_FAIL_SNACK_BAR;

    public static String CURRENT_ACTIVE_MFE;

    public static String EDENRED_BASE_URL;

    public static boolean isRewardHomeStmtToggleHandle;

    public static String inactiveBlockCode;

    public static Location mDealsLocation;
    public static String POST_LOGIN_BANNER_JSON_URL;
    public static String ZSHIELD_CALLBACK_RECEIVED;
    public static String CMS_POST_LOGIN_API_ENDPOINT;
    public static String REWARDS_BANNER_JSON_URL;
    public static String PLOAN_MAINTENANCE_FLAG;
    public static String PLOAN_NETC_QUERY_NEW;

    public static String encyptedfilename;

    public static String hsmGracePeriod;

    public static SecretKey yourKey;

    @Override public native String getLocaleString(int id);

    private native ApiConfig getPaymentcontrolProductionApiConfig();

    private native com.lorsatix.merchantdeals.api.ApiConfig getProductionApiConfig();

    private native void executeRmpPushAction();

    public static native Location getDealsLocation();

    /**
     * Native; mLocationManager, mLocationListener, mProvider and sCurrentLocation are static
     * fields of matching types, but no Java code here touches them.
     */
    public static native void locationServiceInitial();

    public static native void removeGPS();

    public static native void otpValidated(String otpStatus);

    public static native OmniApplication getInstance();

    public native void setTimeoutNotification();

    private native void cancelTimeoutNotification();

    public native void clearZDeviceStatus();
}
