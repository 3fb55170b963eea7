package taggingdata;

/** The data of a page tag: the scheme the page is about. */
public class TaggingDataString {
    private String value;

    public TaggingDataString(String value) {
        this.value = value;
    }
}
