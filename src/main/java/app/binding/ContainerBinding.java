/*
 * Abstract data binding for a payment container: two views fixed at construction, plus a bindable
 * PaymentViewModel that a concrete subclass stores through setModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import payment.viewmodel.PaymentViewModel;

public abstract class ContainerBinding extends ViewDataBinding {
  public final FrameLayout rootFrame;

  public final LinearLayout contentLayout;

  @Bindable
  protected PaymentViewModel model;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.contentLayout = contentLayout;
  }

  public abstract void setModel(PaymentViewModel model);
}
