/*
 * Binds a letter or digit key so that a tap passes the key variable, its current label, to the
 * callback's onKey.
 */
package app.keyboard.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.lorsatix.ui.components.customkbrd.DBSKbrdTouchTipButton;

import app.input.RepeatKeyCallback;

/** A letter or digit key (dbs_keyboard_alphabet_key, dbs_keyboard_number_key): types its label. */
public class CharKeyBinding extends KeyButtonBinding<DBSKbrdTouchTipButton> {
    public CharKeyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void onKeyClick(RepeatKeyCallback callback) {
        // key is read at tap time, so a later setKey changes what a tap types.
        callback.onKey(key);
    }
}
