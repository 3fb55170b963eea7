package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The automatically delivered home part of a voucher (layout_auto_home). */
public final class AutoHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AutoHomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoHomeBinding bind(@NonNull View rootView) {
    return new AutoHomeBinding((LinearLayout) rootView);
  }
}
