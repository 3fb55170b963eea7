/*
 * Read-only holder for the sheet's twelve fields. No constructor or setter in the class assigns
 * them, so any field stays null unless the object is filled from outside its methods. Screens must
 * therefore allow for missing texts.
 */
package com.lorsatix.cardplus.tw.data.model.cms;

/** The CMS sheet shown after login: its offer, titles, up to three descriptions and up to three buttons. */
public class CMPPostBottomSheetData {
    private String offerID;
    private String bannerTitle;
    private String bannerSubTitle;
    private String bannerBodyTitle;
    /**
     * The descriptions are three separate fields rather than a list, so a fourth one needs a new
     * field and getter.
     */
    private String bannerBodyDescription1;
    private String bannerBodyDescription2;
    private String bannerBodyDescription3;
    private String cta1ButtonText;
    private String cta2ButtonText;
    private String cta3ButtonText;
    /**
     * Button 2 alone has a target type and link; buttons 1 and 3 carry only their text. Both
     * values are returned unchecked.
     */
    private String cta2TargetType;
    private String cta2ButtonLink;

    public String getOfferID() {
        return offerID;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerSubTitle() {
        return bannerSubTitle;
    }

    public String getBannerBodyTitle() {
        return bannerBodyTitle;
    }

    public String getBannerBodyDescription1() {
        return bannerBodyDescription1;
    }

    public String getBannerBodyDescription2() {
        return bannerBodyDescription2;
    }

    public String getBannerBodyDescription3() {
        return bannerBodyDescription3;
    }

    public String getCta1ButtonText() {
        return cta1ButtonText;
    }

    public String getCta2ButtonText() {
        return cta2ButtonText;
    }

    public String getCta3ButtonText() {
        return cta3ButtonText;
    }

    public String getCta2TargetType() {
        return cta2TargetType;
    }

    public String getCta2ButtonLink() {
        return cta2ButtonLink;
    }
}
