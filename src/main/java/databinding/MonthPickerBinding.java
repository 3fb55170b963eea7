/*
 * Wraps the month picker dialog, whose layout root is the LinearLayout that holds the months.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import app.binding.PlainDataBinding;
import com.lorsatix.cardplus.tw.R;

/** The history's month picker (dialog_month_picker). */
public class MonthPickerBinding extends PlainDataBinding {
    public final LinearLayout monthContainer;

    public MonthPickerBinding(View root) {
        super(root);
        // The root itself is cast, so a root other than a LinearLayout throws ClassCastException
        // here.
        monthContainer = (LinearLayout) root;
    }

    public static MonthPickerBinding inflate(LayoutInflater inflater) {
        return new MonthPickerBinding(inflater.inflate(R.layout.dialog_month_picker, null, false));
    }
}
