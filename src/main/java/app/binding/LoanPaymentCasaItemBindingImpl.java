/*
 * Binds one deposit-account row to its CASAData and forwards taps to a listener. setCasaData marks
 * the row dirty and requests a rebind. The pass writes the account name, masked number and
 * formatted balance, or clears all three when the data is null. setCasaAccount only stores the
 * listener, since no view shows it, and a click calls that listener with the current data.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.adapter.CasaAccountAdapter;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData;
import com.lorsatix.cardplus.tw.view.element.CircleImageView;
import com.lorsatix.ui.components.DBSTextView;

/**
 * A deposit account row (adapter_item_loan_payment_casa_account_list.xml): the account's name,
 * masked number and balance; a tap tells casaAccount which account was picked.
 */
public class LoanPaymentCasaItemBindingImpl extends LoanPaymentCasaItemBinding {
    /**
     * All bits are set at first, so the row counts as pending until its first pass. invalidateAll
     * narrows it to the one flag used.
     */
    private long dirtyFlags = -1L;

    public LoanPaymentCasaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root itself is the ConstraintLayout passed up, and 0 means no observed fields.
        super(bindingComponent, root, 0, (CircleImageView) root.findViewById(R.id.civLoanPaymentCasaAvatar),
                (ConstraintLayout) root, (DBSTextView) root.findViewById(R.id.tvLoanPaymentCasaAmount),
                (DBSTextView) root.findViewById(R.id.tvLoanPaymentCasaSubtitle),
                (DBSTextView) root.findViewById(R.id.tvLoanPaymentCasaTitle));
        setRootTag(root);
        rootView.setOnClickListener(v -> {
            // A tap before both the listener and the data are set does nothing.
            if (mCasaAccount != null && mCasaData != null) {
                mCasaAccount.onCasaAccountSelected(mCasaData);
            }
        });
        invalidateAll();
    }

    @Override
    public void setCasaAccount(CasaAccountAdapter.CasaAccountView casaAccount) {
        mCasaAccount = casaAccount;
    }

    @Override
    public void setCasaData(CASAData casaData) {
        mCasaData = casaData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the data is read, so a setCasaData that lands during the pass sets
            // the flag again and gets its own pass.
            dirtyFlags = 0;
        }
        CASAData casaData = mCasaData;
        titleText.setText(casaData == null ? null : casaData.getAcctName());
        subtitleText.setText(casaData == null ? null : casaData.maskAccountNumber());
        amountText.setText(casaData == null ? null
                : amountText.getResources().getString(R.string.loan_balance, com.lorsatix.cardplus.tw.util.AppUtils.INSTANCE
                        .getFormattedAmount(Long.valueOf(casaData.getBalance()))));
    }
}
