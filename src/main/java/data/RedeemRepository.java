/*
 * Builds the request envelopes for the insta-reward API and passes them to the injected
 * InstaRewardApi. spendingForm makes one call. offset makes two calls in order: it first asks for
 * a one-time token, then sends the submit that carries it, joined by flatMap so the submit is
 * built only after the token arrives. Every request goes through request, which reads the shared
 * static HttpUtilBase.sessionID, so that value must be set before any call.
 */
package data;

import android.content.Context;

import com.example.dbsRetrofit.apiData.RequestData;
import com.example.dbsRetrofit.apiData.RequestHeaderGenerater;
import com.google.gson.Gson;
import com.lorsatix.android_redeem.api.InstaRewardApi;
import com.lorsatix.android_redeem.api.request.GetOneTimeTokenRequest;
import com.lorsatix.android_redeem.api.request.SpendingDiscountFormRequest;
import com.lorsatix.android_redeem.api.request.SpendingDiscountSubmitRequest;
import com.lorsatix.android_redeem.api.response.SpendingDiscountFormResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountSubmitResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase;

import io.reactivex.Observable;

/** The insta-reward calls, in the app's session. */
public class RedeemRepository {
    private final InstaRewardApi api;

    public RedeemRepository(InstaRewardApi api) {
        this.api = api;
    }

    public Observable<ResponseData<SpendingDiscountFormResponse>> spendingForm(Context context, String txnId) {
        // The form request uses CCD030702 as both its header API name and its transaction ID, and
        // sends an empty txToken.
        return api.spendingDiscountForm(request(context, "CCD030702", new SpendingDiscountFormRequest(txnId), ""));
    }

    /** Asks for a one-time token for the offset, then offsets the spending with it. */
    public Observable<ResponseData<SpendingDiscountSubmitResponse>> offset(Context context, String txnId, String schemeId,
                                                                         String points, String pricePerPoint) {
        // The token is requested for CCD030703, the code the submit then uses. If the token call
        // fails, no submit is sent; if the token's body is null, the submit goes out with an empty
        // txToken.
        return api.oneTimeToken(request(context, "CCD000114", new GetOneTimeTokenRequest("Y", "CCD030703"), ""))
                .flatMap(token -> api.spendingDiscountSubmit(request(context, "CCD030703",
                        new SpendingDiscountSubmitRequest(txnId, schemeId, points, pricePerPoint),
                        token.body == null ? "" : token.body.get("txToken"))));
    }

    /**
     * The header is generated from the context, the API code and the body's JSON first. The
     * transaction ID, session ID and token are set afterwards, so they replace whatever the
     * generator put in those fields.
     */
    private static <T> RequestData<T> request(Context context, String apiName, T body, String txToken) {
        RequestData<T> request = new RequestData<>();
        request.header = RequestHeaderGenerater.addRequestHeader(context, apiName, new Gson().toJson(body));
        request.header.txID = apiName;
        request.header.sessionID = HttpUtilBase.sessionID;
        request.header.txToken = txToken;
        request.body = body;
        return request;
    }
}
