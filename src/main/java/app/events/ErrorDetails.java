package app.events;

/** How the host shows an error of the catalog: title, message and button text. */
public class ErrorDetails {
    private final String title;
    private final String message;
    private final String buttonText;

    public ErrorDetails(String code, String title, String message, String buttonText) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }
}
