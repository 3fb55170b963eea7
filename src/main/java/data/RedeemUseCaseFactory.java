/*
 * Dagger factory whose get() builds a new RedeemUseCase each time, taking the repository from the
 * provider at that moment; whether use cases share one repository depends on that provider.
 */
package data;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Each get() builds a new RedeemUseCase on the repository from the provider. */
public final class RedeemUseCaseFactory implements Factory<RedeemUseCase> {
    private final Provider<RedeemRepository> repositoryProvider;

    public RedeemUseCaseFactory(Provider<RedeemRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RedeemUseCaseFactory create(Provider<RedeemRepository> repositoryProvider) {
        return new RedeemUseCaseFactory(repositoryProvider);
    }

    @Override
    public RedeemUseCase get() {
        return new RedeemUseCase(repositoryProvider.get());
    }
}
