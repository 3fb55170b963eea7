/*
 * Dagger factory that asks NetworkModule for a cookie manager and rejects a null result.
 */
package di2;

import java.net.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideCookieManagerFactory implements Factory<CookieManager> {
  private final NetworkModule module;

  public NetworkModuleProvideCookieManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    // Nothing here memoizes the result, so each get yields a new CookieManager with its own cookie
    // store.
    return provideInstance(module);
  }

  public static NetworkModuleProvideCookieManagerFactory create(NetworkModule module) {
    return new NetworkModuleProvideCookieManagerFactory(module);
  }

  public static CookieManager provideInstance(NetworkModule instance) {
    return provideCookieManager(instance);
  }

  public static CookieManager provideCookieManager(NetworkModule instance) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
