/*
 * Dagger factory for PermanentIncreaseUploadDocViewModel: each get() asks the stored provider for
 * a repository and wraps it in a new view model, so nothing is cached; create() just calls the
 * constructor.
 */
package app.creditline.factory;

import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseUploadDocRepo;

public final class PermanentIncreaseUploadDocFactory implements dagger.internal.Factory<PermanentIncreaseUploadDocViewModel> {

    private final javax.inject.Provider<PermanentIncreaseUploadDocRepo> repository;

    public PermanentIncreaseUploadDocFactory(javax.inject.Provider<PermanentIncreaseUploadDocRepo> repository) {
        this.repository = repository;
    }

    public static PermanentIncreaseUploadDocFactory create(javax.inject.Provider<PermanentIncreaseUploadDocRepo> repository) {
        return new PermanentIncreaseUploadDocFactory(repository);
    }

    @Override
    public PermanentIncreaseUploadDocViewModel get() {
        return new PermanentIncreaseUploadDocViewModel(repository.get());
    }
}
