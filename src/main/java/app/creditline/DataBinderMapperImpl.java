/*
 * Maps each of the six credit-limit increase layouts to its binding class, built on the given view
 * with the data-binding component; any other layout id gets null from this mapper.
 */
package app.creditline;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CreditLineTemporarySelectionCompletionBindingImpl;
import app.binding.PermCreditLineConfirmationBinding;
import app.binding.PermIncreaseInputBinding;
import app.binding.PermIncreaseInputTwoBinding;
import app.binding.TempCreditlineIncreaseInputBinding;

import com.lorsatix.cardplus.tw.R;

import databinding.FragmentPermCreditlineIncreaseUploadDocBinding;

/** The bindings of the credit-limit increase pages' data-binding layouts. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    /**
     * Layout ids are compared one after another, and a match builds a new binding on each call;
     * nothing is cached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_perm_creditline_increase_input) {
            return new PermIncreaseInputBinding(component, view);
        } else if (layoutId == R.layout.fragment_perm_creditline_increase_input_two) {
            return new PermIncreaseInputTwoBinding(component, view);
        } else if (layoutId == R.layout.fragment_perm_creditline_increase_uploaddoc) {
            return new FragmentPermCreditlineIncreaseUploadDocBinding(component, view);
        } else if (layoutId == R.layout.fragment_perm_credit_line_confirmation) {
            return new PermCreditLineConfirmationBinding(component, view);
        } else if (layoutId == R.layout.fragment_temp_creditline_increase_input) {
            return new TempCreditlineIncreaseInputBinding(component, view);
        } else if (layoutId == R.layout.fragment_credit_line_temporary_selection_completion) {
            return new CreditLineTemporarySelectionCompletionBindingImpl(component, view);
        }
        // Null tells the caller this mapper has no binding for layoutId; it does not fall back to
        // the base class's getDataBinder.
        return null;
    }
}
