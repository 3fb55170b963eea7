/*
 * Wraps the remote discount-page request in an ApiCall and exposes its outcome as LiveData of
 * ApiResult.
 */
package rewards.remote;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardDiscountPageResponse;
import com.lorsatix.ccdt.shared.api.ApiCall;
import com.lorsatix.ccdt.shared.api.models.ApiResult;

import io.reactivex.Observable;

public class RewardDiscountRepository
{
  RewardDiscountRemoteSource remoteSource;

  public RewardDiscountRepository(RewardDiscountRemoteSource remoteSource)
  {
    this.remoteSource = remoteSource;
  }

  public LiveData<ApiResult<ResponseData<RewardDiscountPageResponse>>> fetchDiscountPage(
      Context context)
  {
    // A new ApiCall is built for each fetch and tagged with operation code CCD030701.
    return new ApiCall<ResponseData<RewardDiscountPageResponse>>(
        "CCD030701")
    {
      protected Observable<ResponseData<RewardDiscountPageResponse>> createCall()
      {
        // Runs the remote request with the context captured from the enclosing fetch call.
        return remoteSource.fetchDiscountPage(context);
      }

      @Override
      protected ApiResult<ResponseData<RewardDiscountPageResponse>> processResponse(
          ResponseData<RewardDiscountPageResponse> data)
      {
        // Turns the response into an ApiResult from its header data, the same operation code and
        // the full response.
        return ApiResult.fromResponse(data.omniHeaderDataResponse,
            "CCD030701", data);
      }

      public boolean isLoading()
      {
        // Always reports that nothing is loading.
        return false;
      }
    }.asLiveData();
  }
}
