/*
 * Binds the logout layout: a LinearLayout root, a FrameLayout child, and an included sub-layout
 * whose view is passed to IncludeBinding.bind and whose result is kept as a field. inflate loads
 * the layout and passes its root to bind, while bind can also be called on a view inflated
 * elsewhere. Lookups run in a fixed order, and the first one that fails stops binding with a
 * NullPointerException that carries that ID's resource name.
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

import app.include.IncludeBinding;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * Built by IncludeBinding.bind from the view that carries ID include, not from the root.
   */
  @NonNull
  public final IncludeBinding includeBinding;

  private ActivityLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull FrameLayout fragmentContent,
      @NonNull IncludeBinding includeBinding) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.fragmentContent = fragmentContent;
    this.includeBinding = includeBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual so bind gets the inflated root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // Reassigned before the second lookup so that, if the include is missing, the error names it
      // rather than fragment_content.
      id = R.id.include;
      View includeBinding = ViewBindings.findChildViewById(rootView, id);
      if (includeBinding == null) {
        break missingId;
      }
      // Runs only after both lookups succeed; anything it throws passes straight out of bind.
      IncludeBinding binding_includeBinding = IncludeBinding.bind(includeBinding);

      // Same object as rootView; a root that is not a LinearLayout throws ClassCastException here,
      // after both lookups.
      LinearLayout contentRoot = (LinearLayout) rootView;

      return new ActivityLogoutBinding((LinearLayout) rootView, contentRoot, fragmentContent,
          binding_includeBinding);
    }
    // Reached only through a break; converts the numeric ID into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
