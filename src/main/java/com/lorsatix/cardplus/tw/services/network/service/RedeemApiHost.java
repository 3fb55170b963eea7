/*
 * start builds a single host and subscribes its post method to the module's request stream. post
 * fills a request header with the API name, the app's current session ID and the stored token,
 * then posts the request asynchronously through OmniApiService. On a response, the header's
 * returnCode decides the route: answer on success, answerError otherwise. Both route by API name
 * to one MFEApiObservable listener. A successful CCD000114 reply replaces the token that later
 * posts send.
 */
package com.lorsatix.cardplus.tw.services.network.service;

import android.content.Context;
import android.util.Log;

import com.example.dbsRetrofit.apiData.RequestData;
import com.example.dbsRetrofit.apiData.RequestHeaderGenerater;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsatix.android_redeem.api.mfeobserver.MFEApiObservable;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemApiObserver;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemDeliveryman;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemObserverData;
import com.lorsatix.android_redeem.api.response.CreditCardBonusFormResponse;
import com.lorsatix.android_redeem.api.response.CreditCardBonusSubmitResponse;
import com.lorsatix.android_redeem.api.response.GetNoticeResponse;
import com.lorsatix.android_redeem.api.response.MileageExchangeFormResponse;
import com.lorsatix.android_redeem.api.response.MileageExchangeSubmitResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountFormResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountSubmitResponse;
import com.lorsatix.android_rewards.api.mfeobserver.RewardsDeliveryman;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo;
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase;

import java.util.HashMap;
import java.util.Map;

import app.di.AppComponent;
import app.events.TaggingEvent;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's side of the redeem module: it takes the module's requests (RedeemApiObserver), posts
 * each to the bank's API in the app's session, and answers through the module's listeners
 * (MFEApiObservable); a one-time token (CCD000114) goes in the header of the next request. The
 * modules' events (RedeemDeliveryman, RewardsDeliveryman) are written to the log.
 */
public final class RedeemApiHost {
    /**
     * One shared converter turns each reply body into the response type its API name maps to.
     */
    private static final Gson GSON = new Gson();
    /**
     * Used to build request headers, to look up OmniApiService and to read the no-network message.
     */
    private final Context context;
    /**
     * Starts empty, so requests sent before any successful CCD000114 carry "" as txToken. Each
     * later CCD000114 success overwrites it, and every request after that sends it.
     */
    private String oneTimeToken = "";

    /**
     * Only start creates a host, so the token lives in the host that start subscribed.
     */
    private RedeemApiHost(Context context) {
        this.context = context;
    }

    /** Subscribes the app to the modules, as it does when it starts. */
    public static void start(Context context) {
        RedeemApiHost host = new RedeemApiHost(context);
        // Each RedeemObserverData the module emits is handed to this host's post, so all module
        // requests share one token.
        Observable.create(RedeemApiObserver.getInstance().apiReqObservable).subscribe(host::post);
        RedeemDeliveryman.getInstance().deliverEmitter().subscribe(RedeemApiHost::log);
        RewardsDeliveryman.getInstance().deliverEmitter().subscribe(RedeemApiHost::log);
    }

    private static void log(TaggingEvent event) {
        // Joins source, target, action and data with single spaces; a null field prints as "null".
        Log.d("ModuleEvent", event.source + " " + event.target + " " + event.action + " " + event.data);
    }

