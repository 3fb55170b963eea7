/*
 * Requests notes and redemption history from RewardsService and republishes the results on three
 * MediatorLiveData streams that the fragment observes. Each load adds the service's LiveData as a
 * source, and the handler passes the result to the inherited processData with a callback. On
 * success the callback posts the whole ResponseData; on error it builds an ApiError from the
 * response header and posts it on errorLiveData. onCleared posts null on all three streams.
 */
package rewards.history;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;

import com.lorsatix.android_rewards.api.response.NotesResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardRedemptionHistoryBodyResponse;
import com.lorsatix.ccdt.shared.api.models.ApiResult;
import com.lorsatix.ccdt.shared.api.models.BaseResponse;
import com.lorsatix.ccdt.shared.viewmodel.SharedViewModel;

import errors.ApiError;
import service.RewardsService;

public class RewardHistoryViewModel extends SharedViewModel {

    private RewardsService rewardsService;
    private MediatorLiveData<ResponseData<RewardRedemptionHistoryBodyResponse>> historyLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ApiError> errorLiveData = new MediatorLiveData<>();
    private MediatorLiveData<ResponseData<NotesResponse>> notesLiveData = new MediatorLiveData<>();

    public RewardHistoryViewModel(RewardsService rewardsService) {
        this.rewardsService = rewardsService;
    }

    /**
     * If an error result has no data, onError returns null and nothing is posted to errorLiveData.
     */
    private void handleNotesResponse(ApiResult<ResponseData<NotesResponse>> apiResult) {

        processData(apiResult, new DataCallback<ResponseData<NotesResponse>>() {
            @Override
            public ApiError onError() {

                if (apiResult.data != null) {
                    return processErrorResponse(apiResult.data.omniHeaderDataResponse);
                }
                return null;
            }

            @Override
            public void onSuccess() {
                notesLiveData.postValue(apiResult.data);
            }
        });
    }

    private void handleHistoryResponse(ApiResult<ResponseData<RewardRedemptionHistoryBodyResponse>> apiResult) {

        processData(apiResult, new DataCallback<ResponseData<RewardRedemptionHistoryBodyResponse>>() {
            @Override
            public ApiError onError() {

                if (apiResult.data != null) {
                    return processErrorResponse(apiResult.data.omniHeaderDataResponse);
                }
                return null;
            }

            @Override
            public void onSuccess() {
                historyLiveData.postValue(apiResult.data);
            }
        });
    }

    /**
     * Copies the service id, code and message from the header into a custom ApiError with no
     * follow-up action. It is posted for the fragment and also returned to processData.
     */
    private ApiError processErrorResponse(BaseResponse.OmniHeaderDataResponse headerError) {
        ApiError apiError = new ApiError(headerError.getServiceId(), headerError.getErrorCode(), "", headerError.getErrorMessage(), ApiError.ErrorType.CUSTOM, ApiError.ErrorAction.NOTHING);
        errorLiveData.postValue(apiError);
        return apiError;
    }

    void loadNotes(Context context) {
        // Each call adds the returned LiveData as another source, and nothing here removes one, so
        // sources from earlier calls stay attached.
        notesLiveData.addSource(rewardsService.getNotes(context, "R06", "Y"), apiResult -> handleNotesResponse(apiResult));
    }

    public MediatorLiveData<ApiError> getErrorLiveData() {
        return errorLiveData;
    }

    public MediatorLiveData<ResponseData<NotesResponse>> getNotesLiveData() {
        return notesLiveData;
    }

    void loadHistory(Context context,String schemeId,String month,String year) {
        // As with notes, each month or tab change adds a further source; every result, old or new,
        // is posted to the same historyLiveData.
        historyLiveData.addSource(rewardsService.getRedemptionHistory(context, schemeId, month, year), apiResult -> handleHistoryResponse(apiResult));
    }

    public MediatorLiveData<ResponseData<RewardRedemptionHistoryBodyResponse>> getHistoryLiveData() {
        return historyLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Observers receive these nulls, so the fragment's handlers must treat null as "no
        // result".
        historyLiveData.postValue(null);
        errorLiveData.postValue(null);
        notesLiveData.postValue(null);
    }
}
