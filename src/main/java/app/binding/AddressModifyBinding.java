/*
 * Holds the views of the address-change form so a fragment can read the new post code, city,
 * region and street, and react to the confirm button. The public constructor finds the views once
 * through the id-to-index table. The private constructor then casts each slot to its field and
 * wraps the old-address block in its own small holder.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;

/**
 * Binds the home or office address layout (R.layout.fragment_home_ofc_address_modify).
 */
public class AddressModifyBinding extends PlainDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left out, so
     * slots 1 to 7 hold the form's views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_old_address, 1);
        sViewsWithIds.put(R.id.text_new_address_title, 2);
        sViewsWithIds.put(R.id.inputText_PostCode, 3);
        sViewsWithIds.put(R.id.inputText_NewCity, 4);
        sViewsWithIds.put(R.id.inputText_NewRegion, 5);
        sViewsWithIds.put(R.id.inputText_NewAddress, 6);
        sViewsWithIds.put(R.id.button_address_confirm, 7);
    }

    public final OldAddressBinding layoutOldAddress;
    public final TextView textNewAddressTitle;
    public final InputTextView inputTextPostCode;
    public final InputTextView inputTextCity;
    public final InputTextView inputTextRegion;
    public final InputTextView inputTextNewAddress;
    public final Button buttonConfirm;

    public AddressModifyBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 8 slots, one more than the highest index in the table, so bindings[7] exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AddressModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The old-address block is kept as a plain holder whose three text views are looked up
        // again inside the view found at slot 1.
        layoutOldAddress = new OldAddressBinding((View) bindings[1]);
        textNewAddressTitle = (TextView) bindings[2];
        inputTextPostCode = (InputTextView) bindings[3];
        inputTextCity = (InputTextView) bindings[4];
        inputTextRegion = (InputTextView) bindings[5];
        inputTextNewAddress = (InputTextView) bindings[6];
        buttonConfirm = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /** The old address block: its title, the title shown when there is none, and the address. */
    public static class OldAddressBinding {
        public final TextView textOldAddressTitle;
        public final TextView textNoOldAddressTitle;
        public final TextView textOldAddress;

        OldAddressBinding(View root) {
            textOldAddressTitle = root.findViewById(R.id.text_old_address_title);
            textNoOldAddressTitle = root.findViewById(R.id.text_no_old_address_title);
            textOldAddress = root.findViewById(R.id.text_old_address);
        }
    }
}
