/*
 * Holds the text and image paths of the rewards landing page's banners as nested value objects
 * with getters only. Every nested type implements Serializable, so the whole tree can travel as
 * one object in an Intent or Bundle. Airline extends Banner, so each airline carries the four
 * common banner fields besides its own. A field the parsed answer leaves out stays null, and the
 * getters hand lists back without copying, so callers check for null and empty lists before use.
 */
package com.lorsatix.android_rewards.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * The rewards web page data that the app keeps in OmniApplication.pwebRewardsResponseData and
 * hands to the landing page: the banners' titles, texts, button texts and image paths.
 */
public class PwebRewardsResponseData implements Serializable {
    /**
     * The instant-reward banner has its own type with only a title and a "more" text, and no
     * button or image.
     */
    private InstantRewardBanner instantRewardBanner;
    private FeaturedProductsRewardBanner featuredProductsRewardBanner;
    /**
     * HAPPY GO and cash-point banners share the plain Banner shape, so one view binder can serve
     * both.
     */
    private Banner happyGoRewardBanner;
    private Banner cashPointRewardBanner;
    private MilesRewardBanner milesRewardBanner;

    /** One banner: title, subtitle, button text and its background image's path. */
    public static class Banner implements Serializable {
        private String title;
        private String subtitle;
        private String btnText;
        private String appBackgroundImage;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getAppBackgroundImage() {
            return appBackgroundImage;
        }
    }

    public static class InstantRewardBanner implements Serializable {
        private String title;
        private String instantRewardsMoreText;

        public String getTitle() {
            return title;
        }

        public String getInstantRewardsMoreText() {
            return instantRewardsMoreText;
        }
    }

    public static class FeaturedProductsRewardBanner implements Serializable {
        private String title;
        /**
         * One plain Banner per featured product, each with its own title, subtitle, button text
         * and background image.
         */
        private List<Banner> featuredProductsBannerList;

        public String getTitle() {
            return title;
        }

        public List<Banner> getFeaturedProductsBannerList() {
            return featuredProductsBannerList;
        }
    }

    public static class MilesRewardBanner implements Serializable {
        private String title;
        /**
         * Each element is an Airline, so code that shows a plain Banner can take it too.
         */
        private List<Airline> airlineList;

        /** An airline's banner: its id, texts, logo and background image paths. */
        public static class Airline extends Banner {
            /**
             * Banner implements Serializable, so an Airline's inherited title, subtitle, button
             * text and background image are serialized with these fields; if Banner lost that
             * interface, its fields would be reset on deserialization.
             */
            private String airlineId;
            private String description;
            private String logoImage;

            public String getAirlineId() {
                return airlineId;
            }

            public String getDescription() {
                return description;
            }

            public String getLogoImage() {
                return logoImage;
            }
        }

        public String getTitle() {
            return title;
        }

        public List<Airline> getAirlineList() {
            return airlineList;
        }
    }

    public InstantRewardBanner getInstantRewardBanner() {
        return instantRewardBanner;
    }

    public FeaturedProductsRewardBanner getFeaturedProductsRewardBanner() {
        return featuredProductsRewardBanner;
    }

    public Banner getHappyGoRewardBanner() {
        return happyGoRewardBanner;
    }

    public Banner getCashPointRewardBanner() {
        return cashPointRewardBanner;
    }

    public MilesRewardBanner getMilesRewardBanner() {
        return milesRewardBanner;
    }
}
