package app.creditline.factory;

import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseRepo;

/**
 * Creates {@code CreditLineIncreaseViewModel} instances with their repository dependency.
 */
public final class PermanentIncreaseFactory implements wh.c_2<CreditLineIncreaseViewModel> {

    private final mi.a_2<PermanentIncreaseRepo> repository;

    /**
     * Set class dependencies
     *
     * @param repository provider of the repository passed to each view model
     */
    public PermanentIncreaseFactory(mi.a_2<PermanentIncreaseRepo> repository) {
        this.repository = repository;
    }

    public static PermanentIncreaseFactory create(mi.a_2<PermanentIncreaseRepo> repository) {
        return new PermanentIncreaseFactory(repository);
    }

    /**
     * Each call returns a new view model. The repository is fetched from the provider per call
     * rather than held by the factory.
     */
    @Override
    public CreditLineIncreaseViewModel get() {
        return new CreditLineIncreaseViewModel(repository.get());
    }
}
