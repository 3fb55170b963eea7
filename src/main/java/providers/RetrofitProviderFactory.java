/*
 * Dagger factory for RetrofitProvider: each get() calls provideRetrofitProvider, which returns a
 * new provider per call. checkNotNull turns a null from the module into a NullPointerException.
 */
package providers;

import com.lorsatix.ccdt.shared.api.RetrofitProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitProviderFactory implements Factory<RetrofitProvider> {
  private final ProvidersModule module;

  public RetrofitProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public RetrofitProvider get() {
    return Preconditions.checkNotNull(module.provideRetrofitProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitProviderFactory create(ProvidersModule module) {
    return new RetrofitProviderFactory(module);
  }
}
