/*
 * Holds direct references to the views of a voucher layout, built by the static bind method from a
 * root view that is already inflated. bind looks up each child by id in a fixed order, wraps the
 * two included layouts in IncludeBinding, and passes everything to the private constructor. The
 * first missing view stops the lookup and is reported by its resource name. The resulting object
 * exposes only these final fields, plus the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lorsatix.card_privilege.custom_views.VoucherView;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.input.DLSTextView;
import app.include.IncludeBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout anchoredLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final DLSTextView redirectView;

  @NonNull
  public final VoucherView voucherView;

  @NonNull
  public final ImageView voucherImage;

  /**
   * Wraps the included layout found by id rather than holding the raw view, so its inner views are
   * reached through this binding.
   */
  @NonNull
  public final IncludeBinding autoHomeLayout;

  @NonNull
  public final LinearLayout giftboxContainer;

  /**
   * Refers to the same object as the root view, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final IncludeBinding manualHomeLayout;

  @NonNull
  public final ConstraintLayout option1Layout;

  @NonNull
  public final DLSTextView merchantNameView;

  private VoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchoredLayout, @NonNull Guideline guideline,
      @NonNull DLSTextView redirectView, @NonNull VoucherView voucherView,
      @NonNull ImageView voucherImage, @NonNull IncludeBinding autoHomeLayout,
      @NonNull LinearLayout giftboxContainer, @NonNull ConstraintLayout containerLayout,
      @NonNull IncludeBinding manualHomeLayout, @NonNull ConstraintLayout option1Layout,
      @NonNull DLSTextView merchantNameView) {
    this.rootView = rootView;
    this.anchoredLayout = anchoredLayout;
    this.guideline = guideline;
    this.redirectView = redirectView;
    this.voucherView = voucherView;
    this.voucherImage = voucherImage;
    this.autoHomeLayout = autoHomeLayout;
    this.giftboxContainer = giftboxContainer;
    this.containerLayout = containerLayout;
    this.manualHomeLayout = manualHomeLayout;
    this.option1Layout = option1Layout;
    this.merchantNameView = merchantNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException rather than returning null when any required child is absent.
   */
  @NonNull
  public static VoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a view is missing the break leaves id naming that view
    // for the error below.
    missingId: {
      id = R.id.anchoredViewId;
      ConstraintLayout anchoredLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (anchoredLayout == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.id_redirect;
      DLSTextView redirectView = (DLSTextView) ViewBindings.findChildViewById(rootView, id);
      if (redirectView == null) {
        break missingId;
      }

      id = R.id.id_voucher_view;
      VoucherView voucherView = (VoucherView) ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      id = R.id.iv_voucher;
      ImageView voucherImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.lyt_auto_home;
      // The include is looked up as a plain View and bound only after the null check, so a missing
      // include is reported by its own id.
      View autoHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoHomeLayout == null) {
        break missingId;
      }
      IncludeBinding binding_autoHomeLayout = IncludeBinding.bind(autoHomeLayout);

      id = R.id.lyt_giftbox_container;
      LinearLayout giftboxContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftboxContainer == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check; a root that is not
      // a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.lyt_manual_home;
      View manualHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualHomeLayout == null) {
        break missingId;
      }
      IncludeBinding binding_manualHomeLayout = IncludeBinding.bind(manualHomeLayout);

      id = R.id.option1;
      ConstraintLayout option1Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (option1Layout == null) {
        break missingId;
      }

      id = R.id.tv_merchantName;
      DLSTextView merchantNameView = (DLSTextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantNameView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new VoucherBinding((ConstraintLayout) rootView, anchoredLayout, guideline,
          redirectView, voucherView, voucherImage, binding_autoHomeLayout, giftboxContainer,
          containerLayout, binding_manualHomeLayout, option1Layout, merchantNameView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
