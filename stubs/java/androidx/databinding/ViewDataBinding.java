// Stand-in for androidx data binding's ViewDataBinding, which no registry serves: the base of the
// app's data bindings. It finds a layout's views for a binding (mapBindings), binds included
// layouts, schedules and runs binding passes, nests bindings and observes LiveData fields for a
// lifecycle owner. The passes themselves (dirty flags, executeBindings) are each binding's own.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    /** Each root view that a binding holds (setRootTag), and that binding; both held weakly. */
    private static final Map<View, WeakReference<ViewDataBinding>> BOUND =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final LiveDataField[] localFields;
    private final Runnable rebind = () -> {
        synchronized (this) {
            rebindPosted = false;
        }
        executePendingBindings();
    };
    private final LifecycleEventObserver onStart = (owner, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };
    private ViewDataBinding container;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;
    private boolean executing;

    /** The component only goes on to included layouts (mapBindings); bindings read nothing from it. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFields = new LiveDataField[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** Field localFieldId reported a change of property fieldId; true marks it for the next pass. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** One binding pass: writes what changed since the last one into the views. */
    protected abstract void executeBindings();

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Schedules executePendingBindings on the main thread. A contained binding asks its container;
     * with a lifecycle owner that has not started, the pass waits for the owner's start.
     */
    protected void requestRebind() {
        if (container != null) {
            container.requestRebind();
            return;
        }
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        MAIN.post(rebind);
    }

    /** Runs the pending pass now, if there is one; a contained binding's pass is its container's. */
    public void executePendingBindings() {
        if (container != null) {
            container.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /** Runs a contained binding's pending pass, from its container's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (executing) {
            // Asked for by this very pass: it comes after.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Makes child part of this binding: its rebinds become this binding's passes. */
    protected void setContainedBinding(ViewDataBinding child) {
        if (child != null) {
            child.container = this;
        }
    }

    /** Records this binding as the one of view, its root; DataBindingUtil gives it for view again. */
    protected void setRootTag(View view) {
        BOUND.put(view, new WeakReference<>(this));
    }

    static ViewDataBinding boundTo(View view) {
        WeakReference<ViewDataBinding> binding = BOUND.get(view);
        return binding == null ? null : binding.get();
    }

    /**
     * LiveData fields are observed for the owner's lifetime (none without an owner), and passes
     * wait while it has not started.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(onStart);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(onStart);
        }
        for (LiveDataField field : localFields) {
            if (field != null) {
                field.observe(owner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Makes liveData (or nothing) local field localFieldId, in place of what it held. A change of
     * its value goes to onFieldChange as property BR._all, and a rebind follows if that marks it.
     * Returns whether the field changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataField old = localFields[localFieldId];
        if (old == null ? liveData == null : old.liveData == liveData) {
            return false;
        }
        if (old != null) {
            old.observe(null);
        }
        localFields[localFieldId] = liveData == null ? null : new LiveDataField(localFieldId, liveData);
        if (liveData != null) {
            localFields[localFieldId].observe(lifecycleOwner);
        }
        return true;
    }

    private final class LiveDataField implements Observer<Object> {
        final int id;
        final LiveData<?> liveData;

        LiveDataField(int id, LiveData<?> liveData) {
            this.id = id;
            this.liveData = liveData;
        }

        void observe(LifecycleOwner owner) {
            liveData.removeObserver(this);
            if (owner != null) {
                liveData.observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(id, liveData, BR._all)) {
                requestRebind();
            }
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * The views of a binding's layout below root, by slot: root is slot 0, a view tagged
     * "binding_N" slot N, a view whose id viewsWithIds maps has that slot. A child of slot i whose
     * tag is "layout/NAME_0", NAME being one of the layouts included under i, is that included
     * layout: its slot gets the layout's own binding, which finds the views below it. Includes of
     * one layout take their slots in order.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(component, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapView(DataBindingComponent component, View view, int slot, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = slot >= 0 && includes != null ? includes.find(slot, child.getTag(), bindings) : -1;
            if (include >= 0) {
                bindings[includes.indexes[slot][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[slot][include]);
            } else {
                mapView(component, child, slotOf(child, viewsWithIds), bindings, includes, viewsWithIds);
            }
        }
    }

    private static int slotOf(View view, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            return Integer.parseInt(((String) tag).substring("binding_".length()));
        }
        return viewsWithIds == null || view.getId() == View.NO_ID ? -1 : viewsWithIds.get(view.getId(), -1);
    }

    /** The layouts included under each slot: their names, the slots of their bindings, their ids. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** Which include under slot a child tagged tag is: the first of its layout not yet bound, or -1. */
        int find(int slot, Object tag, Object[] bindings) {
            if (layouts[slot] == null || !(tag instanceof String) || !((String) tag).startsWith("layout/")) {
                return -1;
            }
            String name = (String) tag;
            int end = name.lastIndexOf('_');
            name = name.substring("layout/".length(), end > "layout/".length() ? end : name.length());
            for (int j = 0; j < layouts[slot].length; j++) {
                if (layouts[slot][j].equals(name) && bindings[indexes[slot][j]] == null) {
                    return j;
                }
            }
            return -1;
        }
    }
}
