/*
 * Turns repository responses into LiveData streams. loadRewards adds the repository's
 * reward-scheme LiveData as a source of rewardsLiveData. Each result it emits goes through
 * fetchRewards into processData, whose callback posts either the data to rewardsLiveData or an
 * ApiError to errorLiveData. onCleared posts null to every stream.
 */
package rewards.history;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;

import com.lorsatix.android_rewards.api.response.NotesResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardSchemeBodyResponse;
import com.lorsatix.ccdt.shared.api.models.ApiResult;
import com.lorsatix.ccdt.shared.api.models.BaseResponse;
import com.lorsatix.ccdt.shared.viewmodel.SharedViewModel;

import errors.ApiError;
import service.RewardsService;

public class RewardsHistoryViewModel extends SharedViewModel {

    private RewardsService repository;

    public RewardsHistoryViewModel(RewardsService repository) {
        this.repository = repository;
    }

    /**
     * MediatorLiveData relays its sources only while it has an active observer, so the fragment
     * observes this before calling loadRewards.
     */
    private MediatorLiveData<ResponseData<RewardSchemeBodyResponse>> rewardsLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ApiError> errorLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ResponseData<NotesResponse>> notesLiveData = new MediatorLiveData<>();
    private void fetchRewards(final ApiResult result) {
        processData(result, new DataCallback() {
            @Override
            public ApiError onError() {
                // When result.data is null there is no header to read, so no ApiError is built or
                // posted and null is returned.
                if (result.data != null) {
                    return processErrorResponse(((ResponseData) result.data).omniHeaderDataResponse);
                }
                return null;
            }

            @Override
            public void onSuccess() {
                rewardsLiveData.postValue((ResponseData<RewardSchemeBodyResponse>) result.data);
            }
        });
    }

    /**
     * Copies the header's service id, error code and message into an ApiError with the CUSTOM type
     * and NOTHING action. It posts that error to errorLiveData and also returns it.
     */
    private ApiError processErrorResponse(BaseResponse.OmniHeaderDataResponse errorResponse) {
        ApiError apiError = new ApiError(errorResponse.getServiceId(),
                errorResponse.getErrorCode(),
                "", errorResponse.getErrorMessage(), ApiError.ErrorType.CUSTOM, ApiError.ErrorAction.NOTHING);
        errorLiveData.postValue(apiError);
        return apiError;
    }

    void loadRewards(Context context) {
        // Each call adds the repository's LiveData as a new source. Every value it emits is passed
        // to fetchRewards.
        rewardsLiveData.addSource(repository.fetchRewardSchemes(context), this::fetchRewards);
    }

    public MediatorLiveData<ResponseData<RewardSchemeBodyResponse>> getRewardsLiveData() {
        return rewardsLiveData;
    }

    public MediatorLiveData<ApiError> getErrorLiveData() {
        return errorLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Posting null lets observers tell the streams have been reset. The fragment's
        // onRewardsLoaded skips building tabs for a null value.
        rewardsLiveData.postValue(null);
        errorLiveData.postValue(null);
        notesLiveData.postValue(null);
    }
}
