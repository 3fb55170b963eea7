package com.lorsatix.ccdt.shared.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsatix.ccdt.shared.viewmodel.SharedViewModel;

/**
 * Base of the modules' fragments: on attach the fragment injects itself (inject), so its
 * services are there when it makes its view model in onCreate.
 */
public abstract class BaseFragment<VM extends SharedViewModel> extends Fragment {
    protected VM viewModel;

    protected abstract int getLayoutRes();

    protected abstract Class<VM> getViewModel();

    protected abstract void inject();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }
}
