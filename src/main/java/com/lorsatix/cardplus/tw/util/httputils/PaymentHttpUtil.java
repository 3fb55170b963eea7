/*
 * Sends the bill payment's checks and its points-offset form query to the bank's API, and hands
 * each answer to a ResponseListener. Each public method builds a JSON body from its fields and
 * passes it, with a transaction name, to post. post wraps the body in a RequestData whose header
 * carries that name as txID and the session kept in HttpUtilBase. It then sends the request
 * asynchronously through OmniApiService from AppComponent. The listener gets a ResponseResult made
 * from the answer's return code, message and body, from the HTTP status when no body came back, or
 * from the network error code.
 */
package com.lorsatix.cardplus.tw.util.httputils;

import android.content.Context;

import com.example.dbsRetrofit.apiData.RequestData;
import com.example.dbsRetrofit.apiData.RequestHeaderGenerater;
import com.google.gson.JsonObject;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService;
import com.lorsatix.cardplus.tw.services.network.service.ResponseResult;
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo;
import com.lorsatix.cardplus.tw.services.setted.OmniApplication;
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener;

import org.json.JSONException;

import app.di.AppComponent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bill payment's checks with the bank before a payment (the paying account and the amount) and
 * its points-offset form; each answers the listener with the return code, message and body.
 */
public class PaymentHttpUtil extends HttpUtilBase {
    /** The points schemes that can offset the bill (type: the payment's form, A39 own-bank, A38 other bank). */
    public static void callCreditCardBonusForm(String type, ResponseListener listener) throws JSONException {
        JsonObject body = new JsonObject();
        body.addProperty("formType", type);
        post("CCD030704", body, listener);
    }

    public static void verifyUserDataForDBSPayment(String acctNO, String amount, ResponseListener listener) throws JSONException {
        JsonObject body = new JsonObject();
        body.addProperty("acctNO", acctNO);
        // The amount goes as a string, unchanged, so its format is whatever the caller passes.
        body.addProperty("amount", amount);
        post("VerifyDBSPayment", body, listener);
    }

    /**
     * The same check as the own-bank one, plus the code of the bank that holds the paying account.
     */
    public static void verifyUserDataForOtherBankPayment(String bankNO, String acctNO, String amount, ResponseListener listener) throws JSONException {
        JsonObject body = new JsonObject();
        body.addProperty("bankNO", bankNO);
        body.addProperty("acctNO", acctNO);
        body.addProperty("amount", amount);
        post("VerifyOtherBankPayment", body, listener);
    }

    /** Before login the bank knows the payer by the ID number. */
    public static void verifyUserDataForPreloginPayment(String nID, String bankNO, String acctNO, String amount, ResponseListener listener) throws JSONException {
        JsonObject body = new JsonObject();
        body.addProperty("nID", nID);
        body.addProperty("bankNO", bankNO);
        body.addProperty("acctNO", acctNO);
        body.addProperty("amount", amount);
        post("VerifyPreLoginPayment", body, listener);
    }

    private static void post(String apiName, JsonObject body, ResponseListener listener) {
        // Uses the application context, so no activity is held by the call, and the failure
        // message is read from the app's resources.
        Context context = OmniApplication.mContext;
        RequestData<Object> request = new RequestData<>();
        request.header = RequestHeaderGenerater.addRequestHeader(context, apiName, "");
        // The generated header's txID and sessionID are overwritten here, so each request carries
        // its transaction name and the session as it stands when the call is made.
        request.header.txID = apiName;
        request.header.sessionID = sessionID;
        request.body = body;
        // enqueue runs the call off the calling thread, and Retrofit on Android delivers its
        // callbacks on the main thread.
        AppComponent.Companion.of(context).provide(OmniApiService.class).post(apiName, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject json = response.body();
                // With no parsed body, as with a non-2xx answer, the code becomes for example
                // "HTTP500" for status 500, with the status message.
                if (json == null) {
                    listener.onResponse(new ResponseResult("HTTP" + response.code(), response.message()));
                    return;
                }
                // The answer must have a header holding returnCode and returnMessage strings. The
                // body may be absent, in which case Gson's get passes null.
                JsonObject header = json.getAsJsonObject("header");
                listener.onResponse(new ResponseResult(header.get("returnCode").getAsString(),
                        header.get("returnMessage").getAsString(), json.get("body")));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures and answers that cannot be parsed both report the shared
                // network error code with the no-network message.
                listener.onResponse(new ResponseResult(OmniServiceRepo.NETWORK_ERROR_CODE, context.getString(R.string.msg_no_available_network)));
            }
        });
    }
}
