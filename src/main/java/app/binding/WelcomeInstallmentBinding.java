/*
 * Gives typed access to the ten required children of the fragment_installment_setting_welcome
 * layout, whose root is a ConstraintLayout. inflate builds the hierarchy and hands its root to
 * bind. bind looks the children up one by one in a fixed order and constructs the binding only
 * after all are found. Three of the fields are Guideline views; they are required just like the
 * visible widgets, so removing one from the layout makes bind throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class WelcomeInstallmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline fragmentInstallmentSettingTopNoteGlH30;

  @NonNull
  public final LinearLayout fragmentInstallmentSettingWelcomeBottomNoteLayout;

  @NonNull
  public final Button fragmentInstallmentSettingWelcomeBtnNextStep;

  @NonNull
  public final Guideline fragmentInstallmentSettingWelcomeGlH10;

  @NonNull
  public final Guideline fragmentInstallmentSettingWelcomeGlH85;

  @NonNull
  public final ImageView fragmentInstallmentSettingWelcomeImvIcon;

  @NonNull
  public final TextView fragmentInstallmentSettingWelcomeTvBottomNote;

  @NonNull
  public final TextView fragmentInstallmentSettingWelcomeTvTitle;

  @NonNull
  public final TextView fragmentInstallmentSettingWelcomeTvTopNote;

  @NonNull
  public final RelativeLayout relativeLayoutBottom;

  /**
   * Private so the only way in is bind, which passes the ten children in the same order it looked
   * them up.
   */
  private WelcomeInstallmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline fragmentInstallmentSettingTopNoteGlH30,
      @NonNull LinearLayout fragmentInstallmentSettingWelcomeBottomNoteLayout,
      @NonNull Button fragmentInstallmentSettingWelcomeBtnNextStep,
      @NonNull Guideline fragmentInstallmentSettingWelcomeGlH10,
      @NonNull Guideline fragmentInstallmentSettingWelcomeGlH85,
      @NonNull ImageView fragmentInstallmentSettingWelcomeImvIcon,
      @NonNull TextView fragmentInstallmentSettingWelcomeTvBottomNote,
      @NonNull TextView fragmentInstallmentSettingWelcomeTvTitle,
      @NonNull TextView fragmentInstallmentSettingWelcomeTvTopNote,
      @NonNull RelativeLayout relativeLayoutBottom) {
    // Each parameter is stored unchanged under the field of the same name; no view is touched or
    // configured here.
    this.rootView = rootView;
    this.fragmentInstallmentSettingTopNoteGlH30 = fragmentInstallmentSettingTopNoteGlH30;
    this.fragmentInstallmentSettingWelcomeBottomNoteLayout = fragmentInstallmentSettingWelcomeBottomNoteLayout;
    this.fragmentInstallmentSettingWelcomeBtnNextStep = fragmentInstallmentSettingWelcomeBtnNextStep;
    this.fragmentInstallmentSettingWelcomeGlH10 = fragmentInstallmentSettingWelcomeGlH10;
    this.fragmentInstallmentSettingWelcomeGlH85 = fragmentInstallmentSettingWelcomeGlH85;
    this.fragmentInstallmentSettingWelcomeImvIcon = fragmentInstallmentSettingWelcomeImvIcon;
    this.fragmentInstallmentSettingWelcomeTvBottomNote = fragmentInstallmentSettingWelcomeTvBottomNote;
    this.fragmentInstallmentSettingWelcomeTvTitle = fragmentInstallmentSettingWelcomeTvTitle;
    this.fragmentInstallmentSettingWelcomeTvTopNote = fragmentInstallmentSettingWelcomeTvTopNote;
    this.relativeLayoutBottom = relativeLayoutBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; when inflate was called with attachToParent true, this root
    // is already a child of parent.
    return rootView;
  }

  @NonNull
  public static WelcomeInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters generated by
    // parent, and the returned view stays the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_installment_setting_welcome, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static WelcomeInstallmentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the throw below, leaving id set to that lookup; if only
    // relativeLayout_bottom were absent, the nine lookups before it succeed and the exception
    // names that id.
    missingId: {
      id = R.id.fragment_installment_setting_top_note_gl_h_30;
      // findChildViewById searches beneath the root, never the root itself; if rootView is not a
      // ViewGroup, every lookup returns null and this first id is the one reported.
      Guideline fragmentInstallmentSettingTopNoteGlH30 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingTopNoteGlH30 == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_bottom_note_layout;
      LinearLayout fragmentInstallmentSettingWelcomeBottomNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeBottomNoteLayout == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_btn_NextStep;
      Button fragmentInstallmentSettingWelcomeBtnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeBtnNextStep == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_gl_h_10;
      Guideline fragmentInstallmentSettingWelcomeGlH10 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeGlH10 == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_gl_h_85;
      Guideline fragmentInstallmentSettingWelcomeGlH85 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeGlH85 == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_imv_icon;
      ImageView fragmentInstallmentSettingWelcomeImvIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeImvIcon == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_tv_bottom_note;
      TextView fragmentInstallmentSettingWelcomeTvBottomNote = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeTvBottomNote == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_tv_title;
      TextView fragmentInstallmentSettingWelcomeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeTvTitle == null) {
        break missingId;
      }

      id = R.id.fragment_installment_setting_welcome_tv_top_note;
      TextView fragmentInstallmentSettingWelcomeTvTopNote = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInstallmentSettingWelcomeTvTopNote == null) {
        break missingId;
      }

      id = R.id.relativeLayout_bottom;
      RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // after all ten lookups have already succeeded.
      return new WelcomeInstallmentBinding((ConstraintLayout) rootView,
          fragmentInstallmentSettingTopNoteGlH30, fragmentInstallmentSettingWelcomeBottomNoteLayout,
          fragmentInstallmentSettingWelcomeBtnNextStep, fragmentInstallmentSettingWelcomeGlH10,
          fragmentInstallmentSettingWelcomeGlH85, fragmentInstallmentSettingWelcomeImvIcon,
          fragmentInstallmentSettingWelcomeTvBottomNote, fragmentInstallmentSettingWelcomeTvTitle,
          fragmentInstallmentSettingWelcomeTvTopNote, relativeLayoutBottom);
    }
    // getResourceName resolves the numeric id to package:type/entry, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
