/*
 * Inflates the file-source dialog and looks up its camera, gallery and file buttons once, in the
 * private constructor, so callers reach them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of dialog_select_file.xml: where an income document comes from. */
public final class DialogSelectFileBinding implements ViewBinding {
    private final View rootView;
    public final Button btnCamera;
    public final Button btnGallery;
    public final Button btnFile;

    private DialogSelectFileBinding(View rootView) {
        this.rootView = rootView;
        btnCamera = rootView.findViewById(R.id.btnCamera);
        btnGallery = rootView.findViewById(R.id.btnGallery);
        btnFile = rootView.findViewById(R.id.btnFile);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogSelectFileBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params and the caller must place the view.
        return new DialogSelectFileBinding(inflater.inflate(R.layout.dialog_select_file, null, false));
    }
}
