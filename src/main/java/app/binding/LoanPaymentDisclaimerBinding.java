/*
 * Declares the abstract binding for the loan payment disclaimer list item, which exposes a
 * bindable NoteListDetail and inflates its layout through data binding; a concrete subclass
 * supplies setNoteItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.services.http.mode.NoteListDetail;

public abstract class LoanPaymentDisclaimerBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected NoteListDetail noteItem;

  protected LoanPaymentDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LoanPaymentDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoanPaymentDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the adapter item layout and returns its binding, which is cast here
    // to this type.
    return (LoanPaymentDisclaimerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_loan_payment_disclaimer, root, attachToRoot, component);
  }

  public abstract void setNoteItem(@Nullable NoteListDetail noteItem);
}
