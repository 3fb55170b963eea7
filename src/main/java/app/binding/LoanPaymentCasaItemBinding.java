/*
 * Declares the data binding for a loan payment list row, holding five views as final fields and
 * two @Bindable values: an account view from CasaAccountAdapter and a CASAData. The class is
 * abstract and leaves both setters to a subclass. Instances come from inflate, which has
 * ViewDataBinding.inflateInternal load the row layout and return its binding typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData;
import com.lorsatix.cardplus.tw.view.element.CircleImageView;
import com.lorsatix.ui.components.DBSTextView;
import app.ui.adapter.CasaAccountAdapter;

public abstract class LoanPaymentCasaItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DBSTextView amountText;

  @NonNull
  public final DBSTextView subtitleText;

  @NonNull
  public final DBSTextView titleText;

  /**
   * Starts null; nothing in this class assigns it, so its value depends on the subclass setter.
   */
  @Bindable
  protected CasaAccountAdapter.CasaAccountView mCasaAccount;

  @Bindable
  protected CASAData mCasaData;

  protected LoanPaymentCasaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ConstraintLayout rootView, DBSTextView amountText,
      DBSTextView subtitleText, DBSTextView titleText) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.rootView = rootView;
    this.amountText = amountText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setCasaAccount(@Nullable CasaAccountAdapter.CasaAccountView casaAccount);

  public abstract void setCasaData(@Nullable CASAData casaData);

  @NonNull
  public static LoanPaymentCasaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoanPaymentCasaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged, so with attachToRoot true the row is added to
    // root; the binding returned is still the row's.
    return ViewDataBinding.<LoanPaymentCasaItemBinding>inflateInternal(inflater, R.layout.adapter_item_loan_payment_casa_account_list, root, attachToRoot, component);
  }
}
