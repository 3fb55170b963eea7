/*
 * Maps server return codes to shared UI reactions on an ActivityBase: an alert that closes the
 * app, a logout on session timeout, a locked login-error dialog, or a plain confirm alert. The
 * core switch in handleCommonError(String, String, ActivityBase) is reached in two ways: through
 * overloads that unwrap a ResponseResult or OmniHeaderGenericResponse, and through screen-specific
 * variants that first swallow or pass back certain M9800/M9801 codes. A true result means the code
 * was consumed, so the caller should not show its own error. The static isLock and alertDialog
 * fields are shared state for the whole process: while the login-error dialog stays showing, every
 * entry guarded by isLockAlert returns early, so no second alert stacks on top.
 */
package com.lorsatix.cardplus.tw.util.httputils.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingGlobalEvent;
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers;
import com.lorsatix.cardplus.tw.services.network.service.ResponseResult;
import com.lorsatix.cardplus.tw.util.SharedMethods;
import com.lorsatix.cardplus.tw.util.httputils.LoginTimoutUtil;

import com.lorsatix.cardplus.tw.view.base.ActivityBase;

import java.util.Objects;

/**
 * Subclasses supply onResponse, while every helper below is static and needs no instance.
 */
public abstract class ResponseListener {
    /**
     * Only the login-error branch sets this to true. It is cleared when that dialog is confirmed,
     * when isLockAlert finds the dialog no longer showing, or through setIsLock.
     */
    private static boolean isLock;
    /**
     * Holds only the login-error dialog, so isLockAlert can test whether it is still on screen;
     * other alerts are not stored here.
     */
    private static AlertDialog alertDialog;

    /**
     * Returns true when the code was handled, or suppressed by a showing lock dialog. Returns
     * false for unlisted codes, leaving the caller to show its own message. Codes match exactly,
     * and returnCode must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    public static boolean handleCommonError(String returnCode, String returnMessage, ActivityBase baseActivity) {
        // While the login-error dialog is up, the code is reported as handled without showing
        // anything, so responses arriving behind it do not stack alerts.
        if (isLockAlert()) {
            return true;
        }
        switch (returnCode) {
            case "-5":
                // The alert cannot be cancelled, and its confirm button closes the app.
                baseActivity.showAlertDialog(returnMessage, R.string.button_confirm, ResponseListener::closeAppOnConfirm, false);
                return true;
            case "M0003":
            case "M0022":
            case "M9701-22":
            case "M9701-23":
                // For session-timeout codes the event is tagged first, and the logout only happens
                // once the user confirms.
                AATaggingGlobalEvent.sessionTimeout();
                baseActivity.showAlertDialog(returnMessage, R.string.button_confirm, (dialogInterface, which) -> logoutOnTimeoutConfirm(baseActivity, dialogInterface, which), false);
                return true;
            case "M0032":
            case "M0045":
            case "M9701-32":
                AATaggingOthers.loginErrorPage(returnMessage);
                // The lock is set before the dialog is shown, and the returned dialog is kept so
                // later calls can check whether it is still showing.
                isLock = true;
                alertDialog = baseActivity.showAlertDialog(returnMessage, R.string.button_confirm, (dialogInterface, which) -> loginErrorConfirm(baseActivity, dialogInterface, which), false);
                return true;
            case "M0041":
                // The message goes through the activity's own return-message display instead of a
                // confirm dialog.
                baseActivity.showReturnMessage(returnMessage);
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the raw flag; unlike isLockAlert, it does not check whether the dialog is still
     * showing.
     */
    public static boolean isIsLock() {
        return isLock;
    }

    /**
     * A lock counts only while the stored dialog exists and isShowing. Otherwise, for example
     * after the dialog was dismissed some other way, the flag is reset to false here so later
     * errors show again.
     */
    private static boolean isLockAlert() {
        if (isLock) {
            Dialog alertDialog2 = alertDialog;
            if (alertDialog2 != null && alertDialog2.isShowing()) {
                return true;
            }
        }
        isLock = false;
        return false;
    }

    /**
     * Setting true without a stored, showing dialog lasts only until the next isLockAlert call,
     * which clears it.
     */
    public static void setIsLock(boolean isLock2) {
        isLock = isLock2;
    }

