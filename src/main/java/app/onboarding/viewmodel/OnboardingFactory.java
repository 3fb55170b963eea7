/*
 * Dagger factory for OnboardingViewModel. The constructor and create only store the repository
 * provider, and each get call asks that provider for a repository and returns a new view model
 * built with it.
 */
package app.onboarding.viewmodel;

import com.lorsatix.cardplus.tw.data.repo.citionboarding.CitiOnboardingRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingFactory implements Factory<OnboardingViewModel> {

    private final Provider<CitiOnboardingRepo> repoProvider;

    public OnboardingFactory(Provider<CitiOnboardingRepo> repoProvider){
        this.repoProvider = repoProvider;
    }

    public static OnboardingFactory create(Provider<CitiOnboardingRepo> repoProvider){
        return new OnboardingFactory(repoProvider);
    }

    @Override
    public OnboardingViewModel get() {
        return new OnboardingViewModel(repoProvider.get());
    }
}
