package app.keyboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatButton;

import app.input.RepeatKeyCallback;

/** The abc key of the number pad (dbs_keyboard_abc_key): back to the letters. */
public class AbcKeyBinding extends KeyButtonBinding<AppCompatButton> {
    public AbcKeyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void onKeyClick(RepeatKeyCallback callback) {
        callback.onReset();
    }
}
