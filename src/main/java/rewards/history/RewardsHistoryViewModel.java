package rewards.history;

import android.content.Context;

import androidx.lifecycle.d0_2;

import com.lorsatix.android_rewards.api.response.NotesResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardSchemeBodyResponse;
import com.lorsatix.ccdt.shared.api.models.ApiResult;
import com.lorsatix.ccdt.shared.api.models.ErrorResponse;
import com.lorsatix.ccdt.shared.viewmodel.SharedViewModel;

import apierror.ApiError;
import rewardsrepository.RewardsService;

/**
 * Loads reward schemes through RewardsService and reports success and failure on separate streams,
 * so one observer never sees both.
 */
public class RewardsHistoryViewModel extends SharedViewModel {

    private RewardsService repository;

    public RewardsHistoryViewModel(RewardsService repository) {
        this.repository = repository;
    }

    private d0_2<ResponseData<RewardSchemeBodyResponse>> rewardsLiveData = new d0_2<>();
    private d0_2<ApiError> errorLiveData = new d0_2<>();
    private d0_2<ResponseData<NotesResponse>> notesLiveData = new d0_2<>();
    /**
     * On error, an ApiError is built and posted only when result.data is present. Otherwise null
     * is returned and errorLiveData is left untouched.
     */
    private void fetchRewards(final ApiResult result) {
        processData(result, new DataCallback(this) {
            @Override
            public ApiError onError() {
                if (result.data != null) {
                    return processErrorResponse(((ResponseData) result.data).omniHeaderDataResponse);
                }
                return null;
            }

            @Override
            public void onSuccess() {
                rewardsLiveData.l((ResponseData<RewardSchemeBodyResponse>) result.data);
            }
        });
    }

    /**
     * Posts the error and returns the same object. The third argument is always empty, the type is
     * CUSTOM and the action is NOTHING.
     */
    private ApiError processErrorResponse(ErrorResponse.ErrorDetails errorResponse) {
        ApiError apiError = new ApiError(errorResponse.getServiceCode(),
                errorResponse.getErrorMessage(),
                "", errorResponse.getErrorCode(), ApiError.ErrorType.CUSTOM, ApiError.ErrorAction.NOTHING);
        errorLiveData.l(apiError);
        return apiError;
    }

    void loadRewards(Context context) {
        rewardsLiveData.p(repository.fetchRewardSchemes(context), this::fetchRewards);
    }

    public d0_2<ResponseData<RewardSchemeBodyResponse>> getRewardsLiveData() {
        return rewardsLiveData;
    }

    public d0_2<ApiError> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Observers receive null after this. processErrorResponse skips null, and onRewardsLoaded only
     * toggles visibility.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        rewardsLiveData.l(null);
        errorLiveData.l(null);
        notesLiveData.l(null);
    }
}
