package data;

import com.lorsatix.android_redeem.api.InstaRewardApi;
import com.lorsatix.tf.shared.utils.encryption.ITFEncryptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new RedeemRepository on the API from the provider. The insta-reward
 * requests carry nothing to encrypt, so the encryptor is not handed on.
 */
public final class RedeemRepositoryFactory implements Factory<RedeemRepository> {
    private final Provider<InstaRewardApi> apiProvider;

    public RedeemRepositoryFactory(Provider<InstaRewardApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static RedeemRepositoryFactory create(Provider<InstaRewardApi> apiProvider, Provider<ITFEncryptor> encryptorProvider) {
        return new RedeemRepositoryFactory(apiProvider);
    }

    @Override
    public RedeemRepository get() {
        return new RedeemRepository(apiProvider.get());
    }
}
