package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsatix.cardplus.tw.R;

/**
 * Binds an instalment confirmation screen (R.layout.fragment_installment_result_confirm): the
 * summary rows, the notice section with its notes, and the confirm button.
 */
public class FragmentInstallmentResultConfirmBinding extends PlainDataBinding {
    public final LinearLayout detailLayout;
    public final LinearLayout noticeSectionLayout;
    public final LinearLayout noticeListLayout;
    public final Button confirmButton;

    public FragmentInstallmentResultConfirmBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        detailLayout = root.findViewById(R.id.summaryContainer);
        noticeSectionLayout = root.findViewById(R.id.installment_confirm_notice_section);
        noticeListLayout = root.findViewById(R.id.notesContainer);
        confirmButton = root.findViewById(R.id.confirmButton);
    }
}
