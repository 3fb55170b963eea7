package taggingdata;

/** The data of a redemption page's tag: the airline, and the scheme once one is chosen. */
public class PageTaggingData {
    private final String airlineId;
    private final String schemeId;

    public PageTaggingData(String airlineId) {
        this(airlineId, "");
    }

    public PageTaggingData(String airlineId, String schemeId) {
        this.airlineId = airlineId;
        this.schemeId = schemeId;
    }
}
