package com.lorsatix.cardplus.tw.data.model.cms;

/** One CMS banner: its texts, image, whether a shadow goes over the image, and where a tap leads. */
public class CMPBannerData {
    private String offerID;
    private String bannerTitle;
    private String bannerBody;
    private String buttonText;
    private String bannerImagePath;
    private boolean displayGradient;
    private String ctaLink;

    public String getOfferID() {
        return offerID;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerBody() {
        return bannerBody;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getBannerImagePath() {
        return bannerImagePath;
    }

    public boolean getDisplayGradient() {
        return displayGradient;
    }

    public String getCtaLink() {
        return ctaLink;
    }
}
