/*
 * A mutable holder for one airline tile, filled through setters with no checks on the values. Each
 * field stays null or 0 until it is set. It holds the tile's texts, two image urls, two drawable
 * ids and the airline's miles data from the rewards API response.
 */
package miles;

import com.lorsatix.android_rewards.api.response.MilesInfoData;

/** One airline of the landing page's miles grid. */
public class MilesAirlineItem {
    private String airlineId;
    private String description;
    private String subtitle;
    private String btnText;
    private String backgroundImageUrl;
    private String logoImageUrl;
    /**
     * Drawable resource ids; the default 0 means none was set, since 0 is never a valid Android
     * resource id.
     */
    private int iconRes;
    private int imageRes;
    private MilesInfoData milesInfo;

    public String getAirlineId() {
        return airlineId;
    }

    public void setAirlineId(String airlineId) {
        this.airlineId = airlineId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Returns whatever was last set, which is null until setMilesInfo is called, so callers must
     * check it before reading the miles details.
     */
    public MilesInfoData getMilesInfo() {
        return milesInfo;
    }

    public void setMilesInfo(MilesInfoData milesInfo) {
        this.milesInfo = milesInfo;
    }
}
