/*
 * Maps the sheet as nested objects: the response holds one DamCardXsellDao, which holds the
 * header, the image path and a Body. Reading a line takes getDam_card_xsell_dao(), then getBody(),
 * then getLineN(). Any of these steps can return null, since no field has a default.
 */
package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The content of the account-opening cross-sell sheet: a header, a banner image and four lines. */
public class DaoCrossSellResponse extends OmniHeaderGenericResponse {
    private DamCardXsellDao dam_card_xsell_dao;

    public DamCardXsellDao getDam_card_xsell_dao() {
        return dam_card_xsell_dao;
    }

    public static class DamCardXsellDao {
        private String header;
        /** The banner's path under the web base address. */
        private String appImage;
        private Body body;

        public String getHeader() {
            return header;
        }

        public String getAppImage() {
            return appImage;
        }

        public Body getBody() {
            return body;
        }
    }

    /**
     * Body is nested in the response class, not in DamCardXsellDao, though only DamCardXsellDao
     * refers to it. Its four fixed fields allow at most four lines.
     */
    public static class Body {
        private String line1;
        private String line2;
        private String line3;
        private String line4;

        public String getLine1() {
            return line1;
        }

        public String getLine2() {
            return line2;
        }

        public String getLine3() {
            return line3;
        }

        public String getLine4() {
            return line4;
        }
    }
}
