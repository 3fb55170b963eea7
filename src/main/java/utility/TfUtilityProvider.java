package utility;

/** Utilities that the app hands to its modules. */
public class TfUtilityProvider {
}
