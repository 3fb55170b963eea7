/*
 * Loads a transaction's spending form and redeems points against it through RedeemUseCase,
 * relaying each use-case LiveData into a MediatorLiveData the screen observes. Both calls pass
 * their ApiResult through handle. On success, handle puts the body into the matching target. On
 * failure, it puts an error text into the one error LiveData that both calls share. points and
 * redeem read the spending form already held, so they must follow a loadSpending whose answer has
 * arrived.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorsatix.android_redeem.api.response.SpendingDiscountFormResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountSubmitResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.ccdt.shared.api.models.ApiResult;
import com.lorsatix.ccdt.shared.viewmodel.SharedViewModel;

import data.RedeemUseCase;
import errors.ApiError;

/**
 * The insta-redeem screen's state: the spending and the points that offset it, the amount the
 * offset took off, and the server's error messages (null when no answer came).
 */
public class InstaRedeemViewModel extends SharedViewModel {
    private final RedeemUseCase useCase;
    /**
     * Each load or redeem call adds another source here and none is removed, so an answer to an
     * earlier call still updates the value.
     */
    private final MediatorLiveData<SpendingDiscountFormResponse> spendingLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<SpendingDiscountSubmitResponse> offsetLiveData = new MediatorLiveData<>();
    private final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public InstaRedeemViewModel(RedeemUseCase useCase) {
        this.useCase = useCase;
    }

    public void loadSpending(Context context, String txnId) {
        spendingLiveData.addSource(useCase.loadSpending(context, txnId), result -> handle(result, spendingLiveData));
    }

    public int points() {
        // Throws NullPointerException if no spending form has arrived yet, since getValue() is
        // then null.
        return RedeemUseCase.points(spendingLiveData.getValue().getPtBalance());
    }

    public void redeem(Context context, String txnId) {
        // Sends the point balance of the form now held, not one chosen by the caller.
        offsetLiveData.addSource(useCase.redeem(context, txnId, spendingLiveData.getValue().getPtBalance()),
                result -> handle(result, offsetLiveData));
    }

    private <T> void handle(ApiResult<ResponseData<T>> result, MutableLiveData<T> target) {
        processData(result, new DataCallback<ResponseData<T>>() {
            @Override
            public ApiError onError() {
                errorLiveData.setValue(result.data == null ? null : result.data.omniHeaderDataResponse.getErrorMessage());
                return null;
            }

            @Override
            public void onSuccess() {
                target.setValue(result.data.body);
            }
        });
    }

    public LiveData<SpendingDiscountFormResponse> getSpendingLiveData() {
        return spendingLiveData;
    }

    public LiveData<SpendingDiscountSubmitResponse> getOffsetLiveData() {
        return offsetLiveData;
    }

    public LiveData<String> getErrorLiveData() {
        return errorLiveData;
    }
}
