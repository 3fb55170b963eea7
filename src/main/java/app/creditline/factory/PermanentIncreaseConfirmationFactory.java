/*
 * Dagger factory that builds a new PermanentIncreaseConfirmationViewModel on every get(), pulling
 * a repository from the injected provider each time; create() is a static shortcut for the
 * constructor.
 */
package app.creditline.factory;

import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseConfirmationRepo;

public final class PermanentIncreaseConfirmationFactory implements dagger.internal.Factory<PermanentIncreaseConfirmationViewModel>{
  private final javax.inject.Provider<PermanentIncreaseConfirmationRepo> repository;

  public PermanentIncreaseConfirmationFactory(final javax.inject.Provider<PermanentIncreaseConfirmationRepo> repository) {
    this.repository=repository;
  }

  public static PermanentIncreaseConfirmationFactory create(
      final javax.inject.Provider<PermanentIncreaseConfirmationRepo> repository) {
    return new PermanentIncreaseConfirmationFactory(repository);
  }

  @Override
  public PermanentIncreaseConfirmationViewModel get() {
    // Nothing is cached here: each call yields a distinct view model, and any scoping of the
    // repository comes from the provider.
    return new PermanentIncreaseConfirmationViewModel(repository.get());
  }
}
