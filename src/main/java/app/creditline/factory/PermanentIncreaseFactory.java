package app.creditline.factory;

import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseRepo;

/**
 * Creates {@code CreditLineIncreaseViewModel} instances with their repository dependency.
 */
public final class PermanentIncreaseFactory implements dagger.internal.Factory<CreditLineIncreaseViewModel> {

    private final javax.inject.Provider<PermanentIncreaseRepo> repository;

    /**
     * Set class dependencies
     *
     * @param repository provider of the repository passed to each view model
     */
    public PermanentIncreaseFactory(javax.inject.Provider<PermanentIncreaseRepo> repository) {
        this.repository = repository;
    }

    public static PermanentIncreaseFactory create(javax.inject.Provider<PermanentIncreaseRepo> repository) {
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
