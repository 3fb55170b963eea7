/*
 * Turns the repository's spending-form and offset streams into LiveData results through
 * RewardsService.call, each tagged with the API code the repository sends. redeem takes the scheme
 * and ratio straight from the balance and the point count from points.
 */
package data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lorsatix.android_redeem.api.response.PtBalanceData;
import com.lorsatix.android_redeem.api.response.SpendingDiscountFormResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountSubmitResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.ccdt.shared.api.models.ApiResult;

import service.RewardsService;

/** Insta-reward: a spending is offset at once with as many points as it takes. */
public class RedeemUseCase {
    private final RedeemRepository repository;

    public RedeemUseCase(RedeemRepository repository) {
        this.repository = repository;
    }

    public LiveData<ApiResult<ResponseData<SpendingDiscountFormResponse>>> loadSpending(Context context, String txnId) {
        return RewardsService.call("CCD030702", repository.spendingForm(context, txnId));
    }

    /** The most points the spending takes, in whole units of the scheme. */
    public static int points(PtBalanceData balance) {
        // Rounds the maximum down to a whole multiple of the unit by integer division. For
        // example, max 1050 and unit 100 give 1050 / 100 = 10, times 100 = 1000. A unit of 0
        // throws ArithmeticException, and a non-numeric string throws NumberFormatException.
        int unit = Integer.parseInt(balance.getPtUnit());
        return Integer.parseInt(balance.getMaxPtAmt()) / unit * unit;
    }

    public LiveData<ApiResult<ResponseData<SpendingDiscountSubmitResponse>>> redeem(Context context, String txnId, PtBalanceData balance) {
        return RewardsService.call("CCD030703", repository.offset(context, txnId, balance.getSchemeId(),
                String.valueOf(points(balance)), balance.getRatio()));
    }
}
