package app.creditline.factory;

import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseConfirmationRepo;

/**
 * Each get() builds a new confirmation view model. The repository is taken from the provider at
 * that call, not when the factory is created.
 */
public final class PermanentIncreaseConfirmationFactory implements wh.c_2<PermanentIncreaseConfirmationViewModel>{
  private final mi.a_2<PermanentIncreaseConfirmationRepo> repository;

  public PermanentIncreaseConfirmationFactory(final mi.a_2<PermanentIncreaseConfirmationRepo> repository) {
    this.repository=repository;
  }

  public static PermanentIncreaseConfirmationFactory create(
      final mi.a_2<PermanentIncreaseConfirmationRepo> repository) {
    return new PermanentIncreaseConfirmationFactory(repository);
  }

  @Override
  public PermanentIncreaseConfirmationViewModel get() {
    return new PermanentIncreaseConfirmationViewModel(repository.get());
  }
}
