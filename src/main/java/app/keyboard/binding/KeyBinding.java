/*
 * Binds the backspace layouts so that a tap calls the callback's onRelease, with no key text; any
 * label set still shows.
 */
package app.keyboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatButton;

import app.input.RepeatKeyCallback;

/** A backspace key (dbs_keyboard_backspace, dbs_keyboard_number_backspace): deletes before the cursor. */
public class KeyBinding extends KeyButtonBinding<AppCompatButton> {
    public KeyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void onKeyClick(RepeatKeyCallback callback) {
        callback.onRelease();
    }
}
