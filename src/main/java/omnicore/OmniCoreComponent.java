package omnicore;

/** The shared core component that the app's modules are built from. */
public interface OmniCoreComponent extends di2.AppComponent {
}
