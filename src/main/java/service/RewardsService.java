/*
 * Builds the rewards API calls and wraps each returned Observable in an ApiCall whose LiveData
 * carries an ApiResult. Every request gets a header from RewardsRequestHeaderGenerater, built from
 * the API name and the body as JSON. Every request is sent with the user id and bearer token from
 * RewardsUtil. Each API name string is passed twice, once for the header and once to call.
 */
package service;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.example.dbsRetrofit.apiData.RequestData;
import com.google.gson.Gson;
import com.lorsatix.android_rewards.api.ApiInterface;
import com.lorsatix.android_rewards.api.RewardsRequestHeaderGenerater;
import com.lorsatix.android_rewards.api.request.EmptyBodyRequest;
import com.lorsatix.android_rewards.api.response.NotesResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardRedemptionHistoryBodyResponse;
import com.lorsatix.android_rewards.api.response.RewardSchemeBodyResponse;
import com.lorsatix.ccdt.shared.api.ApiCall;
import com.lorsatix.ccdt.shared.api.models.ApiResult;

import java.util.HashMap;
import java.util.Map;

import app.rewards.RewardsUtil;
import io.reactivex.Observable;

/** The redemption history's calls: the reward schemes, one scheme's redemptions, the notes. */
public class RewardsService {
    private final ApiInterface apiInterface;

    public RewardsService(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public LiveData<ApiResult<ResponseData<RewardSchemeBodyResponse>>> fetchRewardSchemes(Context context) {
        EmptyBodyRequest request = new EmptyBodyRequest();
        // The scheme list has no body, so its header is built over the literal empty JSON object.
        request.header = RewardsRequestHeaderGenerater.addRequestHeader(context, "CCD030714", "{}");
        return call("CCD030714", apiInterface.rewardSchemes(RewardsUtil.getUserId(), RewardsUtil.getBearerToken(), request));
    }

    /** Month and year "0" ask for the recent redemptions. */
    public LiveData<ApiResult<ResponseData<RewardRedemptionHistoryBodyResponse>>> getRedemptionHistory(Context context, String schemeId, String month, String year) {
        Map<String, String> body = new HashMap<>();
        body.put("schemeId", schemeId);
        body.put("month", month);
        body.put("year", year);
        // The same map is serialized for the header and sent as the body, so both carry the same
        // three fields.
        return call("CCD030713", apiInterface.redemptionHistory(RewardsUtil.getUserId(), RewardsUtil.getBearerToken(), request(context, "CCD030713", body)));
    }

    public LiveData<ApiResult<ResponseData<NotesResponse>>> getNotes(Context context, String noteType, String loginFlag) {
        Map<String, String> body = new HashMap<>();
        body.put("noteType", noteType);
        body.put("loginFlag", loginFlag);
        return call("CCD000105", apiInterface.notes(RewardsUtil.getUserId(), RewardsUtil.getBearerToken(), request(context, "CCD000105", body)));
    }

    /**
     * Pairs a fresh header with the body; the header is computed from the body's Gson JSON, so the
     * map must be filled before this is called.
     */
    private static RequestData<Map<String, String>> request(Context context, String apiName, Map<String, String> body) {
        RequestData<Map<String, String>> request = new RequestData<>();
        request.header = RewardsRequestHeaderGenerater.addRequestHeader(context, apiName, new Gson().toJson(body));
        request.body = body;
        return request;
    }

    /**
     * The caller creates the Observable before this runs, and createCall only returns it.
     * processResponse turns each response into an ApiResult read from its omniHeaderDataResponse
     * header and tagged with apiName.
     */
    public static <T> LiveData<ApiResult<ResponseData<T>>> call(String apiName, Observable<ResponseData<T>> observable) {
        return new ApiCall<ResponseData<T>>(apiName) {
            @Override
            protected Observable<ResponseData<T>> createCall() {
                return observable;
            }

            @Override
            protected ApiResult<ResponseData<T>> processResponse(ResponseData<T> data) {
                return ApiResult.fromResponse(data.omniHeaderDataResponse, apiName, data);
            }
        }.asLiveData();
    }
}
