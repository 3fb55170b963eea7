package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The collect-it-yourself home part of a voucher (layout_manual_home). */
public final class ManualHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ManualHomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualHomeBinding bind(@NonNull View rootView) {
    return new ManualHomeBinding((LinearLayout) rootView);
  }
}
