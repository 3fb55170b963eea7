/*
 * Turns a layout resource id into the data binding for that layout. getDataBinder tests the id
 * against each of the app's data-binding layouts in turn. On the first match it builds that
 * layout's binding class over the root view the caller has already inflated, and an id it does not
 * know gives null. collectDependencies returns four more mappers: the data-binding base adapters
 * library's own, and one each from the app.keyboard, app.creditline and
 * com.example.generalunbilled packages.
 */
package androidx.databinding;

import android.view.View;

import app.binding.AddressModifyBinding;
import app.binding.ElementShowTextBinding;
import app.binding.FragmentInstallmentResultConfirmBinding;
import app.binding.FragmentLostCardCheckInfoBinding;
import app.binding.InstallmentChooseBinding2Impl;
import app.binding.LostCardResultBinding2;
import app.binding.LostCreditCardConfirmBinding;
import app.binding.FragmentEmailModifyBinding;
import app.binding.FragmentHomeOfficeModifyBinding;
import app.binding.PhoneModifyBinding;
import app.binding.FragmentPreloginCardActiveBinding;
import app.binding.FragmentStandAloneCreditCardBinding;

import com.lorsatix.cardplus.tw.R;

import java.util.Arrays;
import java.util.List;

/**
 * The app's binder mapper (what a data-binding build writes for the app's layouts): the binding of
 * each data-binding layout of the app, by layout id. DataBindingUtil asks it first, then the mappers
 * it lists (a part of the app with its own mapper, such as the keyboard, is listed there).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * No inflation happens here: the view is the root of an already inflated layout, and each
     * branch only wraps it. Layout resource ids are distinct, so at most one of the 60 tests can
     * match, and their order changes no result, only how many comparisons an id takes.
     * element_show_text, tested first, needs one; fragment_installment_settting_choose needs all
     * 60, and so does an unknown id before it gets null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.element_show_text) {
            return new ElementShowTextBinding(component, view);
        }
        // The convenience-store payment's barcodes.
        if (layoutId == R.layout.payment_barcode) {
            // This screen's binding gets the component. The barcode items inside that screen are
            // bindings of barcode_item_layout, the next mapping.
            return new app.binding.PaymentBarcodeBindingImpl(component, view);
        }
        if (layoutId == R.layout.barcode_item_layout) {
            // Built from the view alone, so any component the caller passes is dropped for this
            // layout. This is also the type of the four item fields of
            // AbstractPaymentBarcodeBinding.
            return new app.binding.BarcodeItemBinding(view);
        }
        if (layoutId == R.layout.activity_lost_credit_card_confirm) {
            return new LostCreditCardConfirmBinding(component, view);
        }
        if (layoutId == R.layout.fragment_lost_card_check_info) {
            return new FragmentLostCardCheckInfoBinding(component, view);
        }
        if (layoutId == R.layout.fragment_lost_card_result) {
            return new LostCardResultBinding2(component, view);
        }
        // The rewards and redemption screens.
        if (layoutId == R.layout.fragment_rewards_landing) {
            // The rewards bindings from the databinding and bindings packages are all built from
            // the view alone, like BarcodeItemBinding and the app.binding RewardHistoryBinding
            // below, so the component is not passed to them.
            return new databinding.RewardsLandingBinding(view);
        }
        if (layoutId == R.layout.fragment_rewards_history) {
            return new databinding.RewardsHistoryBinding(view);
        }
        if (layoutId == R.layout.fragment_reward_history) {
            return new databinding.RewardHistoryBinding(view);
        }
        if (layoutId == R.layout.fragment_offset_spending) {
            return new databinding.OffsetBinding(view);
        }
        if (layoutId == R.layout.fragment_cash) {
            // fragment_cash maps to CashRebateBinding in the bindings package, not the databinding
            // package of its neighbours.
            return new bindings.CashRebateBinding(view);
        }
        if (layoutId == R.layout.fragment_redeem_input) {
            return new databinding.RedeemInputBinding(view);
        }
        if (layoutId == R.layout.reward_history_fragment) {
            // Three similar ids each get their own class: fragment_rewards_history,
            // fragment_reward_history and reward_history_fragment. Two of those classes share the
            // simple name RewardHistoryBinding, and two classes of one simple name cannot both be
            // imported, so both stay fully qualified.
            return new app.binding.RewardHistoryBinding(view);
        }
        if (layoutId == R.layout.element_reward_history) {
            // element_reward_history is the row layout whose views AbstractRewardSummaryBinding
            // holds. element_redeem_rebate below is the one AbstractRedeemRebateBinding describes.
            return new app.binding.RewardSummaryBindingImpl(component, view);
        }
        if (layoutId == R.layout.element_redeem_rebate) {
            return new app.binding.RedeemRebateBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_home_ofc_address_modify) {
            // fragment_home_ofc_address_modify and fragment_home_office_modify are two different
            // layouts with two different bindings, so changing one mapping leaves the other as it
            // is.
            return new AddressModifyBinding(component, view);
        }
        if (layoutId == R.layout.fragment_email_modify) {
            return new FragmentEmailModifyBinding(component, view);
        }
        if (layoutId == R.layout.fragment_home_office_modify) {
            return new FragmentHomeOfficeModifyBinding(component, view);
        }
        if (layoutId == R.layout.fragment_phone_modify) {
            return new PhoneModifyBinding(component, view);
        }
        if (layoutId == R.layout.fragment_prelogin_card_active) {
            return new FragmentPreloginCardActiveBinding(component, view);
        }
        if (layoutId == R.layout.fragment_stand_alone_credit_card) {
            return new FragmentStandAloneCreditCardBinding(component, view);
        }
        // Registration.
        if (layoutId == R.layout.onboarding_nid_form) {
            return new app.binding.FormBinding(component, view);
        }
        if (layoutId == R.layout.fragment_credit_card_register_onboarding) {
            return new app.binding.CreditCardRegisterBinding(component, view);
        }
        if (layoutId == R.layout.onboarding_uid_registration) {
            return new app.binding.UidRegistrationBinding(component, view);
        }
        if (layoutId == R.layout.onboarding_item_uid_validation) {
            return new app.binding.UidValidationBinding(component, view);
        }
        if (layoutId == R.layout.onboarding_account_settings) {
            return new app.binding.AccountSettingsBinding(component, view);
        }
        if (layoutId == R.layout.fragment_card_summary_page) {
            // The number in the class name does not follow the layout: card_summary_page gets
            // CardSummaryBinding3, card_summary gets CardSummaryBinding and
            // card_summary_collapsing gets CardSummaryBinding2.
            return new app.binding.CardSummaryBinding3(component, view);
        }
        if (layoutId == R.layout.fragment_card_summary_e_statement) {
            return new app.binding.FragmentCardSummaryEStatementBinding(component, view);
        }
        if (layoutId == R.layout.fragment_electronic_bill) {
            return new app.binding.FragmentElectronicBillBinding(component, view);
        }
        if (layoutId == R.layout.fragment_citi_loan_e_statement) {
            return new app.binding.FragmentCitiLoanEStatementBinding(component, view);
        }
        if (layoutId == R.layout.cross_sell_dao_bottom_sheet_layout) {
            return new app.binding.CrossSellDaoBottomSheetBinding(component, view);
        }
        if (layoutId == R.layout.card_summary_total_payment_item) {
            return new app.binding.CardSummaryTotalPaymentItemBinding(component, view);
        }
        if (layoutId == R.layout.card_billed_unbilled_item) {
            return new app.binding.CardBilledUnbilledItemBinding(component, view);
        }
        if (layoutId == R.layout.bottom_sheet_list) {
            return new app.binding.BottomSheetBinding(component, view);
        }
        if (layoutId == R.layout.banner_item) {
            return new app.binding.BannerItemBinding(component, view);
        }
        if (layoutId == R.layout.card_summary) {
            return new app.binding.CardSummaryBinding(component, view);
        }
        if (layoutId == R.layout.card_summary_collapsing) {
            return new app.binding.CardSummaryBinding2(component, view);
        }
        if (layoutId == R.layout.card_summary_carousel) {
            return new app.binding.CarouselBinding(component, view);
        }
        if (layoutId == R.layout.card_summary_quickbar) {
            // The points total nested in the quick bar has its own mapping,
            // card_summary_total_point, so that layout can also be bound by itself.
            return new app.binding.QuickbarBindingImpl(component, view);
        }
        if (layoutId == R.layout.card_summary_total_point) {
            return new app.binding.CardSummaryTotalPointBinding(component, view);
        }
        if (layoutId == R.layout.card_summary_total_view) {
            return new app.binding.TotalViewBinding(component, view);
        }
        if (layoutId == R.layout.card_summary_two_transaction) {
            return new app.binding.TwoTransactionBinding(component, view);
        }
        if (layoutId == R.layout.card_summary_bill_view) {
            return new app.binding.BillViewBinding(component, view);
        }
        if (layoutId == R.layout.banner_cms) {
            return new app.binding.BannerBinding2(component, view);
        }
        if (layoutId == R.layout.bottomsheet_cmp_home) {
            return new app.binding.PostBottomSheetBinding(component, view);
        }
        if (layoutId == R.layout.citi_card_transactions) {
            return new app.binding.CitiCardTransactionsBinding(component, view);
        }
        if (layoutId == R.layout.no_transactions) {
            return new app.binding.NoTransactionsBinding(component, view);
        }
        if (layoutId == R.layout.card_bottom_sheet) {
            return new app.binding.CardBottomSheetBinding(component, view);
        }
        if (layoutId == R.layout.content_text) {
            return new app.binding.ContentTextBinding(component, view);
        }
        if (layoutId == R.layout.item_discount) {
            return new app.binding.DiscountItemBinding(component, view);
        }
        if (layoutId == R.layout.item_note) {
            return new app.binding.NoteItemBinding(component, view);
        }
        if (layoutId == R.layout.list_filters) {
            return new app.binding.FilterListBinding(component, view);
        }
        if (layoutId == R.layout.item_loan_summary) {
            // item_loan_summary is the loan plan card whose views and variables
            // AbstractLoanSummaryBinding declares.
            return new app.binding.LoanSummaryBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_loan_payment_success) {
            return new app.binding.LoanPaymentSuccessBinding(component, view);
        }
        if (layoutId == R.layout.fragment_loan_e_statement_list) {
            return new app.binding.EStatementListBinding(component, view);
        }
        if (layoutId == R.layout.adapter_item_e_statement) {
            return new app.binding.EStatementItemBinding2(component, view);
        }
        if (layoutId == R.layout.adapter_item_loan_payment_casa_account_list) {
            return new app.binding.LoanPaymentCasaItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.adapter_item_loan_payment_disclaimer) {
            return new app.binding.LoanPaymentDisclaimerBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_installment_result_confirm) {
            return new FragmentInstallmentResultConfirmBinding(component, view);
        }
        if (layoutId == R.layout.fragment_installment_settting_choose) {
            return new InstallmentChooseBinding2Impl(component, view);
        }
        // null is this method's answer for an unknown id, and nothing is thrown. An id without a
        // branch here gets null from this mapper even if a binding class for it exists.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Arrays.asList gives a fixed-size list, so a caller cannot add to it or remove from it.
        // Every call builds four new mapper objects instead of reusing earlier ones.
        return Arrays.asList(
                new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(),
                new app.keyboard.DataBinderMapperImpl(),
                new app.creditline.DataBinderMapperImpl(),
                new com.example.generalunbilled.DataBinderMapperImpl());
    }
}
