/*
 * Hosts RewardsHistoryFragment in R.id.container, with ActivityBase's header and navigation bar
 * hidden, and passes the launching intent's extras straight on to the fragment.
 */
package com.lorsatix.android_rewards.ui.rewards_redemption_history;

import android.app.Activity;
import android.os.Bundle;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.base.ActivityBase;

import app.rewards.DialogHelper;
import res.StringRes;
import rewards.history.RewardsHistoryFragment;

/** The redemption history, one tab per reward scheme (RewardsHistoryFragment). */
public class RewardsRedemptionHistoryActivity extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisible(false);
        setNavigationVisible(false);
        // On a recreate the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RewardsHistoryFragment.newInstance(getIntent().getExtras())).commit();
        }
    }

    /**
     * The caller passes its own activity; the dialog's single OK button only closes it, with no
     * follow-up action.
     */
    public void showErrorDialog(Activity activity, String title, String message) {
        DialogHelper.showDialog(activity, title, message, StringRes.OK, (dialog, which) -> dialog.dismiss(), false);
    }
}
