/*
 * Looks up a screen's toggle value in a replaceable override map, defaulting to "ON".
 */
package app.rewards;

import java.util.HashMap;
import java.util.Map;

public class FeatureToggles {

    private static HashMap<String, String> overrides = new HashMap<>();

    public static String getToggle(RedemptionScreen screen) {
        if (overrides.isEmpty() == false) {
            for (Map.Entry<String, String> entry : overrides.entrySet()) {
                // Keys match the enum name ignoring case; if two keys differ only by case, HashMap
                // iteration order decides which one wins.
                if (entry.getKey().equalsIgnoreCase(screen.name())) {
                    return entry.getValue();
                }
            }
        }
        return "ON";
    }

    public static void setOverrides(HashMap<String, String> overrides) {
        // Only the reference is stored, so later changes to the passed map are seen by getToggle.
        FeatureToggles.overrides = overrides;
    }
}
