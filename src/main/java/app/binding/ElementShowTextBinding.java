/*
 * Builds a title, content and sub-content row through data binding: the ids are mapped to array
 * slots in one pass over the tree, the three texts are read from those slots, and invalidateAll
 * runs at construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.lorsatix.cardplus.tw.R;

/**
 * Binds a title/content row (R.layout.element_show_text). It has no binding variables, so a pass
 * only clears the dirty flags.
 */
public class ElementShowTextBinding extends PlainDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is not read
     * here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.text_content, 2);
        sViewsWithIds.put(R.id.text_sub_content, 3);
    }

    public final TextView titleText;
    public final TextView contentText;
    public final TextView subContentText;

    public ElementShowTextBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots so the highest slot used, 3, fits; one walk of the tree fills them all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ElementShowTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleText = (TextView) bindings[1];
        contentText = (TextView) bindings[2];
        subContentText = (TextView) bindings[3];
        invalidateAll();
    }

    public static ElementShowTextBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the row's root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ElementShowTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.element_show_text, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
