/*
 * Gives the lost-card check screen typed fields for its five views. The public constructor
 * collects the views from the inflated tree with the id table below and hands the array to the
 * private constructor. That constructor casts each slot and schedules a first binding pass.
 * Nothing is bound from data here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;

/**
 * Binds the lost-card check screen (R.layout.fragment_lost_card_check_info): the card's rows, the
 * new-card address notice and the notice's foreword, notes and afterword. It has no variables.
 */
public class FragmentLostCardCheckInfoBinding extends PlainDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not read, so
     * the five views take slots 1 to 5 and the array is sized 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 1);
        sViewsWithIds.put(R.id.address_notice, 2);
        sViewsWithIds.put(R.id.note_foreword, 3);
        sViewsWithIds.put(R.id.note_content_layout, 4);
        sViewsWithIds.put(R.id.note_afterword, 5);
    }

    public final LinearLayout infoLayout;
    public final TextView addressNotice;
    public final TextView noteForeword;
    public final LinearLayout noteContentLayout;
    public final TextView noteAfterword;

    public FragmentLostCardCheckInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentLostCardCheckInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        infoLayout = (LinearLayout) bindings[1];
        addressNotice = (TextView) bindings[2];
        noteForeword = (TextView) bindings[3];
        noteContentLayout = (LinearLayout) bindings[4];
        noteAfterword = (TextView) bindings[5];
        invalidateAll();
    }
}
