/*
 * Holds a single mutable static boolean, false until some code sets it.
 */
package app.res.ids;

public class FeatureFlags {

    public static boolean enabled;
}
