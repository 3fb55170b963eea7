/*
 * Maps a keyboard layout id to the data binding built on that layout's root view. The keyboard
 * layout gets KeyboardLayoutBinding, and each key layout gets the KeyButtonBinding subclass whose
 * tap action suits it. The id is checked against the KeyboardLayouts values one at a time, in the
 * order written.
 */
package app.keyboard;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.keyboard.binding.AbcKeyBinding;
import app.keyboard.binding.CapsKeyBinding;
import app.keyboard.binding.CharKeyBinding;
import app.keyboard.binding.EnterKeyBinding;
import app.keyboard.binding.KeyBinding;
import app.keyboard.binding.KeyboardLayoutBinding;
import app.keyboard.binding.NumericKeyBinding;
import app.keyboard.binding.SpacebarBinding;
import app.keyboard.res.KeyboardLayouts;

/**
 * The bindings of the keyboard's layouts: the keyboard and each kind of key. The rest it answers as
 * the adapters library's mapper does (no layouts of several roots).
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    /**
     * Only the overload taking a single view is overridden here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == KeyboardLayouts.keyboard) {
            return new KeyboardLayoutBinding(component, view);
        } else if (layoutId == KeyboardLayouts.numberKey || layoutId == KeyboardLayouts.alphabetKey) {
            return new CharKeyBinding(component, view);
        } else if (layoutId == KeyboardLayouts.abcKey) {
            return new AbcKeyBinding(component, view);
        } else if (layoutId == KeyboardLayouts.numberBackspace || layoutId == KeyboardLayouts.backspace) {
            return new KeyBinding(component, view);
        } else if (layoutId == KeyboardLayouts.caps) {
            return new CapsKeyBinding(component, view);
        } else if (layoutId == KeyboardLayouts.numericKeyBtn) {
            return new NumericKeyBinding(component, view);
        } else if (layoutId == KeyboardLayouts.spacebar) {
            return new SpacebarBinding(component, view);
        } else if (layoutId == KeyboardLayouts.enter) {
            return new EnterKeyBinding(component, view);
        }
        // Any layout id not listed gets null from this method.
        return null;
    }
}
