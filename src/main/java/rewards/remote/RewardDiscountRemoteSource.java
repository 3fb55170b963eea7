/*
 * Prepares the request for the reward discount page and sends it through the API interface,
 * returning the response as an Observable.
 */
package rewards.remote;

import android.content.Context;

import com.lorsatix.android_rewards.api.ApiInterface;
import com.lorsatix.android_rewards.api.RewardsRequestHeaderGenerater;
import com.lorsatix.android_rewards.api.request.EmptyBodyRequest;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardDiscountPageResponse;
import com.google.gson.Gson;

import app.json.JsonHelper;
import app.rewards.RewardsUtil;

import io.reactivex.Observable;

import java.util.Map;

public class RewardDiscountRemoteSource
{
  private final ApiInterface apiInterface;

  public RewardDiscountRemoteSource(ApiInterface apiInterface)
  {
    this.apiInterface = apiInterface;
  }

  public Observable<ResponseData<RewardDiscountPageResponse>> fetchDiscountPage(
      Context context)
  {
    EmptyBodyRequest requestBody = new EmptyBodyRequest();
    String jsonStr = new Gson().toJson(requestBody.getBody());
    JsonHelper.INSTANCE.reformatJson(Map.class, jsonStr);
    // The header is built from the context with operation code CCD030701 and the JSON text "{}",
    // and it replaces any header the request already carried.
    requestBody.header = RewardsRequestHeaderGenerater.addRequestHeader(
        context,
        "CCD030701", "{}");
    // The user id and bearer token are read from RewardsUtil at the moment this method runs.
    return apiInterface.rewardDiscountPage(RewardsUtil.getUserId(),
        RewardsUtil.getBearerToken(), requestBody);
  }
}
