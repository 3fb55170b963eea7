/*
 * Wraps an inflated card activation layout, exposing its LinearLayout root and one FrameLayout
 * child as final fields. An instance comes from inflate, which loads the layout and then hands its
 * root to bind, or from bind given a view that is already inflated. If the frame's ID is not
 * found, bind throws a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class ActivityCardActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, cast in bind and kept under a second name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout fragmentContent;

  private ActivityCardActivationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout fragmentContent) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done by hand below so
    // that bind receives the inflated root rather than the parent. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_card_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardActivationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error path; id
    // holds the ID being searched, so the message names the missing view.
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after the frame was
      // found.
      LinearLayout container = (LinearLayout) rootView;

      return new ActivityCardActivationBinding((LinearLayout) rootView, container,
          fragmentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
