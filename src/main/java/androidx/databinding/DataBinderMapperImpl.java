package androidx.databinding;

import java.util.Arrays;
import java.util.List;

/**
 * The app's binder mapper, the one that DataBindingUtil looks for. It knows no layout itself: the
 * app's data-binding layouts are known to the mappers listed in collectDependencies, one for each
 * part of the app.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Arrays.asList(
                new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(),
                new app.keyboard.DataBinderMapperImpl());
    }
}
