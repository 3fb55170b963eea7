/*
 * Tags automatic-instalment setup, modification and deletion, plus the instalment history and the
 * repayment schedule. Setup and modification each have a verify page and a complete page. Deletion
 * has a verify popup and a complete page. Each of these sends its error through String.valueOf, so
 * a null error arrives as "null". The two boolean methods turn their flag into a fixed word rather
 * than sending true or false.
 */
package com.lorsatix.cardplus.tw.services.AATagging.page.installment;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the automatic-instalment screens, the instalment history and the repayment schedule. */
public class AATaggingInstallmentSetting extends AATaggingBase {
    public static void setUpComplete(String errorMessage) {
        trackState("auto_installment_setup_complete", String.valueOf(errorMessage));
    }

    public static void modifyComplete(String errorMessage) {
        trackState("auto_installment_modify_complete", String.valueOf(errorMessage));
    }

    public static void setUpAutoVerify(String errorMessage) {
        trackState("auto_installment_setup_verify", String.valueOf(errorMessage));
    }

    public static void modifyAutoVerify(String errorMessage) {
        trackState("auto_installment_modify_verify", String.valueOf(errorMessage));
    }

    public static void deleteComplete(String errorMessage) {
        trackState("auto_installment_delete_complete", String.valueOf(errorMessage));
    }

    public static void deleteVerifyPopup(String errorMessage) {
        trackState("auto_installment_delete_verify", String.valueOf(errorMessage));
    }

    /** isNew: while setting up, else while modifying. */
    public static void clickSBITenureTnc(boolean isNew) {
        // true sends "new" and false sends "modify".
        trackAction("auto_installment_tenure_tnc", isNew ? "new" : "modify");
    }

    public static void installmentHistoryPage() {
        // The history page sends no value beyond its tag.
        trackState("installment_history");
    }

    /** isBilled: a statement instalment's schedule, else unbilled transactions'. */
    public static void clickRepaymentSchedule(boolean isBilled) {
        // true sends "billed" and false sends "unbilled".
        trackAction("installment_repayment_schedule", isBilled ? "billed" : "unbilled");
    }
}