    /**
     * The alert can be cancelled and its button only dismisses it; nothing is shown once the
     * activity is destroyed.
     */
    public static void showAlert(ActivityBase baseActivity, String returnMessage) {
        if (!baseActivity.isDestroyed()) {
            baseActivity.showAlertDialog(returnMessage, R.string.button_confirm, ResponseListener::dismissAlert, true);
        }
    }

    public abstract void onResponse(ResponseResult responseResult);

    /**
     * A generic alert appears only when no shared rule handled the code and a header value exists.
     * handleCommonError treats a null response or header as handled, so nothing is shown for it.
     */
    public static void handleResponseError(OmniHeaderGenericResponse omniHeaderGenericResponse, ActivityBase baseActivity) {
        if (isLockAlert()) {
            return;
        }
        if (!handleCommonError(omniHeaderGenericResponse, baseActivity) && omniHeaderGenericResponse.getOmniHeaderValueResponse() != null) {
            showAlert(baseActivity, omniHeaderGenericResponse.getOmniHeaderValueResponse().getReturnMessage());
        }
    }

    /**
     * Installment history swallows M9801-S001-1 without any UI; every other code goes to the
     * shared handler.
     */
    public static boolean handleCommonErrorForInstallmentHis(ResponseResult responseResult, ActivityBase baseActivity) {
        if (responseResult.getReturnCode().equals("M9801-S001-1")) {
            return true;
        }
        return handleCommonError(responseResult, baseActivity);
    }

    /**
     * Any code containing M9800 or M9801 is swallowed (true) except the three exact codes listed,
     * which return false so the screen handles them itself. For example, M9801-S151 gives false
     * and M9801-S400 gives true. Matching uses contains, so X-M9800 would also count. Other codes
     * reach the shared switch.
     */
    public static boolean handleCommonErrorForInstallment(ResponseResult responseResult, ActivityBase baseActivity) {
        String returnCode = responseResult.getReturnCode();
        if (returnCode.contains("M9800") || returnCode.contains("M9801")) {
            if (returnCode.equals("M9801-S151") || returnCode.equals("M9801-S002-1") || returnCode.equals("M9801-S512")) {
                return false;
            }
            return true;
        }
        return handleCommonError(responseResult, baseActivity);
    }

    /**
     * Same M9800/M9801 swallowing, but only M9801-S801-1 is passed back to the caller as false.
     */
    public static boolean handleCommonErrorForInstallmentForCCD070102(ResponseResult responseResult, ActivityBase baseActivity) {
        String returnCode = responseResult.getReturnCode();
        if (returnCode.contains("M9800") || returnCode.contains("M9801")) {
            return !returnCode.equals("M9801-S801-1");
        }
        return handleCommonError(responseResult, baseActivity);
    }

    /**
     * Header form of the method above; getOmniHeaderValueResponse is dereferenced without a check,
     * so it must be non-null.
     */
    public static boolean handleCommonErrorForInstallmentForCCD070102(OmniHeaderGenericResponse omniHeaderGenericResponse, ActivityBase baseActivity) {
        String returnCode = omniHeaderGenericResponse.getOmniHeaderValueResponse().getReturnCode();
        if (returnCode.contains("M9800") || returnCode.contains("M9801")) {
            return !returnCode.equals("M9801-S801-1");
        }
        return handleCommonError(omniHeaderGenericResponse, baseActivity);
    }

