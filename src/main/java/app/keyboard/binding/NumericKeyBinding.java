/*
 * Binds the 123 key's button and, on a tap, calls onSwitchLayout on the key callback it is given;
 * the key types no text itself.
 */
package app.keyboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatButton;

import app.input.RepeatKeyCallback;

/** The 123 key (dbs_keyboard_numeric_key_btn): shows the number pad. */
public class NumericKeyBinding extends KeyButtonBinding<AppCompatButton> {
    public NumericKeyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void onKeyClick(RepeatKeyCallback callback) {
        callback.onSwitchLayout();
    }
}
