package androidx.databinding;

import android.view.View;

import app.binding.ElementShowTextBinding;
import app.binding.FragmentInstallmentResultConfirmBinding;
import app.binding.FragmentLostCardCheckInfoBinding;
import app.binding.InstallmentChooseBinding2Impl;
import app.binding.LostCardResultBinding2;
import app.binding.LostCreditCardConfirmBinding;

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
        if (layoutId == R.layout.activity_lost_credit_card_confirm) {
            return new LostCreditCardConfirmBinding(component, view);
        }
        if (layoutId == R.layout.fragment_lost_card_check_info) {
            return new FragmentLostCardCheckInfoBinding(component, view);
        }
        if (layoutId == R.layout.fragment_lost_card_result) {
            return new LostCardResultBinding2(component, view);
        }
        if (layoutId == R.layout.fragment_installment_result_confirm) {
            return new FragmentInstallmentResultConfirmBinding(component, view);
        }
        if (layoutId == R.layout.fragment_installment_settting_choose) {
            return new InstallmentChooseBinding2Impl(component, view);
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
                new app.keyboard.DataBinderMapperImpl(),
                new com.example.generalunbilled.DataBinderMapperImpl());
    }
}
