/*
 * Models the top of the unbilled-instalment tree. A caller walks from body to each card's
 * EligibleTransactions, then to each AccountTransaction, then to its Plans; any level may be null.
 */
package com.lorsatix.cardplus.tw.data.model.installment.unbilled;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.List;

/** The bank's answer to the unbilled-instalment list: each card's eligible transactions. */
public class UnbilledInstallmentListData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<EligibleTransactions> eligibleTransactionsList;

        public List<EligibleTransactions> getEligibleTransactionsList() {
            return eligibleTransactionsList;
        }
    }
}
