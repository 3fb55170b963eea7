package app.solvotia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorsatix.cardplus.tw.R;

import java.util.ArrayList;

import offset.OffsetItem;

/**
 * Lists the points sources ("sourceList") with their balances; the one tapped becomes the only
 * selected one, and the list goes back to the target fragment under "Offset key".
 */
public class IrSourceDialogFragment extends DialogFragment {
    public static IrSourceDialogFragment newInstance(Bundle bundle) {
        IrSourceDialogFragment dialog = new IrSourceDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ir_source, container, false);
        LinearLayout list = view.findViewById(R.id.source_list);
        ArrayList<OffsetItem> items = (ArrayList<OffsetItem>) requireArguments().getSerializable("sourceList");
        for (OffsetItem item : items) {
            View row = inflater.inflate(R.layout.item_ir_source, list, false);
            ((TextView) row.findViewById(R.id.source_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.source_points)).setText(item.getSubTitle());
            row.setSelected(item.isSelected());
            row.setOnClickListener(v -> {
                for (OffsetItem other : items) {
                    other.setSelected(other == item);
                }
                Intent data = new Intent();
                // A list of its own: the target clears its list before adding these.
                data.putExtra("Offset key", new ArrayList<>(items));
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                dismiss();
            });
            list.addView(row);
        }
        return view;
    }
}
