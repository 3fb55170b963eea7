/*
 * Holds direct references to the cash-rebate screen's views, each looked up once from the root
 * view in the constructor, so screen code reads fields instead of searching again. The toolbar and
 * the rebate-amount layout are included layouts. Each gets its own nested holder, built from the
 * include's root and searching only inside it. The base class receives the same root.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.binding.PlainDataBinding;
import com.lorsatix.android_redeem.customview.CurrentBalanceEditText;
import com.lorsatix.android_redeem.customview.seekbar.TickSeekBar;
import com.lorsatix.cardplus.tw.R;

/**
 * The cash-rebate screen (fragment_cash): the points source, the points to redeem, the rebate and
 * what remains.
 */
public class CashRebateBinding extends PlainDataBinding {
    public final ToolbarBinding toolbar;
    public final LinearLayout llRebateSource;
    public final TextView tvCashFrom;
    public final TextView tvMyPoints;
    public final CurrentBalanceEditText etCashPoints;
    public final Button ivCashEdit;
    public final TextView tvErrorHint;
    public final TickSeekBar seekBar;
    public final RebateAmountBinding layoutRebateAmount;
    public final TextView tvRemainingPoints;
    public final TextView tvMessage;
    public final TextView tvTnc;
    public final Button btnConfirm;

    /**
     * Every id must exist under root. findViewById returns null for a missing one, and a nested
     * holder built from that null would fail on its first lookup.
     */
    public CashRebateBinding(View root) {
        super(root);
        toolbar = new ToolbarBinding(root.findViewById(R.id.toolbar));
        llRebateSource = root.findViewById(R.id.ll_rebate_source);
        tvCashFrom = root.findViewById(R.id.tv_cash_from);
        tvMyPoints = root.findViewById(R.id.tv_my_points);
        etCashPoints = root.findViewById(R.id.et_cash_points);
        ivCashEdit = root.findViewById(R.id.iv_cash_edit);
        tvErrorHint = root.findViewById(R.id.tv_error_hint);
        seekBar = root.findViewById(R.id.seek_bar);
        // Searching from the include's root finds tv_rebate_amount only inside that layout.
        layoutRebateAmount = new RebateAmountBinding(root.findViewById(R.id.layout_rebate_amount));
        tvRemainingPoints = root.findViewById(R.id.tv_remaining_points);
        tvMessage = root.findViewById(R.id.tv_message);
        tvTnc = root.findViewById(R.id.tv_tnc);
        btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    /** The views of the included toolbar. */
    public static class ToolbarBinding {
        public final Button btnBack;
        public final Button btnInfo;

        /**
         * Package-private, so only the outer binding builds it, from the toolbar view it found.
         */
        ToolbarBinding(View root) {
            btnBack = root.findViewById(R.id.btn_back);
            btnInfo = root.findViewById(R.id.btn_info);
        }
    }

    /** The views of the included layout_rebate_amount. */
    public static class RebateAmountBinding {
        public final TextView tvRebateAmount;

        /**
         * Like the toolbar holder, it looks up its one view inside the included layout only.
         */
        RebateAmountBinding(View root) {
            tvRebateAmount = root.findViewById(R.id.tv_rebate_amount);
        }
    }
}
