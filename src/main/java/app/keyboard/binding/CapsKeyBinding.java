package app.keyboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatImageButton;

import app.input.RepeatKeyCallback;

/** The shift key (dbs_keyboard_caps): one tap for the next letter, two quick taps to lock. */
public class CapsKeyBinding extends KeyButtonBinding<AppCompatImageButton> {
    public CapsKeyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void onKeyClick(RepeatKeyCallback callback) {
        callback.onHold();
    }
}
