package callbacks;

/** A callback without data. */
public interface Callback {
    void onReceive();
}
