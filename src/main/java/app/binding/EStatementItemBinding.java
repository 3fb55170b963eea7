/*
 * Abstract data binding for one e-statement list row, holding its icon, arrow, title and divider.
 * It has two bindable values, the EStatement shown and an EStatementListener, whose setters a
 * concrete subclass implements. Rows are built through inflate, which hands the row layout to
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.EStatementListener;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement;
import com.lorsatix.dlscore.components.input.DLSTextView;

public abstract class EStatementItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ImageView arrowIcon;

  public final DLSTextView titleText;

  public final View divider;

  @Bindable
  protected EStatement eStatement;

  @Bindable
  protected EStatementListener itemData;

  protected EStatementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView arrowIcon, DLSTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setEStatement(EStatement eStatement);

  public abstract void setItemData(EStatementListener itemData);

  public static EStatementItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers without a component of their own can
    // use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EStatementItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot reach inflateInternal unchanged, so whether the row is attached
    // follows the caller's flag.
    return inflateInternal(inflater, R.layout.adapter_item_e_statement, root, attachToRoot, component);
  }
}
