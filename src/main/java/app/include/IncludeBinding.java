package app.include;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of a layout included in a screen's layout (imported also as common.IncludeBinding and
 * shared.IncludeBinding): its root view.
 */
public final class IncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        return new IncludeBinding(rootView);
    }
}
