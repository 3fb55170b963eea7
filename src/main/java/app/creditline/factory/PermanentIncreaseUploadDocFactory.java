package app.creditline.factory;

import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseUploadDocRepo;

/**
 * Each get() builds a new upload view model, fetching the repository from the provider at that
 * call.
 */
public final class PermanentIncreaseUploadDocFactory implements wh.c_2<PermanentIncreaseUploadDocViewModel> {

    private final mi.a_2<PermanentIncreaseUploadDocRepo> repository;

    public PermanentIncreaseUploadDocFactory(mi.a_2<PermanentIncreaseUploadDocRepo> repository) {
        this.repository = repository;
    }

    public static PermanentIncreaseUploadDocFactory create(mi.a_2<PermanentIncreaseUploadDocRepo> repository) {
        return new PermanentIncreaseUploadDocFactory(repository);
    }

    @Override
    public PermanentIncreaseUploadDocViewModel get() {
        return new PermanentIncreaseUploadDocViewModel(repository.get());
    }
}
