/*
 * Holds the three views of one barcode entry, each found by id under the given root, so the caller
 * can fill in the title, the barcode image and its printed digits.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatix.cardplus.tw.R;

/** One barcode of the convenience-store screen (R.layout.barcode_item_layout): its title, bars and digits. */
public class BarcodeItemBinding extends PlainDataBinding {
    public final TextView barcodeTitle;
    public final ImageView barcodeImage;
    public final TextView barcodeText;

    public BarcodeItemBinding(View root) {
        super(root);
        barcodeTitle = root.findViewById(R.id.barcode_title);
        barcodeImage = root.findViewById(R.id.barcode_image);
        barcodeText = root.findViewById(R.id.barcode_text);
    }
}
