package errors;

/**
 * A failed call of a module's API: the API (service id), the bank's error code and message. The
 * title, type and action say how to show it; the modules show every error the same way.
 */
public class ApiError {
    public enum ErrorType {
        CUSTOM
    }

    public enum ErrorAction {
        NOTHING
    }

    private final String serviceId;
    private final String errorCode;
    private final String errorMessage;

    public ApiError(String serviceId, String errorCode, String errorTitle, String errorMessage, ErrorType errorType, ErrorAction errorAction) {
        this.serviceId = serviceId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
