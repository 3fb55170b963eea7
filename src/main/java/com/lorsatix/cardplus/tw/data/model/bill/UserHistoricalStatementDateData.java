/*
 * The bank's statement-dates answer, as nested classes: the body holds statementDateList, and each
 * StatementDate wraps one date string. Nothing here sorts or parses the dates.
 */
package com.lorsatix.cardplus.tw.data.model.bill;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a statement-dates request: the customer's statement dates, latest first. */
public class UserHistoricalStatementDateData extends OmniHeaderGenericResponse {
    private UserHistoricalStatementDateBody userHistoricalStatementDateBody;

    public UserHistoricalStatementDateBody getUserHistoricalStatementDateBody() {
        return userHistoricalStatementDateBody;
    }

    public static class UserHistoricalStatementDateBody {
        /**
         * The order is the one the answer sends.
         */
        private ArrayList<StatementDate> statementDateList;

        public ArrayList<StatementDate> getStatementDateList() {
            return statementDateList;
        }
    }

    public static class StatementDate {
        /** yyyyMMdd. */
        private String statementDate;

        /**
         * Fixed-width yyyyMMdd text, so comparing two of these strings orders them the same way as
         * comparing the dates.
         */
        public String getStatementDate() {
            return statementDate;
        }
    }
}
