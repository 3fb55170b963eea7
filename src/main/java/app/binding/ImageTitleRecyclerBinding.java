/*
 * Abstract data binding holding a root ConstraintLayout, an image, a header layout, a title and a
 * RecyclerView. It declares no bindable variables and no inflate helpers, so instances come from a
 * concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageTitleRecyclerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final RelativeLayout headerLayout;

  public final TextView titleText;

  public final RecyclerView listView;

  /**
   * Each view is assigned once here; the fields are final, so no later code can replace them.
   */
  protected ImageTitleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, RelativeLayout headerLayout,
      TextView titleText, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.listView = listView;
  }
}
