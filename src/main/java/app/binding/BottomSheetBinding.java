/*
 * Wraps a sheet that shows a scrolling list. The caller inflates it and supplies an adapter, and
 * the list lays its rows out one below another.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.cardplus.tw.R;

/** Binding of bottom_sheet_list.xml: a sheet with a list of choices, its adapter a variable. */
public class BottomSheetBinding extends PlainDataBinding {
    public final RecyclerView listView;

    public BottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        listView = root.findViewById(R.id.listView);
        // The layout manager is set here so the list can lay out rows as soon as an adapter
        // arrives; a RecyclerView without one shows nothing.
        listView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        listView.setAdapter(adapter);
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.bottom_sheet_list, null, false, DataBindingUtil.getDefaultComponent());
    }
}
