package com.lorsatix.cardplus.tw.util.httputils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData;
import com.lorsatix.cardplus.tw.data.repo.systemsetting.SystemSettingRepo;
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus;
import com.lorsatix.cardplus.tw.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.di.AppComponent;

/**
 * The bank's system settings (fees, limits, switches), kept once fetched: a screen reads a setting
 * it has, or has it fetched from the bank.
 */
public class SystemSettingUtil {
    /** The settings the screens read, by the name the bank knows them by. */
    public enum SystemSettingType {
        OTHER_BANK_FEE("OTHER_BANK_FEE"),
        AUTO_INSTALLMENT_SWITCH("AUTO_INSTALLMENT_SWITCH"),
        TRANS_INSTALLMENT_LOWAMOUNT("TRANS_INSTALLMENT_LOWAMOUNT"),
        MAX_INSTALLMENT_AMOUNT("MAX_INSTALLMENT_AMOUNT"),
        SBI_MONTH("SBI_MONTH"),
        POST_LOGIN_BANNER_CTA1("POST_LOGIN_BANNER_CTA1"),
        POST_LOGIN_BANNER_CTA2("POST_LOGIN_BANNER_CTA2");

        private final String code;

        SystemSettingType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** The name the screens give the settings listener; it is OnSystemSettingUtilListener. */
    public interface OnSystemSettingUtilListener extends com.lorsatix.cardplus.tw.util.httputils.OnSystemSettingUtilListener {
    }

    private static final Map<String, String> settings = new HashMap<>();

    /** Keeps the settings of a bank answer (each replaces the value it had). */
    public static synchronized void setParaList(List<SystemSettingData.Para> paraList) {
        if (paraList == null) {
            return;
        }
        for (SystemSettingData.Para para : paraList) {
            settings.put(para.getParaName(), para.getParaValue());
        }
    }

    /** The setting's value, or null while it has not been fetched. */
    public static synchronized String getParaValue(String paraName) {
        return settings.get(paraName);
    }

    /**
     * Hands the setting's value to the listener: at once when it is kept, else once the bank has
     * answered ("" when the bank has no such setting); OnFail when the call fails.
     */
    public static void getSystemSettingValue(Activity activity, String paraName, com.lorsatix.cardplus.tw.util.httputils.OnSystemSettingUtilListener listener) {
        String value = getParaValue(paraName);
        if (value != null) {
            onReturn(listener, value);
            return;
        }
        if (!(activity instanceof LifecycleOwner)) {
            return;
        }
        boolean loginFlag = !TextUtils.isEmpty(HttpUtilBase.sessionID);
        AppComponent.of(activity).provide(SystemSettingRepo.class).getSystemSetting(loginFlag, paraName).observe((LifecycleOwner) activity, handler -> {
            if (handler.getOmniResponseStatus() == OmniResponseStatus.SUCCESS) {
                setParaList(handler.getData().getBody() == null ? null : handler.getData().getBody().getParaList());
                String answer = getParaValue(paraName);
                onReturn(listener, answer == null ? "" : answer);
            } else if (handler.getOmniResponseStatus() == OmniResponseStatus.ERROR) {
                listener.OnFail();
            }
        });
    }

    private static void onReturn(com.lorsatix.cardplus.tw.util.httputils.OnSystemSettingUtilListener listener, String value) {
        try {
            listener.OnReturn(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.debug("SystemSettingUtil", e.toString());
        }
    }
}
