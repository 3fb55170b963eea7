package com.lorsatix.cardplus.tw.view.base

import android.content.Context
import androidx.fragment.app.Fragment
import app.di.AppComponent

/** Base of the feature fragments without a view model (imported elsewhere also as base.BaseFragment). */
abstract class BaseFragment : Fragment() {
    protected abstract fun injectComponent(appComponent: AppComponent?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectComponent(AppComponent.of(context))
    }
}
