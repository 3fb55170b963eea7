/*
 * Inflates the payment home layout and keeps a reference to each of its views: the notice
 * container, three payment buttons for the card bill, and three for the loan inside the loan
 * section. The constructor is private, so the static inflate is the only way to build one. It
 * inflates, optionally attaches, then looks up every view once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.PaymentButton;

/** View binding of fragment_payment_home.xml: the auto-pay notice, the card bill's and the loan's payment choices. */
public final class FragmentPaymentHomeBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout noticeContainer;
    public final PaymentButton dbsPaymentButton;
    public final PaymentButton otherBankPaymentButton;
    public final PaymentButton convenientStorePaymentButton;
    /**
     * Typed as a plain View, so any view class the layout uses for the loan section fits.
     */
    public final View loanpaymentlayout;
    public final PaymentButton loanDbsPaymentButton;
    public final PaymentButton loanOtherBankPaymentButton;
    public final PaymentButton loanConvenientStorePaymentButton;

    private FragmentPaymentHomeBinding(View rootView) {
        this.rootView = rootView;
        noticeContainer = rootView.findViewById(R.id.noticeContainer);
        dbsPaymentButton = rootView.findViewById(R.id.dbsPaymentButton);
        otherBankPaymentButton = rootView.findViewById(R.id.otherBankPaymentButton);
        convenientStorePaymentButton = rootView.findViewById(R.id.convenientStorePaymentButton);
        loanpaymentlayout = rootView.findViewById(R.id.loanpaymentlayout);
        loanDbsPaymentButton = rootView.findViewById(R.id.loanDbsPaymentButton);
        loanOtherBankPaymentButton = rootView.findViewById(R.id.loanOtherBankPaymentButton);
        loanConvenientStorePaymentButton = rootView.findViewById(R.id.loanConvenientStorePaymentButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPaymentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflated root gets layout params from it, but attaching is
        // deferred. With attachToParent true the parent must be non-null, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_payment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPaymentHomeBinding(root);
    }
}
