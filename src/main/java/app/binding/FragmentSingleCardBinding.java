/*
 * Inflates one card's activation page and exposes its title, card logo, name, number, last four
 * digits, expiry input, error text and submit button. The root must be a LinearLayout: inflate
 * casts it, and getRoot returns it as one, so callers can use it without casting.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.input.DLSEditText;

/** Binding of one card's activation page (R.layout.fragment_single_card). */
public final class FragmentSingleCardBinding implements ViewBinding {
    /**
     * Held as LinearLayout so getRoot can narrow the ViewBinding return type.
     */
    @NonNull
    private final LinearLayout rootView;
    public final TextView tileTitle;
    public final ImageView creditCardLogo;
    public final TextView creditCardName;
    public final TextView creditCardNumber;
    public final TextView cardLastFourDigits;
    public final DLSEditText expiryDateInput;
    public final TextView errorMessage;
    public final Button submitButton;

    private FragmentSingleCardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tileTitle = rootView.findViewById(R.id.tile_title);
        creditCardLogo = rootView.findViewById(R.id.credit_card_logo);
        creditCardName = rootView.findViewById(R.id.credit_card_name);
        creditCardNumber = rootView.findViewById(R.id.credit_card_number);
        cardLastFourDigits = rootView.findViewById(R.id.card_last_four_digits);
        expiryDateInput = rootView.findViewById(R.id.expiry_date_input);
        errorMessage = rootView.findViewById(R.id.error_message);
        submitButton = rootView.findViewById(R.id.submit_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSingleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The nullable parent only supplies layout params here. attachToParent true then calls
        // addView on it, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_single_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentSingleCardBinding((LinearLayout) root);
    }
}
