/*
 * Gives typed access to an installment-choice screen: a next-step button, six month buttons, an
 * agreement check box with its note, four container layouts and seven text views. inflate builds
 * the layout unattached, optionally adds it to the parent, and hands the root to bind. bind looks
 * up all nineteen views in a fixed order and either returns a binding holding every one or throws.
 * Because the constructor is private and called only after those checks, no view field of a built
 * binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InstallmentButtonItem;

public final class InstallmentChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to FrameLayout.
   */
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so when several ids are absent the error names btnNextStep before any
   * month button.
   */
  public final Button nextStepButton;

  /**
   * buttonMonth0 to buttonMonth5 come from button_month_0 to button_month_5. The digit in each
   * name matches its id suffix, so index-based code can rely on that mapping.
   */
  public final InstallmentButtonItem buttonMonth0;

  public final InstallmentButtonItem buttonMonth1;

  public final InstallmentButtonItem buttonMonth2;

  public final InstallmentButtonItem buttonMonth3;

  public final InstallmentButtonItem buttonMonth4;

  public final InstallmentButtonItem buttonMonth5;

  public final CheckBox agreeCheckBox;

  public final LinearLayout checkboxLayout;

  public final LinearLayout line1Layout;

  public final LinearLayout line2Layout;

  public final LinearLayout upsideLayout;

  public final TextView agreeNoteText;

  public final TextView titleText;

  public final TextView annualRateText;

  public final TextView installmentAmountText;

  public final TextView amountPerPeriodText;

  public final TextView periodsText;

  public final TextView detailsText;

  /**
   * Parameters monthButton0 to monthButton5 fill buttonMonth0 to buttonMonth5 by position. All six
   * share one type, so a swapped argument in bind would compile and silently reorder the buttons.
   */
  private InstallmentChooseBinding(FrameLayout rootView, Button nextStepButton,
      InstallmentButtonItem monthButton0, InstallmentButtonItem monthButton1,
      InstallmentButtonItem monthButton2, InstallmentButtonItem monthButton3,
      InstallmentButtonItem monthButton4, InstallmentButtonItem monthButton5,
      CheckBox agreeCheckBox, LinearLayout checkboxLayout,
      LinearLayout line1Layout, LinearLayout line2Layout,
      LinearLayout upsideLayout, TextView agreeNoteText,
      TextView titleText, TextView annualRateText,
      TextView installmentAmountText, TextView amountPerPeriodText,
      TextView periodsText, TextView detailsText) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.buttonMonth0 = monthButton0;
    this.buttonMonth1 = monthButton1;
    this.buttonMonth2 = monthButton2;
    this.buttonMonth3 = monthButton3;
    this.buttonMonth4 = monthButton4;
    this.buttonMonth5 = monthButton5;
    this.agreeCheckBox = agreeCheckBox;
    this.checkboxLayout = checkboxLayout;
    this.line1Layout = line1Layout;
    this.line2Layout = line2Layout;
    this.upsideLayout = upsideLayout;
    this.agreeNoteText = agreeNoteText;
    this.titleText = titleText;
    this.annualRateText = annualRateText;
    this.installmentAmountText = installmentAmountText;
    this.amountPerPeriodText = amountPerPeriodText;
    this.periodsText = periodsText;
    this.detailsText = detailsText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_unbilled_installment_choose and returns its binding. A true attachToParent
   * with a null parent throws NullPointerException at addView.
   */
  public static InstallmentChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; bind
    // then casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_unbilled_installment_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen lookups run in the order below. The first null breaks out of the labeled block, and
   * any views found before it are not returned.
   */
  public static InstallmentChooseBinding bind(View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is rewritten before each lookup, so after a break it still holds the id that failed.
      id = R.id.btnNextStep;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      // Example: if only button_month_3 is absent, the lookups for buttons 0 to 2 succeed, the
      // break leaves id as R.id.button_month_3, and the message ends with that entry name.
      id = R.id.button_month_0;
      InstallmentButtonItem monthButton0 = ViewBindings.findChildViewById(rootView, id);
      if (monthButton0 == null) {
        break missingId;
      }

      id = R.id.button_month_1;
      InstallmentButtonItem monthButton1 = ViewBindings.findChildViewById(rootView, id);
      if (monthButton1 == null) {
        break missingId;
      }

      id = R.id.button_month_2;
      InstallmentButtonItem monthButton2 = ViewBindings.findChildViewById(rootView, id);
      if (monthButton2 == null) {
        break missingId;
      }

      id = R.id.button_month_3;
      InstallmentButtonItem monthButton3 = ViewBindings.findChildViewById(rootView, id);
      if (monthButton3 == null) {
        break missingId;
      }

      id = R.id.button_month_4;
      InstallmentButtonItem monthButton4 = ViewBindings.findChildViewById(rootView, id);
      if (monthButton4 == null) {
        break missingId;
      }

      id = R.id.button_month_5;
      InstallmentButtonItem monthButton5 = ViewBindings.findChildViewById(rootView, id);
      if (monthButton5 == null) {
        break missingId;
      }

      id = R.id.checkbox_agree_notes;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.linearLayout_checkbox;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_line1;
      LinearLayout line1Layout = ViewBindings.findChildViewById(rootView, id);
      if (line1Layout == null) {
        break missingId;
      }

      id = R.id.linearLayout_line2;
      LinearLayout line2Layout = ViewBindings.findChildViewById(rootView, id);
      if (line2Layout == null) {
        break missingId;
      }

      // The four container layouts are checked between the check box and the text views; this
      // order decides which missing id is reported first.
      id = R.id.linearLayout_upside;
      LinearLayout upsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (upsideLayout == null) {
        break missingId;
      }

      // Every text view is required, including the note beside the check box, so a layout variant
      // lacking any one of them cannot be bound.
      id = R.id.text_agree_notes;
      TextView agreeNoteText = ViewBindings.findChildViewById(rootView, id);
      if (agreeNoteText == null) {
        break missingId;
      }

      id = R.id.textView_choose_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textview_annual_interest_rate;
      TextView annualRateText = ViewBindings.findChildViewById(rootView, id);
      if (annualRateText == null) {
        break missingId;
      }

      id = R.id.textview_installment_amount;
      TextView installmentAmountText = ViewBindings.findChildViewById(rootView, id);
      if (installmentAmountText == null) {
        break missingId;
      }

      id = R.id.textview_installment_amount_per_period;
      TextView amountPerPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (amountPerPeriodText == null) {
        break missingId;
      }

      id = R.id.textview_number_of_periods;
      TextView periodsText = ViewBindings.findChildViewById(rootView, id);
      if (periodsText == null) {
        break missingId;
      }

      id = R.id.tv_view_monthly_payment_details;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null. The cast throws
      // ClassCastException if rootView is not a FrameLayout.
      return new InstallmentChooseBinding((FrameLayout) rootView, nextStepButton, monthButton0,
          monthButton1, monthButton2, monthButton3, monthButton4, monthButton5, agreeCheckBox,
          checkboxLayout, line1Layout, line2Layout, upsideLayout, agreeNoteText, titleText,
          annualRateText, installmentAmountText, amountPerPeriodText, periodsText, detailsText);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/button_month_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
