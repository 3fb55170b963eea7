package app.events;

/**
 * An event a module sends to the host app through its deliveryman: an analytics tag (action on
 * the page source, for the target REWARDS_AA_TAGGING or REDEEM_AA_TAGGING) or a request for the
 * host (an activity to open, a network error to report), with optional data of type dataType.
 */
public class TaggingEvent<T> {
    public String source;
    public String target;
    public String action;
    public Class<?> dataType;
    public T data;
    public String errorCode;
    public String errorMessage;
    public String errorButtonText;
    public String errorTitle;

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDataType(Class<?> dataType) {
        this.dataType = dataType;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorButtonText(String errorButtonText) {
        this.errorButtonText = errorButtonText;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }
}
