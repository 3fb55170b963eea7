/*
 * Gives typed access to a bank-picker layout with a search field and a list, each found once by
 * id. inflate builds the layout and hands its root to bind. bind either returns a binding holding
 * both views or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class ChooseBankBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SearchView searchBank;

  public final RecyclerView banks;

  private ChooseBankBinding(FrameLayout rootView, SearchView searchBank,
      RecyclerView banks) {
    this.rootView = rootView;
    this.searchBank = searchBank;
    this.banks = banks;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ChooseBankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind casts to
    // FrameLayout. Attaching here would return the parent instead. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_choose_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChooseBankBinding bind(View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.SearchView_bank;
      SearchView searchBank = ViewBindings.findChildViewById(rootView, id);
      if (searchBank == null) {
        break missingId;
      }

      id = R.id.rv_banks;
      RecyclerView banks = ViewBindings.findChildViewById(rootView, id);
      if (banks == null) {
        break missingId;
      }

      // This line runs only when both lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ChooseBankBinding((FrameLayout) rootView, searchBank, banks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
