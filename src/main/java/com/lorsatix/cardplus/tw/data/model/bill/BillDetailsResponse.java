/*
 * The bank's bill-details answer, as nested classes. The body holds cardList, one BillDetail per
 * card; each card holds currentTXList, one BillListData per transaction. The caller checks the
 * inherited header's return code, then walks body, cards and transactions. Amounts and dates stay
 * Strings as sent, and a part the answer omits stays null.
 */
package com.lorsatix.cardplus.tw.data.model.bill;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a bill-details request: each card's transactions of one statement. */
public class BillDetailsResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        /**
         * Cards come in the order the answer lists them; nothing here sorts them.
         */
        private ArrayList<BillDetail> cardList;

        public ArrayList<BillDetail> getCardList() {
            return cardList;
        }
    }

    public static class BillDetail {
        /** The card product, which picks the card face. */
        private String ccLogo;
        private String ccDesc;
        private String ccNO;
        /**
         * The transactions of this one card, in the order sent.
         */
        private ArrayList<BillListData> currentTXList;

        public String getCcLogo() {
            return ccLogo;
        }

        public String getCcDesc() {
            return ccDesc;
        }

        public String getCcNO() {
            return ccNO;
        }

        public ArrayList<BillListData> getCurrentTXList() {
            return currentTXList;
        }
    }

    /** One transaction; the original amount and currency are those of a foreign purchase. */
    public static class BillListData {
        private String txDesc;
        private String txDate;
        private String postDate;
        /**
         * Kept as text; any parsing or formatting happens where it is shown.
         */
        private String txAmt;
        private String orglCry;
        private String orglAmt;

        public String getTxDesc() {
            return txDesc;
        }

        public String getTxDate() {
            return txDate;
        }

        public String getPostDate() {
            return postDate;
        }

        public String getTxAmt() {
            return txAmt;
        }

        public String getOrglCry() {
            return orglCry;
        }

        public String getOrglAmt() {
            return orglAmt;
        }
    }
}
