/*
 * Keeps the barcode screen's views in public final fields, set once by the subclass constructor.
 * No variables or setters are declared, so nothing here is bound from data.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The convenience-store barcode screen (R.layout.payment_barcode): its four barcode items, the
 * title, the amounts, the stores' logos and the scanning hint.
 */
public abstract class AbstractPaymentBarcodeBinding extends ViewDataBinding {
    /**
     * Each item is a whole BarcodeItemBinding, the class the mapper builds for
     * barcode_item_layout, so an item's own views are reached through it and not by id lookups on
     * this root.
     */
    public final BarcodeItemBinding firstItem;
    public final BarcodeItemBinding secondItem;
    public final BarcodeItemBinding thirdItem;
    public final BarcodeItemBinding fourthItem;
    public final TextView paymentAmount;
    public final TextView paymentConvinentStoreTitel;
    public final TextView scanBarcodeInfo;
    public final LinearLayout setOfImages;
    public final TextView textView4;
    public final TextView txtPaybleAmount;

    /**
     * Takes four item bindings and six views, stored as given. The four items share one type, so
     * their position in the call decides which item is first.
     */
    protected AbstractPaymentBarcodeBinding(Object bindingComponent, View root, int localFieldCount,
            BarcodeItemBinding firstItem, BarcodeItemBinding secondItem, BarcodeItemBinding thirdItem,
            BarcodeItemBinding fourthItem, TextView paymentAmount, TextView paymentConvinentStoreTitel,
            TextView scanBarcodeInfo, LinearLayout setOfImages, TextView textView4, TextView txtPaybleAmount) {
        super(bindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.paymentAmount = paymentAmount;
        this.paymentConvinentStoreTitel = paymentConvinentStoreTitel;
        this.scanBarcodeInfo = scanBarcodeInfo;
        this.setOfImages = setOfImages;
        this.textView4 = textView4;
        this.txtPaybleAmount = txtPaybleAmount;
    }
}
