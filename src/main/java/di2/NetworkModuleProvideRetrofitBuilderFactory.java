/*
 * Dagger factory for the OkHttp client builder: it pulls the application, cache and cookie manager
 * from three providers and passes them to NetworkModule, which combines them into a configured
 * builder. All three providers are resolved again on every get.
 */
package di2;

import java.net.CookieManager;

import com.lorsatix.ccdt.shared.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModuleProvideRetrofitBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<BaseApplication> applicationProvider;

  /**
   * The cache factory shown builds a new Cache on each call, so whether builders share one cache
   * depends on how this provider is wrapped.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public NetworkModuleProvideRetrofitBuilderFactory(NetworkModule module,
      Provider<BaseApplication> applicationProvider, Provider<Cache> cacheProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call returns a new, still mutable builder, which callers can change before building a
    // client.
    return provideRetrofitBuilder(module, applicationProvider, cacheProvider, cookieManagerProvider);
  }

  public static NetworkModuleProvideRetrofitBuilderFactory create(NetworkModule module,
      Provider<BaseApplication> applicationProvider, Provider<Cache> cacheProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new NetworkModuleProvideRetrofitBuilderFactory(module, applicationProvider, cacheProvider, cookieManagerProvider);
  }

  public static OkHttpClient.Builder provideRetrofitBuilder(NetworkModule instance,
      Provider<BaseApplication> application, Provider<Cache> cache,
      Provider<CookieManager> cookieManager) {
    // Java's left-to-right argument evaluation fixes the order: application, then cache, then
    // cookie manager.
    return provideRetrofitBuilder(instance, application.get(), cache.get(), cookieManager.get());
  }

  public static OkHttpClient.Builder provideRetrofitBuilder(NetworkModule instance,
      BaseApplication application, Cache cache, CookieManager cookieManager) {
    // A null builder raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(application, cache, cookieManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
