package callbacks;

import java.util.Map;

/** A callback that receives key-value data. */
public interface MapCallback {
    void onReceive(Map<String, String> map);
}
