/*
 * Wraps one month entry whose layout root is itself the TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import app.binding.PlainDataBinding;
import com.lorsatix.cardplus.tw.R;

/** One month of the month picker (item_month). */
public class MonthItemBinding extends PlainDataBinding {
    public final TextView monthText;

    public MonthItemBinding(View root) {
        super(root);
        // The cast throws ClassCastException if the root of item_month is anything other than a
        // TextView.
        monthText = (TextView) root;
    }

    public static MonthItemBinding inflate(LayoutInflater inflater) {
        return new MonthItemBinding(inflater.inflate(R.layout.item_month, null, false));
    }
}