    private void post(RedeemObserverData data) {
        RequestData<Object> request = new RequestData<>();
        // The generator is given the API name and an empty third argument. The lines below then
        // overwrite txID, sessionID and txToken, so whatever the generator set for those three
        // fields does not reach the server.
        request.header = RequestHeaderGenerater.addRequestHeader(context, data.apiName, "");
        request.header.txID = data.apiName;
        // Read at each post, so the request carries the session the app holds at that moment.
        request.header.sessionID = HttpUtilBase.sessionID;
        request.header.txToken = oneTimeToken;
        // A missing request JSON becomes an empty object {}. Otherwise Gson parses the string, and
        // malformed JSON throws here before anything is sent.
        request.body = data.getReqJson() == null ? new JsonObject() : JsonParser.parseString(data.getReqJson());
        // The call is enqueued, so post returns at once and the result arrives in one of the two
        // callbacks below.
        AppComponent.Companion.of(context).provide(OmniApiService.class).post(data.apiName, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject json = response.body();
                // Retrofit gives a null body for a non-2xx reply or an empty one. The error code
                // is then "HTTP" plus the status, e.g. 503 becomes "HTTP503", with the HTTP status
                // message.
                if (json == null) {
                    answerError(data.apiName, "HTTP" + response.code(), response.message());
                    return;
                }
                JsonObject header = json.getAsJsonObject("header");
                String code = header.get("returnCode").getAsString();
                // Only the shared success code counts as success; any other returnCode goes to the
                // module with the header's returnMessage.
                if (OmniServiceRepo.SUCCESS_CODE.equals(code)) {
                    // Only the body element is passed on; the header stays here.
                    answer(data.apiName, json.get("body"));
                } else {
                    answerError(data.apiName, code, header.get("returnMessage").getAsString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when no HTTP response arrives at all. The module gets the shared network
                // error code and the app's localized no-network text.
                answerError(data.apiName, OmniServiceRepo.NETWORK_ERROR_CODE, context.getString(R.string.msg_no_available_network));
            }
        });
    }

    /**
     * Each API name maps to one listener and one response type. CCD030706 and CCD030711 share the
     * mileage form listener. The default case takes every other name, so a new API falls into the
     * mileage submit listener unless it gets its own case here and in answerError.
     */
    private void answer(String apiName, JsonElement body) {
        MFEApiObservable listeners = MFEApiObservable.getInstance();
        switch (apiName) {
            case "CCD030704":
                listeners.getCreditCardBonusFormListener().onSuccess(GSON.fromJson(body, CreditCardBonusFormResponse.class));
                break;
            case "CCD030705":
                listeners.getCreditCardBonusSubmitListener().onSuccess(GSON.fromJson(body, CreditCardBonusSubmitResponse.class));
                break;
            case "CCD000105":
                listeners.getGetNoticeListener().onSuccess(GSON.fromJson(body, GetNoticeResponse.class));
                break;
            case "CCD000114":
                // The token is stored before the listener is told, so a request the module sends
                // from onSuccess already carries it in its header.
                oneTimeToken = body.getAsJsonObject().get("txToken").getAsString();
                listeners.getGetOneTimeTokenListener().onSuccess();
                break;
            case "CCD030702":
                listeners.getSpendingDiscountFormListener().onSuccess(GSON.fromJson(body, SpendingDiscountFormResponse.class));
                break;
            case "CCD030703":
                listeners.getSpendingDiscountSubmitListener().onSuccess(GSON.fromJson(body, SpendingDiscountSubmitResponse.class));
                break;
            case "CCD030706":
            case "CCD030711":
                listeners.getMileageExchangeFormListener().onSuccess(GSON.fromJson(body, MileageExchangeFormResponse.class));
                break;
            default:
                listeners.getMileageExchangeSubmitListener().onSuccess(GSON.fromJson(body, MileageExchangeSubmitResponse.class));
        }
    }

    private void answerError(String apiName, String code, String message) {
        // The module reads the error as a map with the keys "Code" and "Message", e.g. Code
        // "HTTP404" with the HTTP status message.
        Map<String, String> error = new HashMap<>();
        error.put("Code", code);
        error.put("Message", message);
        MFEApiObservable listeners = MFEApiObservable.getInstance();
        MFEApiObservable.ErrorListener listener;
        // This switch must list the same names as answer's, so that an API's error reaches the
        // same listener as its success.
        switch (apiName) {
            case "CCD030704":
                listener = listeners.getCreditCardBonusFormListener();
                break;
            case "CCD030705":
                listener = listeners.getCreditCardBonusSubmitListener();
                break;
            case "CCD000105":
                listener = listeners.getGetNoticeListener();
                break;
            case "CCD000114":
                listener = listeners.getGetOneTimeTokenListener();
                break;
            case "CCD030702":
                listener = listeners.getSpendingDiscountFormListener();
                break;
            case "CCD030703":
                listener = listeners.getSpendingDiscountSubmitListener();
                break;
            case "CCD030706":
            case "CCD030711":
                listener = listeners.getMileageExchangeFormListener();
                break;
            default:
                listener = listeners.getMileageExchangeSubmitListener();
        }
        // Exactly one listener receives the error; no success callback follows for this request.
        listener.onError(error);
    }
}
