package navigation;

/** Navigation between the app's modules (di2.AppComponent.getService). */
public class NavigationControllerProvider {
}
