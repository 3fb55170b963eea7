/*
 * Binds the space bar's button and hands each tap to the key callback as onSpace, so what gets
 * typed is decided by that callback.
 */
package app.keyboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatButton;

import app.input.RepeatKeyCallback;

/** The space bar (dbs_keyboard_spacebar). */
public class SpacebarBinding extends KeyButtonBinding<AppCompatButton> {
    public SpacebarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void onKeyClick(RepeatKeyCallback callback) {
        callback.onSpace();
    }
}
