/*
 * Dagger factory for the application Context: it resolves the application from a provider, asks
 * the module to derive the context from it, and checks the result for null.
 */
package di2;

import android.content.Context;

import com.lorsatix.ccdt.shared.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  /**
   * In DaggerAppComponent this is the memoized application provider, so every context is derived
   * from the same application.
   */
  private final Provider<BaseApplication> applicationProvider;

  public AppModuleProvideContextFactory(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider);
  }

  public static AppModuleProvideContextFactory create(AppModule module,
      Provider<BaseApplication> applicationProvider) {
    return new AppModuleProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Provider<BaseApplication> application) {
    // The provider is resolved here, before the module is called.
    return provideContext(instance, application.get());
  }

  public static Context provideContext(AppModule instance, BaseApplication application) {
    // A null context raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
