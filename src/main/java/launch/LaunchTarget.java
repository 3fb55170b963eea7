package launch;

/** How a module is launched: as an activity for a result, with the caller's access token. */
public class LaunchTarget {
    public enum LaunchMode {
        ACTIVITY
    }

    private final String accessToken;
    private final LaunchMode launchMode;
    private final int requestCode;

    public LaunchTarget(String accessToken, LaunchMode launchMode, int requestCode) {
        this.accessToken = accessToken;
        this.launchMode = launchMode;
        this.requestCode = requestCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public LaunchMode getLaunchMode() {
        return launchMode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
