package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * Binding of item_paid_bank, a row of an account or a bank to pay from: an account row names the
 * icon bankLogo, the name accountNickname and the second line accountNO; a bank row names the same
 * views bankIcon, bankNameText and bankCodeText.
 */
public final class PaidBankItemBinding implements ViewBinding {
    private final View rootView;

    public final ImageView bankLogo;
    public final ImageView bankIcon;
    public final TextView bankInitial;
    public final TextView accountNickname;
    public final TextView bankNameText;
    public final TextView accountNO;
    public final TextView bankCodeText;
    public final TextView accountBalance;
    public final TextView msg;

    private PaidBankItemBinding(View rootView) {
        this.rootView = rootView;
        bankLogo = rootView.findViewById(R.id.bank_icon);
        bankIcon = rootView.findViewById(R.id.bank_icon);
        bankInitial = rootView.findViewById(R.id.bank_initial);
        accountNickname = rootView.findViewById(R.id.bank_name);
        bankNameText = rootView.findViewById(R.id.bank_name);
        accountNO = rootView.findViewById(R.id.bank_code);
        bankCodeText = rootView.findViewById(R.id.bank_code);
        accountBalance = rootView.findViewById(R.id.account_balance);
        msg = rootView.findViewById(R.id.msg);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PaidBankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_paid_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PaidBankItemBinding(root);
    }
}
