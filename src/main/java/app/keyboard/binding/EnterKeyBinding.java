/*
 * Binds the enter key so that a tap calls the callback's onEnd.
 */
package app.keyboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatButton;

import app.input.RepeatKeyCallback;

/** The enter key (dbs_keyboard_enter). */
public class EnterKeyBinding extends KeyButtonBinding<AppCompatButton> {
    public EnterKeyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void onKeyClick(RepeatKeyCallback callback) {
        // No key text goes with it, though a set label still shows on the button.
        callback.onEnd();
    }
}
