package androidx.databinding;

import android.view.View;

import app.binding.ElementShowTextBinding;
import app.binding.FragmentPreloginCardActiveBinding;
import app.binding.FragmentStandAloneCreditCardBinding;

import com.lorsatix.cardplus.tw.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's binder mapper (what a data-binding build writes for the app's layouts): the binding of
 * each data-binding layout of the app, by layout id. DataBindingUtil asks it first, then the mappers
 * it lists (a part of the app with its own mapper, such as the keyboard, is listed there).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.element_show_text) {
            return new ElementShowTextBinding(component, view);
        }
        if (layoutId == R.layout.fragment_prelogin_card_active) {
            return new FragmentPreloginCardActiveBinding(component, view);
        }
        if (layoutId == R.layout.fragment_stand_alone_credit_card) {
            return new FragmentStandAloneCreditCardBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Arrays.asList(
                new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(),
                new app.keyboard.DataBinderMapperImpl());
    }
}
