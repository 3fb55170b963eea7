package com.lorsatix.cardplus.tw.view.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.viewmodel.OmniViewModel

/**
 * Base of the feature fragments that work through a view model (imported elsewhere also as
 * base.BaseFragment2, app.base.BaseFragment2 and e5.BaseFragment2). On attach it hands the app's
 * injector to injectComponent and, when the fragment has no view model yet and the injector can
 * build the class that getViewModel names, makes one.
 */
abstract class BaseFragment2<VM : OmniViewModel> : Fragment() {
    var currentViewModel: VM? = null

    protected abstract fun getViewModel(): Class<VM>?

    protected abstract fun injectComponent(appComponent: AppComponent)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = AppComponent.of(context)
        injectComponent(appComponent)
        val type = getViewModel()
        if (currentViewModel == null && type != null && appComponent.canProvide(type)) {
            currentViewModel = ViewModelProvider(this, appComponent.viewModelFactory()).get(type)
        }
    }
}
