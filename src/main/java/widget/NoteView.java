package widget;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/** One line of a notice, with a bullet in front. */
public class NoteView extends AppCompatTextView {
    public NoteView(Context context) {
        super(context);
    }

    public void setTextContent(String content) {
        setText("• " + content, TextView.BufferType.NORMAL);
    }
}
