package app.keyboard.res;

import androidx.databinding.library.baseAdapters.BR;

/** The keyboard bindings' property and variable ids. */
public final class BindingIds {
    public static final int _all = BR._all;
    public static final int callback = 1;
    public static final int key = 2;
}
