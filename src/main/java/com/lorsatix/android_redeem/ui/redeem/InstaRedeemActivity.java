/*
 * Builds the insta-reward page inside the base activity's container, injects the view-model
 * factory and connects InstaRedeemViewModel's three LiveData streams to the views. A loaded
 * spending fills the texts and enables the button, an offset answer disables the button and shows
 * the amount taken off, and an error shows a message. Every request is started with the progress
 * indicator shown, and each observer hides it again, so a request that reaches none of the three
 * streams leaves the indicator up. The spending is requested only on a fresh start.
 */
package com.lorsatix.android_redeem.ui.redeem;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.base.ActivityBase;
import com.lorsatix.ccdt.shared.BaseApplication;

import app.redeem.di.DaggerInstaRedeemInjector;
import util.AmountFormatter;
import viewmodel.InstaRedeemViewModel;

/**
 * Insta-reward: offsets the card spending TXNID with reward points in one tap. Shows the spending
 * and the points that offset it, then the amount taken off.
 */
public class InstaRedeemActivity extends ActivityBase {
    /** Set by DaggerInstaRedeemInjector. */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before viewModelFactory is read further down; otherwise the
        // ViewModelProvider receives a null factory.
        DaggerInstaRedeemInjector.builder().setComponent(((BaseApplication) getApplication()).getOmniCoreComponent()).build().inject(this);
        setToolbarTitle(R.string.redeem_offset_title);
        // Passing the container as root attaches the inflated layout to it and returns the
        // container itself, so the lookups below search inside it.
        View page = getLayoutInflater().inflate(R.layout.insta_redeem, findViewById(R.id.container));
        TextView spending = page.findViewById(R.id.insta_spending);
        TextView points = page.findViewById(R.id.insta_points);
        TextView result = page.findViewById(R.id.insta_result);
        View redeemButton = page.findViewById(R.id.insta_redeem_button);
        // This is null when the intent has no TXNID, and it is passed unchanged to both the load
        // and the redeem request.
        String txnId = getIntent().getStringExtra("TXNID");
        InstaRedeemViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(InstaRedeemViewModel.class);
        viewModel.getSpendingLiveData().observe(this, form -> {
            dismissProgressLoading();
            spending.setText(getString(R.string.insta_redeem_spending, form.getStore(), AmountFormatter.formatPoints(form.getSpendingAmt())));
            // The point count is read from the view model at the moment the form arrives, and this
            // line needs getPtBalance() to be non-null or it throws.
            points.setText(getString(R.string.insta_redeem_points, form.getPtBalance().getSchemeName(),
                    AmountFormatter.formatPoints(String.valueOf(viewModel.points()))));
            redeemButton.setEnabled(true);
        });
        viewModel.getOffsetLiveData().observe(this, answer -> {
            dismissProgressLoading();
            // Disabled once an answer arrives, so the same spending cannot be submitted again from
            // this screen.
            redeemButton.setEnabled(false);
            result.setText(getString(R.string.redeem_complete_offset, AmountFormatter.formatPoints(answer.getRedeemAmt())));
        });
        viewModel.getErrorLiveData().observe(this, message -> {
            dismissProgressLoading();
            showErrorMessage(message != null ? message : getString(R.string.msg_no_available_network));
        });
        redeemButton.setOnClickListener(view -> {
            showProgressLoading();
            viewModel.redeem(this, txnId);
        });
        // After recreation, the retained view model's LiveData redelivers its last values to the
        // new observers, so the spending is not requested again.
        if (savedInstanceState == null) {
            showProgressLoading();
            viewModel.loadSpending(this, txnId);
        }
    }
}