    /**
     * Code test only, with no UI. Returns true for a null or empty code, or for a listed code
     * compared exactly and case-insensitively; for example, m9300 matches but M9300-1 does not.
     */
    public static boolean handleCommonErrorForHome(String returnCode) {
        if (TextUtils.isEmpty(returnCode) || returnCode.equalsIgnoreCase("M9300") || returnCode.equalsIgnoreCase("M9301") || returnCode.equalsIgnoreCase("M9800") || returnCode.equalsIgnoreCase("M9801-S001-9") || returnCode.equalsIgnoreCase("M9801-S001-3") || returnCode.equalsIgnoreCase("M9801-S001-6") || returnCode.equalsIgnoreCase("M0099")) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the one-argument overload, this matches by substring and is case-sensitive, except
     * M0099, which must match exactly; for example, M9300-1 matches here. The activity argument is
     * not used.
     */
    public static boolean handleCommonErrorForHome(String returnCode, ActivityBase baseActivity) {
        if (TextUtils.isEmpty(returnCode) || returnCode.indexOf("M9300") != -1 || returnCode.indexOf("M9301") != -1 || returnCode.indexOf("M9800") != -1 || returnCode.indexOf("M9801-S001-9") != -1 || returnCode.indexOf("M9801-S001-3") != -1 || returnCode.indexOf("M9801-S001-6") != -1 || returnCode.equals("M0099")) {
            return true;
        }
        return false;
    }

    /**
     * requireNonNull throws NullPointerException when the header value is missing, instead of
     * taking the null path of handleCommonError that returns true.
     */
    public static boolean handleCommonErrorForInstallment(OmniHeaderGenericResponse omniHeaderGenericResponse, ActivityBase baseActivity) {
        OmniHeaderGenericResponse.OmniHeaderValueResponse omniHeaderValueResponse = (OmniHeaderGenericResponse.OmniHeaderValueResponse) Objects.requireNonNull(omniHeaderGenericResponse.getOmniHeaderValueResponse());
        String returnCode = omniHeaderValueResponse.getReturnCode();
        if (returnCode.contains("M9800") || returnCode.contains("M9801")) {
            if (returnCode.equals("M9801-S151") || returnCode.equals("M9801-S002-1") || returnCode.equals("M9801-S512")) {
                return false;
            }
            return true;
        }
        return handleCommonError(omniHeaderGenericResponse, baseActivity);
    }

    /**
     * The shared rules run first; if none handles the code, the server message is shown in a
     * dismissable alert.
     */
    public static void handleResponseError(ResponseResult responseResult, ActivityBase baseActivity) {
        if (isLockAlert()) {
            return;
        }
        if (!handleCommonError(responseResult, baseActivity)) {
            showAlert(baseActivity, responseResult.getReturnMessage());
        }
    }

    /**
     * Unwraps the code and message; ResponseResult must supply a non-null code for the switch.
     */
    public static boolean handleCommonError(ResponseResult responseResult, ActivityBase baseActivity) {
        return handleCommonError(responseResult.getReturnCode(), responseResult.getReturnMessage(), baseActivity);
    }

    /**
     * A null response or header counts as handled, so callers show no alert for it.
     */
    public static boolean handleCommonError(OmniHeaderGenericResponse omniHeaderGenericResponse, ActivityBase baseActivity) {
        if (omniHeaderGenericResponse == null || omniHeaderGenericResponse.getOmniHeaderValueResponse() == null) {
            return true;
        }
        return handleCommonError(omniHeaderGenericResponse.getOmniHeaderValueResponse().getReturnCode(), omniHeaderGenericResponse.getOmniHeaderValueResponse().getReturnMessage(), baseActivity);
    }

    /**
     * Same flow as handleResponseError, except the fallback alert shows the request text above the
     * response message.
     */
    public static void handleResponseErrorWithRequest(String request, ResponseResult responseResult, ActivityBase baseActivity) {
        if (isLockAlert()) {
            return;
        }
        String message = "Request : \n" + request + "\n\nResponse : \n" + responseResult.getReturnMessage();
        if (!handleCommonError(responseResult, baseActivity)) {
            showAlert(baseActivity, message);
        }
    }

    /**
     * The lock and stored dialog are cleared before logging out, so later errors are handled
     * normally again.
     */
    private static void loginErrorConfirm(ActivityBase baseActivity, DialogInterface dialogInterface, int which) {
        isLock = false;
        alertDialog = null;
        LoginTimoutUtil.timeoutToLogout(baseActivity, true);
        dialogInterface.dismiss();
    }

    /**
     * The timeout path has no lock state to clear, so it only logs out and dismisses.
     */
    private static void logoutOnTimeoutConfirm(ActivityBase baseActivity, DialogInterface dialogInterface, int which) {
        LoginTimoutUtil.timeoutToLogout(baseActivity, true);
        dialogInterface.dismiss();
    }

    private static void dismissAlert(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Confirming calls SharedMethods.closeApp; the dialog itself is not dismissed here.
     */
    private static void closeAppOnConfirm(DialogInterface dialogInterface, int which) {
        SharedMethods.closeApp();
    }
    /**
     * Uses the substring matching of the two-argument handleCommonErrorForHome, plus M9801-Http500
     * and M9801-500; it shows no UI, and the activity is unused.
     */
    public static boolean handleCommonErrorForBilling(String returnCode, ActivityBase baseActivity) {
        if (TextUtils.isEmpty(returnCode) || returnCode.indexOf("M9300") != -1 || returnCode.indexOf("M9301") != -1 || returnCode.indexOf("M9800") != -1 || returnCode.indexOf("M9801-S001-9") != -1 || returnCode.indexOf("M9801-S001-3") != -1 || returnCode.indexOf("M9801-Http500") != -1 || returnCode.indexOf("M9801-500") != -1 || returnCode.indexOf("M9801-S001-6") != -1 || returnCode.equals("M0099")) {
            return true;
        }
        return false;
    }
    /**
     * Like handleCommonErrorForInstallment with a header, but M9801-S993 replaces M9801-S512 among
     * the codes returned as false.
     */
    public static boolean handleCommonErrorForSSBIInstallment(OmniHeaderGenericResponse omniHeaderGenericResponse, ActivityBase baseActivity) {
        OmniHeaderGenericResponse.OmniHeaderValueResponse omniHeaderValueResponse = (OmniHeaderGenericResponse.OmniHeaderValueResponse) Objects.requireNonNull(omniHeaderGenericResponse.getOmniHeaderValueResponse());
        String returnCode = omniHeaderValueResponse.getReturnCode();
        if (returnCode.contains("M9800") || returnCode.contains("M9801")) {
            if (returnCode.equals("M9801-S151") || returnCode.equals("M9801-S002-1") || returnCode.equals("M9801-S993")) {
                return false;
            }
            return true;
        }
        return handleCommonError(omniHeaderGenericResponse, baseActivity);
    }
    /**
     * The codes passed back as false here are M9801-S801-1, M9801-S002-1 and M9801-S993; any other
     * code containing M9800 or M9801 is swallowed.
     */
    public static boolean handleCommonErrorForBSBIInstallment(OmniHeaderGenericResponse omniHeaderGenericResponse, ActivityBase baseActivity) {
        OmniHeaderGenericResponse.OmniHeaderValueResponse omniHeaderValueResponse = (OmniHeaderGenericResponse.OmniHeaderValueResponse) Objects.requireNonNull(omniHeaderGenericResponse.getOmniHeaderValueResponse());
        String returnCode = omniHeaderValueResponse.getReturnCode();
        if (returnCode.contains("M9800") || returnCode.contains("M9801")) {
            if (returnCode.equals("M9801-S801-1") || returnCode.equals("M9801-S002-1") || returnCode.equals("M9801-S993")) {
                return false;
            }
            return true;
        }
        return handleCommonError(omniHeaderGenericResponse, baseActivity);
    }
    /**
     * This has the widest pass-back list: M9801-S151, S002-1, S512 and S993 return false, while
     * other M9800/M9801 codes return true.
     */
    public static boolean handleCommonErrorForASBIInstallment(OmniHeaderGenericResponse omniHeaderGenericResponse, ActivityBase baseActivity) {
        OmniHeaderGenericResponse.OmniHeaderValueResponse omniHeaderValueResponse = (OmniHeaderGenericResponse.OmniHeaderValueResponse) Objects.requireNonNull(omniHeaderGenericResponse.getOmniHeaderValueResponse());
        String returnCode = omniHeaderValueResponse.getReturnCode();
        if (returnCode.contains("M9800") || returnCode.contains("M9801")) {
            if (returnCode.equals("M9801-S151") || returnCode.equals("M9801-S002-1") || returnCode.equals("M9801-S512") || returnCode.equals("M9801-S993")) {
                return false;
            }
            return true;
        }
        return handleCommonError(omniHeaderGenericResponse, baseActivity);
    }
}
