package com.lorsatix.android_rewards.ui.reward_summary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.base.ActivityBase;

import app.rewards.DialogHelper;
import res.StringRes;
import rewards.landing.RewardsLandingFragment;

/** The rewards module's summary screen, which RewardsManager starts: it hosts the landing page. */
public class RewardsSummaryCardPlusActivity extends ActivityBase {
    public static final String URL_APPSTORE = "https://www.example.com/rewards/app-store";
    public static final String URL_GO_POWER = "https://www.example.com/rewards/go-power";
    /** The airlines of the miles grid when the web page data names none. */
    public static final String DEFAULT_AIRLINE_IDS = "ASAMIL,KRSFLY,CHNAIR,EVAMIL";
    private ProgressDialog redirectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisible(false);
        setNavigationVisible(false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RewardsLandingFragment.newInstance(getIntent().getExtras())).commit();
        }
    }

    public void showLoading() {
        showProgressLoading();
    }

    public void hideLoading() {
        dismissProgressLoading();
    }

    /** Tells the customer where they are being taken while the browser opens. */
    public void showRedirectDialog(Activity activity, int titleRes, int messageRes) {
        redirectDialog = ProgressDialog.show(activity, getString(titleRes), getString(messageRes));
    }

    public void dismissRedirectDialog() {
        if (redirectDialog != null) {
            redirectDialog.dismiss();
        }
    }

    public void showErrorDialog(Activity activity, String title, String message) {
        DialogHelper.showDialog(activity, title, message, StringRes.OK, (dialog, which) -> dialog.dismiss(), false);
    }
}
