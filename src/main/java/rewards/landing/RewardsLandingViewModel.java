/*
 * Fetches the discount page through the repository and splits each result between two LiveData
 * streams. Page data goes to the page stream, and header errors are built into ApiError for the
 * error stream. The choice between the callback's onError and onSuccess is made by
 * SharedViewModel's processData, to which the callback is handed.
 */
package rewards.landing;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;

import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardDiscountPageResponse;
import com.lorsatix.ccdt.shared.api.models.ApiResult;
import com.lorsatix.ccdt.shared.viewmodel.SharedViewModel;

import errors.ApiError;
import rewards.remote.RewardDiscountRepository;

/** The landing page's data (CCD030701) and its errors, each on its own stream. */
public class RewardsLandingViewModel extends SharedViewModel {
    private final RewardDiscountRepository repository;
    private final MediatorLiveData<ResponseData<RewardDiscountPageResponse>> rewardDiscountPageLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<ApiError> errorLiveData = new MediatorLiveData<>();

    public RewardsLandingViewModel(RewardDiscountRepository repository) {
        this.repository = repository;
    }

    /**
     * Each call adds the repository's new LiveData as another source of the same mediator, so
     * repeated calls stack sources rather than replacing one.
     */
    void fetchRewardDiscountPage(Context context) {
        rewardDiscountPageLiveData.addSource(repository.fetchDiscountPage(context), this::handleResponse);
    }

    private void handleResponse(ApiResult<ResponseData<RewardDiscountPageResponse>> apiResult) {
        processData(apiResult, new DataCallback<ResponseData<RewardDiscountPageResponse>>() {
            @Override
            public ApiError onError() {
                // With no response data there is no header to read, so no error is posted and null
                // goes back to processData.
                if (apiResult.data == null) {
                    return null;
                }
                // Built from the response header's service id, error code and message, typed
                // CUSTOM with action NOTHING; it is both posted to errorLiveData and returned to
                // processData.
                ApiError apiError = new ApiError(apiResult.data.omniHeaderDataResponse.getServiceId(),
                        apiResult.data.omniHeaderDataResponse.getErrorCode(), "",
                        apiResult.data.omniHeaderDataResponse.getErrorMessage(),
                        ApiError.ErrorType.CUSTOM, ApiError.ErrorAction.NOTHING);
                errorLiveData.setValue(apiError);
                return apiError;
            }

            @Override
            public void onSuccess() {
                rewardDiscountPageLiveData.setValue(apiResult.data);
            }
        });
    }

    public MediatorLiveData<ResponseData<RewardDiscountPageResponse>> getRewardDiscountPageLiveData() {
        return rewardDiscountPageLiveData;
    }

    public MediatorLiveData<ApiError> getErrorLiveData() {
        return errorLiveData;
    }
}
