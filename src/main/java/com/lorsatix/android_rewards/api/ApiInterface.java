/*
 * Declares the Retrofit endpoints the rewards module posts to; each call returns an RxJava
 * Observable that emits the answer wrapped in ResponseData, whose header and typed body the caller
 * reads. Every method sends the same userId and Authorization header pair plus a JSON body, so a
 * caller needs both values before subscribing.
 */
package com.lorsatix.android_rewards.api;

import com.example.dbsRetrofit.apiData.RequestData;
import com.lorsatix.android_rewards.api.request.EmptyBodyRequest;
import com.lorsatix.android_rewards.api.response.NotesResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardDiscountPageResponse;
import com.lorsatix.android_rewards.api.response.RewardRedemptionHistoryBodyResponse;
import com.lorsatix.android_rewards.api.response.RewardSchemeBodyResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The rewards module's calls of the bank's API, with the customer's id and bearer token. */
public interface ApiInterface {
    /**
     * The landing page asks for nothing, so the body is an EmptyBodyRequest whose body map has no
     * entries.
     */
    @POST("api/CCD030701")
    Observable<ResponseData<RewardDiscountPageResponse>> rewardDiscountPage(@Header("userId") String userId,
            @Header("Authorization") String authorization, @Body EmptyBodyRequest body);

    @POST("api/CCD030714")
    Observable<ResponseData<RewardSchemeBodyResponse>> rewardSchemes(@Header("userId") String userId,
            @Header("Authorization") String authorization, @Body EmptyBodyRequest body);

    /**
     * The map in the body carries the query's fields as string pairs, sent as given.
     */
    @POST("api/CCD030713")
    Observable<ResponseData<RewardRedemptionHistoryBodyResponse>> redemptionHistory(@Header("userId") String userId,
            @Header("Authorization") String authorization, @Body RequestData<Map<String, String>> body);

    /**
     * Same header pair as the other calls; the answer is parsed into NotesResponse's lines.
     */
    @POST("api/CCD000105")
    Observable<ResponseData<NotesResponse>> notes(@Header("userId") String userId,
            @Header("Authorization") String authorization, @Body RequestData<Map<String, String>> body);
}
