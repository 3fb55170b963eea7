/*
 * Binds the relogin screen: a ConstraintLayout root and seventeen child views, among them a login
 * button, a password input, a fingerprint button and switch, a keyboard container and a scrollable
 * notice, all held in final fields. inflate loads the layout and hands its root to bind, and bind
 * looks up each child by ID in a fixed order, building the instance only when every one is found.
 * The first ID not found ends binding with a NullPointerException carrying that ID's resource
 * name, so later IDs are never checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.CircleImageView;
import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSTextView;
import com.lorsatix.ui.components.DBSEditTextView;

public final class ReloginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout enableFingerprintLayout;

  @NonNull
  public final LinearLayout forgotLayout;

  @NonNull
  public final AppCompatImageButton fingerprintButton;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final DLSButton loginButton;

  @NonNull
  public final DLSTextView changeUserText;

  @NonNull
  public final ImageView closeImage;

  /**
   * Bound from ID keyboardContainerReLogin.
   */
  @NonNull
  public final FrameLayout keyboardContainer;

  @NonNull
  public final RelativeLayout noticeLayout;

  @NonNull
  public final ScrollView noticeScrollView;

  @NonNull
  public final DLSTextView noticeText;

  /**
   * Bound from ID edit_mima.
   */
  @NonNull
  public final DBSEditTextView passwordInput;

  @NonNull
  public final LinearLayout reloginContainer;

  /**
   * Bound from ID switchButton_EnableTouchId.
   */
  @NonNull
  public final SwitchCompat touchIdSwitch;

  @NonNull
  public final DLSTextView userNameText;

  @NonNull
  public final TextView forgotPasswordText;

  /**
   * Arguments are positional and several share a type: four LinearLayouts and three views of the
   * same text view class. A swap at the call in bind still compiles but wires the wrong view, so
   * keep both orders in step.
   */
  private ReloginBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout enableFingerprintLayout, @NonNull LinearLayout forgotLayout,
      @NonNull AppCompatImageButton fingerprintButton, @NonNull LinearLayout inputLayout,
      @NonNull DLSButton loginButton, @NonNull DLSTextView changeUserText,
      @NonNull ImageView closeImage, @NonNull FrameLayout keyboardContainer,
      @NonNull RelativeLayout noticeLayout, @NonNull ScrollView noticeScrollView,
      @NonNull DLSTextView noticeText, @NonNull DBSEditTextView passwordInput,
      @NonNull LinearLayout reloginContainer, @NonNull SwitchCompat touchIdSwitch,
      @NonNull DLSTextView userNameText, @NonNull TextView forgotPasswordText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.enableFingerprintLayout = enableFingerprintLayout;
    this.forgotLayout = forgotLayout;
    this.fingerprintButton = fingerprintButton;
    this.inputLayout = inputLayout;
    this.loginButton = loginButton;
    this.changeUserText = changeUserText;
    this.closeImage = closeImage;
    this.keyboardContainer = keyboardContainer;
    this.noticeLayout = noticeLayout;
    this.noticeScrollView = noticeScrollView;
    this.noticeText = noticeText;
    this.passwordInput = passwordInput;
    this.reloginContainer = reloginContainer;
    this.touchIdSwitch = touchIdSwitch;
    this.userNameText = userNameText;
    this.forgotPasswordText = forgotPasswordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here; there is no one-argument form, so callers pass a parent or null
   * explicitly.
   */
  @NonNull
  public static ReloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual so that bind gets the inflated
    // root rather than the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_relogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReloginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, not in field order. Each step sets id before
      // searching so that, after a break, id still names the failed lookup: if image_avatar is
      // absent, the three IDs before it were found and the message names image_avatar.
      id = R.id.button_login;
      // findChildViewById is generic, so its result is cast at this assignment; a view of another
      // type under this ID throws ClassCastException instead of reaching the null check.
      DLSButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.edit_mima;
      DBSEditTextView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.ib_fingerprint;
      AppCompatImageButton fingerprintButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.keyboardContainerReLogin;
      FrameLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout_enable_fingerprint;
      LinearLayout enableFingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableFingerprintLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_forgot;
      LinearLayout forgotLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_input;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Searched only among the root's descendants, like every ID here; the root's own ID is never
      // matched.
      id = R.id.relogin_container;
      LinearLayout reloginContainer = ViewBindings.findChildViewById(rootView, id);
      if (reloginContainer == null) {
        break missingId;
      }

      id = R.id.relogin_image_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.relogin_notice_layout;
      RelativeLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.relogin_notice_textView;
      DLSTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.relogin_scrollView_notice_textview;
      ScrollView noticeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noticeScrollView == null) {
        break missingId;
      }

      // A missing switch stops binding as surely as a missing button; every one of the seventeen
      // views is required.
      id = R.id.switchButton_EnableTouchId;
      SwitchCompat touchIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (touchIdSwitch == null) {
        break missingId;
      }

      id = R.id.text_change_user;
      DLSTextView changeUserText = ViewBindings.findChildViewById(rootView, id);
      if (changeUserText == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      DLSTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Last lookup; getting past it means every child was found.
      id = R.id.txt_forgot_password;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seventeen lookups, so a wrong
      // root type shows up as ClassCastException only when no child is missing.
      return new ReloginBinding((ConstraintLayout) rootView, avatarImage, enableFingerprintLayout,
          forgotLayout, fingerprintButton, inputLayout, loginButton, changeUserText, closeImage,
          keyboardContainer, noticeLayout, noticeScrollView, noticeText, passwordInput,
          reloginContainer, touchIdSwitch, userNameText, forgotPasswordText);
    }
    // Reached only through a break; converts the numeric ID into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
