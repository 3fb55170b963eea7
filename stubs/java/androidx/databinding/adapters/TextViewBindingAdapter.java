// Stand-in for androidx data binding's TextViewBindingAdapter, which no registry serves: how a
// binding writes a text into a TextView.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /**
     * Sets the text unless the view already shows the same plain text, so a rebind leaves an edit
     * field's cursor and selection alone. A styled text is always set, for its spans.
     */
    public static void setText(TextView view, CharSequence text) {
        if (!(text instanceof Spanned) && TextUtils.equals(text == null ? "" : text, view.getText())) {
            return;
        }
        view.setText(text);
    }
}
