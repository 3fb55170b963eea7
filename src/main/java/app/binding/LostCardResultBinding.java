/*
 * Abstract data binding for a lost-card result screen. It holds two ConstraintLayouts, two
 * LinearLayouts, a NestedScrollView and three text views. It declares no bindable variables.
 * Instances come from inflate, which passes fragment_lost_card_result and a binding component to
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;

public abstract class LostCardResultBinding extends ViewDataBinding {
  public final ConstraintLayout lostCardLayout;

  public final ConstraintLayout resultLayout;

  public final LinearLayout detailLayout;

  public final LinearLayout actionLayout;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView footerText;

  /**
   * The view arguments are positional, and they come in same-typed groups: two ConstraintLayouts,
   * two LinearLayouts and three TextViews. A swapped order within a group still compiles but fills
   * the wrong fields.
   */
  protected LostCardResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout lostCardLayout, ConstraintLayout resultLayout, LinearLayout detailLayout,
      LinearLayout actionLayout, NestedScrollView scrollView, TextView titleText,
      TextView messageText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lostCardLayout = lostCardLayout;
    this.resultLayout = resultLayout;
    this.detailLayout = detailLayout;
    this.actionLayout = actionLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  public static LostCardResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LostCardResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Both overloads end here; root and attachToRoot pass through unchanged, so attaching follows
    // the caller's flag.
    return inflateInternal(inflater, R.layout.fragment_lost_card_result, root, attachToRoot, component);
  }
}
