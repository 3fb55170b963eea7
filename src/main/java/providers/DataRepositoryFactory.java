/*
 * Dagger factory that asks ProvidersModule for a new DataRepository on every get(). If the module
 * returns null, checkNotNull throws a NullPointerException with the message rather than injecting
 * null.
 */
package providers;

import data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryFactory implements Factory<DataRepository> {
  private final ProvidersModule module;

  public DataRepositoryFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public DataRepository get() {
    return Preconditions.checkNotNull(module.provideDataRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataRepositoryFactory create(ProvidersModule module) {
    return new DataRepositoryFactory(module);
  }
}
