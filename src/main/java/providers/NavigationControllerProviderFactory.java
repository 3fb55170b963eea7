/*
 * Supplies NavigationControllerProvider by calling ProvidersModule on every get(), and the module
 * builds a new one each time. Any shared single instance has to come from whatever wraps this
 * factory.
 */
package providers;

import navigation.NavigationControllerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationControllerProviderFactory implements Factory<NavigationControllerProvider> {
  private final ProvidersModule module;

  public NavigationControllerProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public NavigationControllerProvider get() {
    return Preconditions.checkNotNull(module.provideNavigationControllerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps only the module reference; nothing is built until get() is called.
   */
  public static NavigationControllerProviderFactory create(ProvidersModule module) {
    return new NavigationControllerProviderFactory(module);
  }
}
