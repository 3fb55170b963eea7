package app.onboarding.viewmodel;

import com.lorsatix.cardplus.tw.data.repo.citionboarding.CitiOnboardingRepo;

import mi.a_2;

import wh.c_2;

/**
 * Each get() builds a new view model. It pulls the repo from the provider at that moment, not at
 * construction.
 */
public final class OnboardingFactory implements c_2<OnboardingViewModel> {

    private final a_2<CitiOnboardingRepo> repoProvider;

    public OnboardingFactory(a_2<CitiOnboardingRepo> repoProvider){
        this.repoProvider = repoProvider;
    }

    public static OnboardingFactory create(a_2<CitiOnboardingRepo> repoProvider){
        return new OnboardingFactory(repoProvider);
    }

    @Override
    public OnboardingViewModel get() {
        return new OnboardingViewModel(repoProvider.get());
    }
}
