/*
 * Describes an entry form with amount and note inputs, term and fee labels, and submit and cancel
 * buttons. Concrete subclasses pass the views to the constructor and implement setData. This class
 * holds no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSEditText;
import com.lorsatix.dlscore.components.input.DLSTextView;

import app.onboarding.CitiOnboardingViewModel;

/**
 * Holder for the input form's eleven views plus a bindable CitiOnboardingViewModel. The view fields
 * are fixed at construction, and the model is replaced through setData.
 */
public abstract class InputFormBinding extends ViewDataBinding {
  public final DLSButton submitButton;

  public final DLSButton cancelButton;

  public final ConstraintLayout formLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final DLSEditText inputAmount;

  public final DLSTextView labelAmount;

  public final TextView labelNote;

  public final DLSEditText inputNote;

  public final DLSTextView labelTerm;

  public final DLSTextView labelFee;

  /**
   * The field is protected and bindable, so code outside the package and its subclasses can set it
   * only through setData.
   */
  @Bindable
  protected CitiOnboardingViewModel data;

  /**
   * The eleven view arguments are positional, and several share a type: three ConstraintLayouts,
   * two DLSEditTexts and three DLSTextViews. A subclass that swaps two of them still compiles but
   * fills the wrong fields.
   */
  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DLSButton submitButton, DLSButton cancelButton, ConstraintLayout formLayout,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, DLSEditText inputAmount,
      DLSTextView labelAmount, TextView labelNote, DLSEditText inputNote, DLSTextView labelTerm,
      DLSTextView labelFee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.formLayout = formLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.inputAmount = inputAmount;
    this.labelAmount = labelAmount;
    this.labelNote = labelNote;
    this.inputNote = inputNote;
    this.labelTerm = labelTerm;
    this.labelFee = labelFee;
  }

  public abstract void setData(CitiOnboardingViewModel data);
}
