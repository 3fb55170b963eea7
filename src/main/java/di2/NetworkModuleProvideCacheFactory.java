/*
 * Dagger factory for the HTTP cache: it resolves the application from a provider and asks
 * NetworkModule to build a cache in that application's cache directory.
 */
package di2;

import com.lorsatix.ccdt.shared.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModuleProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<BaseApplication> applicationProvider;

  public NetworkModuleProvideCacheFactory(NetworkModule module,
      Provider<BaseApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Each call builds a new Cache, because nothing in this factory memoizes it.
    return provideCache(module, applicationProvider);
  }

  public static NetworkModuleProvideCacheFactory create(NetworkModule module,
      Provider<BaseApplication> applicationProvider) {
    return new NetworkModuleProvideCacheFactory(module, applicationProvider);
  }

  public static Cache provideCache(NetworkModule instance,
      Provider<BaseApplication> application) {
    // The application is resolved before the module call, so a failing provider fails here.
    return provideCache(instance, application.get());
  }

  public static Cache provideCache(NetworkModule instance, BaseApplication application) {
    // A null cache from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
