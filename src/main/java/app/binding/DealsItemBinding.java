/*
 * Binds a deals item layout: the ConstraintLayout root plus an ImageView and a TextView looked up
 * by ID. With no inflate method here, the view must already exist, and bind either returns all
 * three or throws a NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class DealsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDealImage;

  /**
   * Same object as the root, obtained by casting it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView localDealsView;

  private DealsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noDealImage,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView localDealsView) {
    this.rootView = rootView;
    this.noDealImage = noDealImage;
    this.rootLayout = rootLayout;
    this.localDealsView = localDealsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when both children exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_nodeal;
      ImageView noDealImage = ViewBindings.findChildViewById(rootView, id);
      if (noDealImage == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that the error path reports the exact ID that came
      // back null.
      id = R.id.viewlocalDeals;
      TextView localDealsView = ViewBindings.findChildViewById(rootView, id);
      if (localDealsView == null) {
        break missingId;
      }

      return new DealsItemBinding((ConstraintLayout) rootView, noDealImage, rootLayout,
          localDealsView);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
