/*
 * Through get, supplies a ViewModelProvider.Factory that builds an InstaRedeemViewModel around a
 * RedeemUseCase taken from the provider at creation time. create is a static route to the same
 * constructor.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import data.RedeemUseCase;

import javax.inject.Provider;

/** Provides the insta-redeem screen's view-model factory; each view model gets a use case from the provider. */
public final class InstaRedeemViewModelFactory implements Factory<ViewModelProvider.Factory> {
    private final Provider<RedeemUseCase> useCaseProvider;

    public InstaRedeemViewModelFactory(Provider<RedeemUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static InstaRedeemViewModelFactory create(Provider<RedeemUseCase> useCaseProvider) {
        return new InstaRedeemViewModelFactory(useCaseProvider);
    }

    @Override
    public ViewModelProvider.Factory get() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The requested class is not looked at: asking for any class that
                // InstaRedeemViewModel cannot be cast to makes cast throw ClassCastException.
                return modelClass.cast(new InstaRedeemViewModel(useCaseProvider.get()));
            }
        };
    }
}
