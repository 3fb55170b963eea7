/*
 * Supplies the views of the automatic-instalment choice screen to its base class and runs an empty
 * binding cycle. Construction finds every view by id and passes them up. invalidateAll marks the
 * binding dirty and asks for a rebind. The pass that follows only clears the mark, so
 * hasPendingBindings reports true from the invalidation until that pass.
 */
package app.binding;

import android.view.View;

import com.lorsatix.cardplus.tw.R;

/**
 * Binds the automatic-instalment choice screen (R.layout.fragment_installment_settting_choose):
 * the amount, tenure, rate and terms sections. It has no variables, so a pass only clears the flag.
 */
public class InstallmentChooseBinding2Impl extends InstallmentChooseBinding2 {
    /**
     * Starts true so the binding counts as pending before any pass has run.
     */
    private boolean dirty = true;

    public InstallmentChooseBinding2Impl(Object bindingComponent, View root) {
        // The 0 means no observed fields. The views go to the base class in the order its
        // constructor takes them.
        super(bindingComponent, root, 0, root.findViewById(R.id.installment_setting_next),
                root.findViewById(R.id.button_month_0), root.findViewById(R.id.button_month_1),
                root.findViewById(R.id.button_month_2), root.findViewById(R.id.button_month_3),
                root.findViewById(R.id.button_month_4), root.findViewById(R.id.button_month_5),
                root.findViewById(R.id.installment_setting_agree), root.findViewById(R.id.installment_setting_amount_layout),
                root.findViewById(R.id.installment_setting_amount_arrow), root.findViewById(R.id.installment_setting_amount_section),
                root.findViewById(R.id.installment_setting_tenure_section), root.findViewById(R.id.installment_setting_rate_section),
                root.findViewById(R.id.installment_setting_terms_section), root.findViewById(R.id.installment_setting_terms),
                root.findViewById(R.id.installment_setting_tenure_title), root.findViewById(R.id.installment_setting_amount),
                root.findViewById(R.id.installment_setting_rate));
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent when invalidation and a pass happen on different
        // threads.
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is accepted, so every call reports it was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
    }
}
