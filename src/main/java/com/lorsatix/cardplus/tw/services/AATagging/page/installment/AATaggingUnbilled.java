/*
 * Tags the instalment menu, the unbilled-instalment selection and tenure pages, and the tenure
 * terms tap. type is passed as given, while the error, tid and cid go through String.valueOf. So a
 * null type stays null, but a null error becomes "null".
 */
package com.lorsatix.cardplus.tw.services.AATagging.page.installment;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the instalment menu and the unbilled-instalment screens. */
public class AATaggingUnbilled extends AATaggingBase {
    public static void intoBillPage(String tid, String cid) {
        trackState("installment_menu", String.valueOf(tid), String.valueOf(cid));
    }

    public static void selectCardAndItemTpPlay(String type, String errorMessage, String tid, String cid) {
        trackState("unbilled_installment_select", type, String.valueOf(errorMessage), String.valueOf(tid), String.valueOf(cid));
    }

    public static void selectSbiTenure(String type, String errorMessage) {
        trackState("unbilled_installment_tenure", type, String.valueOf(errorMessage));
    }

    public static void clickSBITenureTnc() {
        trackAction("unbilled_installment_tenure_tnc");
    }
}
