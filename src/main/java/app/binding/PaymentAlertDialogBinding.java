/*
 * Binds a payment alert dialog layout: a title, a content text and an OK button under a
 * ConstraintLayout root. inflate creates the layout, and bind finds the three children by id in
 * order. If one is absent, bind throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.button.DLSButton;

public final class PaymentAlertDialogBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final DLSButton okButton;

  public final TextView contentText;

  public final TextView titleText;

  private PaymentAlertDialogBinding(ConstraintLayout rootLayout,
      DLSButton okButton, TextView contentText, TextView titleText) {
    this.rootLayout = rootLayout;
    this.okButton = okButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds the view detached, with no parent, and leaves the caller to place it, for example as a
   * dialog's content.
   */
  public static PaymentAlertDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentAlertDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentAlertDialogBinding bind(View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The lookup order is button_ok, then the content text, then the title. When two are
      // missing, the earlier one in this order is reported.
      id = R.id.button_ok;
      DLSButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.custom_dialog_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.custom_dialog_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new PaymentAlertDialogBinding((ConstraintLayout) rootView, okButton, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
