/*
 * Dagger factory that gets the snake_case-configured Gson from NetworkModule and checks that it is
 * not null.
 */
package di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModuleProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each call builds a new Gson instance.
    return provideInstance(module);
  }

  public static NetworkModuleProvideGsonFactory create(NetworkModule module) {
    return new NetworkModuleProvideGsonFactory(module);
  }

  public static Gson provideInstance(NetworkModule instance) {
    return provideGson(instance);
  }

  public static Gson provideGson(NetworkModule instance) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
