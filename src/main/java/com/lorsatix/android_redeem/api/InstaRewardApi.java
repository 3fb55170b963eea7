/*
 * Declares three Retrofit POST calls. Each sends its request wrapped in RequestData and emits one
 * ResponseData through an RxJava Observable. Nothing is sent until the returned Observable is
 * subscribed; Retrofit then posts to the relative path on its base URL.
 */
package com.lorsatix.android_redeem.api;

import com.example.dbsRetrofit.apiData.RequestData;
import com.lorsatix.android_redeem.api.request.GetOneTimeTokenRequest;
import com.lorsatix.android_redeem.api.request.SpendingDiscountFormRequest;
import com.lorsatix.android_redeem.api.request.SpendingDiscountSubmitRequest;
import com.lorsatix.android_redeem.api.response.SpendingDiscountFormResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountSubmitResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The insta-reward calls of the bank's API: a spending's offset form, a one-time token, the offset. */
public interface InstaRewardApi {
    /**
     * The form's fields come back typed as SpendingDiscountFormResponse inside ResponseData.
     */
    @POST("api/CCD030702")
    Observable<ResponseData<SpendingDiscountFormResponse>> spendingDiscountForm(@Body RequestData<SpendingDiscountFormRequest> body);

    /** The answer's body holds txToken. */
    @POST("api/CCD000114")
    Observable<ResponseData<Map<String, String>>> oneTimeToken(@Body RequestData<GetOneTimeTokenRequest> body);

    /**
     * Sends the offset and answers with a SpendingDiscountSubmitResponse; each subscription makes
     * its own POST.
     */
    @POST("api/CCD030703")
    Observable<ResponseData<SpendingDiscountSubmitResponse>> spendingDiscountSubmit(@Body RequestData<SpendingDiscountSubmitRequest> body);
}
