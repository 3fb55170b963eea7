/*
 * Gives typed access to the twelve required child views of the fragment_unbilled_installment_list
 * layout under a FrameLayout root. inflate creates the view hierarchy and delegates to bind. bind
 * looks each child up in a fixed order and either builds the instance through the private
 * constructor or throws, so a returned binding never holds a null field. Fields take shorter names
 * than the constructor parameters; for example btnNextStep becomes nextButton and listViewUnbilled
 * becomes unbilledList.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.input.DLSTextView;

public final class UnbilledListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ListView unbilledList;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final TextView test;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView listHeaderText;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final DLSTextView cancelText;

  @NonNull
  public final DLSTextView titleText;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private UnbilledListBinding(@NonNull FrameLayout rootView, @NonNull Button btnNextStep,
      @NonNull Toolbar installmentToolbar, @NonNull ListView listViewUnbilled,
      @NonNull RelativeLayout relativeLayoutBottom, @NonNull RelativeLayout relativeLayoutFilter,
      @NonNull TextView test, @NonNull TextView textAmount, @NonNull TextView textCount,
      @NonNull TextView textListHeader, @NonNull TextView textNote, @NonNull DLSTextView tvCancel,
      @NonNull DLSTextView tvTitle) {
    this.rootView = rootView;
    this.nextButton = btnNextStep;
    this.toolbar = installmentToolbar;
    this.unbilledList = listViewUnbilled;
    this.relativeLayoutBottom = relativeLayoutBottom;
    this.filterLayout = relativeLayoutFilter;
    this.test = test;
    this.amountText = textAmount;
    this.countText = textCount;
    this.listHeaderText = textListHeader;
    this.textNote = textNote;
    this.cancelText = tvCancel;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received.
    return rootView;
  }

  @NonNull
  public static UnbilledListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the root's layout parameters,
    // and the call returns the inflated root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_unbilled_installment_list, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but passing null with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout missing a child throws even though its
    // root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static UnbilledListBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out to the throw, and id keeps that lookup's id; with tv_cancel
    // absent, the first ten checks pass and the message names tv_cancel.
    missingId: {
      id = R.id.btnNextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.installment_toolbar;
      Toolbar installmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (installmentToolbar == null) {
        break missingId;
      }

      id = R.id.listView_unbilled;
      ListView listViewUnbilled = ViewBindings.findChildViewById(rootView, id);
      if (listViewUnbilled == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      id = R.id.relativeLayout_filter;
      RelativeLayout relativeLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutFilter == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_list_header;
      TextView textListHeader = ViewBindings.findChildViewById(rootView, id);
      if (textListHeader == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      DLSTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DLSTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // FrameLayout.
      return new UnbilledListBinding((FrameLayout) rootView, btnNextStep, installmentToolbar,
          listViewUnbilled, relativeLayoutBottom, relativeLayoutFilter, test, textAmount, textCount,
          textListHeader, textNote, tvCancel, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
