package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of view_shadow.xml, the shadow a sheet casts over the page below it. */
public final class ShadowViewBinding implements ViewBinding {
    private final View rootView;

    private ShadowViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShadowViewBinding bind(View rootView) {
        return new ShadowViewBinding(rootView);
    }
}
