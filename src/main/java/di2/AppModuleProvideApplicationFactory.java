/*
 * Dagger factory that hands out the application held by an AppModule and rejects a null one.
 */
package di2;

import com.lorsatix.ccdt.shared.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleProvideApplicationFactory implements Factory<BaseApplication> {
  private final AppModule module;

  public AppModuleProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    // get and the static entry points all end in provideApplication, so the null check applies to
    // every path.
    return provideInstance(module);
  }

  public static AppModuleProvideApplicationFactory create(AppModule module) {
    return new AppModuleProvideApplicationFactory(module);
  }

  public static BaseApplication provideInstance(AppModule instance) {
    return provideApplication(instance);
  }

  public static BaseApplication provideApplication(AppModule instance) {
    // A null application from the module raises NullPointerException with this message instead of
    // entering the graph.
    return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
