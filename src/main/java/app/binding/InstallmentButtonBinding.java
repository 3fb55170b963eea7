/*
 * Gives typed access to the icon and title of an installment-button layout with a RelativeLayout
 * root, without data binding. inflate creates the view tree and bind looks up both children by id,
 * throwing if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class InstallmentButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imageIcon;

  public final TextView mainTitle;

  private InstallmentButtonBinding(RelativeLayout rootView, ImageView imageIcon,
      TextView mainTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.mainTitle = mainTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static InstallmentButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the layout
    // root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.element_installment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstallmentButtonBinding bind(View rootView) {
    int id;
    // The labeled block is left at the first missing child, with id holding that child's id, which
    // the message turns into its resource name. rootView must be a RelativeLayout or the cast
    // throws.
    missingId: {
      id = R.id.imageView_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textView_main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      return new InstallmentButtonBinding((RelativeLayout) rootView, imageIcon, mainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
