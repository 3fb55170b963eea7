package app.di;

/** The injector of the app's fragments (imported also as appcomponent.AppComponent). */
public interface AppComponent {
}
