package taggingdata;

/** The data of an error tag: the error's code and message. */
public class ErrorTaggingData {
    private String errorCode;
    private String errorMessage;

    public ErrorTaggingData(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
