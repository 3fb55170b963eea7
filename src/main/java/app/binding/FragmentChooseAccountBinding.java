/*
 * Wraps the account-choice screen, whose only looked-up view is the list of accounts; inflate
 * builds it and the constructor finds the list once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * Binding of fragment_choose_account: the list of own-bank accounts to pay from.
 */
public final class FragmentChooseAccountBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView accountRecyclerView;

    private FragmentChooseAccountBinding(View rootView) {
        this.rootView = rootView;
        accountRecyclerView = rootView.findViewById(R.id.account_recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentChooseAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root keeps the parent's layout params, then adds it
        // only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_choose_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentChooseAccountBinding(root);
    }
}
