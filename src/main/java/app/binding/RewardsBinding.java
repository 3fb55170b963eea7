/*
 * Binds a rewards layout whose LinearLayout root holds twenty-seven child views found by ID:
 * numbered text fields and labels, seven numbered RelativeLayout rows, separators, a button and
 * detail containers. There is no inflate, so bind works on a view that was inflated elsewhere. It
 * casts the root first, then looks up each child in alphabetical order of ID name. All lookups
 * must succeed before the constructor runs; the first miss throws a NullPointerException naming
 * that ID and skips the rest.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class RewardsBinding implements ViewBinding {
  /**
   * Private and the same object as contentLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountSymbol;

  @NonNull
  public final TextView amountSymbol2;

  /**
   * Typed as plain View, so a view of any class under this ID binds without a cast error; the same
   * holds for the second separator.
   */
  @NonNull
  public final View cardSeparator;

  @NonNull
  public final View cardSeparatorAmountDetails;

  /**
   * The only Button in the binding; a different view type under its ID fails at the cast in bind.
   */
  @NonNull
  public final Button exchangeButton;

  @NonNull
  public final TextView currentBillAmount;

  @NonNull
  public final TextView availableBalanceTitle;

  /**
   * Same object as rootView, cast at the very start of bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout redeemSection;

  /**
   * The numbered fields run 1 to 5 and each must exist under its own reward_point_field ID.
   */
  @NonNull
  public final TextView rewardPointField1;

  @NonNull
  public final TextView rewardPointField2;

  @NonNull
  public final TextView rewardPointField3;

  @NonNull
  public final TextView rewardPointField4;

  @NonNull
  public final TextView rewardPointField5;

  /**
   * Labels are numbered 1 to 5 like the fields, under reward_point_label IDs.
   */
  @NonNull
  public final TextView rewardPointLabel1;

  @NonNull
  public final TextView rewardPointLabel2;

  @NonNull
  public final TextView rewardPointLabel3;

  @NonNull
  public final TextView rewardPointLabel4;

  @NonNull
  public final TextView rewardPointLabel5;

  /**
   * Rows are numbered 1 to 7, two more than the fields and labels.
   */
  @NonNull
  public final RelativeLayout rewardPointLayout1;

  @NonNull
  public final RelativeLayout rewardPointLayout2;

  @NonNull
  public final RelativeLayout rewardPointLayout3;

  @NonNull
  public final RelativeLayout rewardPointLayout4;

  @NonNull
  public final RelativeLayout rewardPointLayout5;

  /**
   * Layouts 6 and 7 have no numbered field or label in this binding.
   */
  @NonNull
  public final RelativeLayout rewardPointLayout6;

  @NonNull
  public final RelativeLayout rewardPointLayout7;

  @NonNull
  public final LinearLayout rewardsDetails;

  @NonNull
  public final TextView unBillAmount;

  /**
   * Twenty-nine positional arguments, fifteen of them TextView and eight RelativeLayout, so two
   * swapped arguments of the same type still compile and bind the wrong view. Keep this order in
   * step with the call in bind.
   */
  private RewardsBinding(@NonNull LinearLayout rootView, @NonNull TextView amountSymbol,
      @NonNull TextView amountSymbol2, @NonNull View cardSeparator,
      @NonNull View cardSeparatorAmountDetails, @NonNull Button exchangeButton,
      @NonNull TextView currentBillAmount, @NonNull TextView availableBalanceTitle,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout redeemSection,
      @NonNull TextView rewardPointField1, @NonNull TextView rewardPointField2,
      @NonNull TextView rewardPointField3, @NonNull TextView rewardPointField4,
      @NonNull TextView rewardPointField5, @NonNull TextView rewardPointLabel1,
      @NonNull TextView rewardPointLabel2, @NonNull TextView rewardPointLabel3,
      @NonNull TextView rewardPointLabel4, @NonNull TextView rewardPointLabel5,
      @NonNull RelativeLayout rewardPointLayout1, @NonNull RelativeLayout rewardPointLayout2,
      @NonNull RelativeLayout rewardPointLayout3, @NonNull RelativeLayout rewardPointLayout4,
      @NonNull RelativeLayout rewardPointLayout5, @NonNull RelativeLayout rewardPointLayout6,
      @NonNull RelativeLayout rewardPointLayout7, @NonNull LinearLayout rewardsDetails,
      @NonNull TextView unBillAmount) {
    this.rootView = rootView;
    this.amountSymbol = amountSymbol;
    this.amountSymbol2 = amountSymbol2;
    this.cardSeparator = cardSeparator;
    this.cardSeparatorAmountDetails = cardSeparatorAmountDetails;
    this.exchangeButton = exchangeButton;
    this.currentBillAmount = currentBillAmount;
    this.availableBalanceTitle = availableBalanceTitle;
    this.contentLayout = contentLayout;
    this.redeemSection = redeemSection;
    this.rewardPointField1 = rewardPointField1;
    this.rewardPointField2 = rewardPointField2;
    this.rewardPointField3 = rewardPointField3;
    this.rewardPointField4 = rewardPointField4;
    this.rewardPointField5 = rewardPointField5;
    this.rewardPointLabel1 = rewardPointLabel1;
    this.rewardPointLabel2 = rewardPointLabel2;
    this.rewardPointLabel3 = rewardPointLabel3;
    this.rewardPointLabel4 = rewardPointLabel4;
    this.rewardPointLabel5 = rewardPointLabel5;
    this.rewardPointLayout1 = rewardPointLayout1;
    this.rewardPointLayout2 = rewardPointLayout2;
    this.rewardPointLayout3 = rewardPointLayout3;
    this.rewardPointLayout4 = rewardPointLayout4;
    this.rewardPointLayout5 = rewardPointLayout5;
    this.rewardPointLayout6 = rewardPointLayout6;
    this.rewardPointLayout7 = rewardPointLayout7;
    this.rewardsDetails = rewardsDetails;
    this.unBillAmount = unBillAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view already inflated; the root must be a LinearLayout and must contain every listed
   * ID below it.
   */
  @NonNull
  public static RewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when every child exists.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Each step sets id before searching, so after a break id still names the lookup that
      // returned null. For example, if reward_point_label_3 is absent, labels 1 and 2 were found
      // and the message names label 3.
      id = R.id.amount_symbol;
      TextView amountSymbol = ViewBindings.findChildViewById(rootView, id);
      if (amountSymbol == null) {
        break missingId;
      }

      id = R.id.amount_symbol2;
      TextView amountSymbol2 = ViewBindings.findChildViewById(rootView, id);
      if (amountSymbol2 == null) {
        break missingId;
      }

      id = R.id.button_exchange;
      // findChildViewById is generic, so the result is cast to Button at this assignment; a view
      // of another type under this ID throws ClassCastException rather than reaching the null
      // check.
      Button exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      // As a plain View, this lookup fails only when the ID is absent, never because of the view's
      // type.
      id = R.id.card_separator;
      View cardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardSeparator == null) {
        break missingId;
      }

      id = R.id.card_separator_amount_details;
      View cardSeparatorAmountDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardSeparatorAmountDetails == null) {
        break missingId;
      }

      id = R.id.redeem_section;
      RelativeLayout redeemSection = ViewBindings.findChildViewById(rootView, id);
      if (redeemSection == null) {
        break missingId;
      }

      // The numbered groups run fields 1 to 5, labels 1 to 5, then layouts 1 to 7; any one missing
      // from the layout stops binding for the whole view.
      id = R.id.reward_point_field_1;
      TextView rewardPointField1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointField1 == null) {
        break missingId;
      }

      id = R.id.reward_point_field_2;
      TextView rewardPointField2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointField2 == null) {
        break missingId;
      }

      id = R.id.reward_point_field_3;
      TextView rewardPointField3 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointField3 == null) {
        break missingId;
      }

      id = R.id.reward_point_field_4;
      TextView rewardPointField4 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointField4 == null) {
        break missingId;
      }

      id = R.id.reward_point_field_5;
      TextView rewardPointField5 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointField5 == null) {
        break missingId;
      }

      id = R.id.reward_point_label_1;
      TextView rewardPointLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLabel1 == null) {
        break missingId;
      }

      id = R.id.reward_point_label_2;
      TextView rewardPointLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLabel2 == null) {
        break missingId;
      }

      id = R.id.reward_point_label_3;
      TextView rewardPointLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLabel3 == null) {
        break missingId;
      }

      id = R.id.reward_point_label_4;
      TextView rewardPointLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLabel4 == null) {
        break missingId;
      }

      id = R.id.reward_point_label_5;
      TextView rewardPointLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLabel5 == null) {
        break missingId;
      }

      id = R.id.reward_point_layout_1;
      RelativeLayout rewardPointLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLayout1 == null) {
        break missingId;
      }

      id = R.id.reward_point_layout_2;
      RelativeLayout rewardPointLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLayout2 == null) {
        break missingId;
      }

      id = R.id.reward_point_layout_3;
      RelativeLayout rewardPointLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLayout3 == null) {
        break missingId;
      }

      id = R.id.reward_point_layout_4;
      RelativeLayout rewardPointLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLayout4 == null) {
        break missingId;
      }

      id = R.id.reward_point_layout_5;
      RelativeLayout rewardPointLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLayout5 == null) {
        break missingId;
      }

      id = R.id.reward_point_layout_6;
      RelativeLayout rewardPointLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLayout6 == null) {
        break missingId;
      }

      id = R.id.reward_point_layout_7;
      RelativeLayout rewardPointLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointLayout7 == null) {
        break missingId;
      }

      // Searched only among the root's descendants, like every ID here; the root's own ID is never
      // matched.
      id = R.id.rewards_details;
      LinearLayout rewardsDetails = ViewBindings.findChildViewById(rootView, id);
      if (rewardsDetails == null) {
        break missingId;
      }

      id = R.id.text_current_bill_amount;
      TextView currentBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentBillAmount == null) {
        break missingId;
      }

      id = R.id.text_un_bill_amount;
      TextView unBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (unBillAmount == null) {
        break missingId;
      }

      // Last of the twenty-seven lookups; getting past it means every child was found.
      id = R.id.textView_available_balance_title;
      TextView availableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, not the lookup order above;
      // contentLayout and the first argument are the same root.
      return new RewardsBinding((LinearLayout) rootView, amountSymbol, amountSymbol2, cardSeparator,
          cardSeparatorAmountDetails, exchangeButton, currentBillAmount, availableBalanceTitle,
          contentLayout, redeemSection, rewardPointField1, rewardPointField2, rewardPointField3,
          rewardPointField4, rewardPointField5, rewardPointLabel1, rewardPointLabel2,
          rewardPointLabel3, rewardPointLabel4, rewardPointLabel5, rewardPointLayout1,
          rewardPointLayout2, rewardPointLayout3, rewardPointLayout4, rewardPointLayout5,
          rewardPointLayout6, rewardPointLayout7, rewardsDetails, unBillAmount);
    }
    // Reached only through a break; converts the numeric ID into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
