/*
 * Dagger factory for EncryptorProvider: get() calls ProvidersModule each time, and nothing is
 * cached here, so each call yields a fresh instance. checkNotNull throws a NullPointerException if
 * the module returns null.
 */
package providers;

import encryption.EncryptorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptorProviderFactory implements Factory<EncryptorProvider> {
  private final ProvidersModule module;

  public EncryptorProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public EncryptorProvider get() {
    return Preconditions.checkNotNull(module.provideEncryptorProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EncryptorProviderFactory create(ProvidersModule module) {
    return new EncryptorProviderFactory(module);
  }
}
