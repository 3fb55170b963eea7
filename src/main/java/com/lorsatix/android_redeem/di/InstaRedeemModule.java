package com.lorsatix.android_redeem.di;

import com.lorsatix.android_redeem.api.InstaRewardApi;
import com.lorsatix.ccdt.shared.BaseApplication;
import com.lorsatix.ccdt.shared.api.RetrofitProvider;
import com.lorsatix.tf.shared.utils.encryption.ITFEncryptor;

import encryption.EncryptorProvider;

/** The insta-redeem bindings: its API on the core component's Retrofit client, and the encryptor. */
public class InstaRedeemModule {
    public InstaRewardApi provideInstaRewardApi(RetrofitProvider retrofitProvider) {
        return retrofitProvider.create(BaseApplication.getApplication(), InstaRewardApi.class);
    }

    public ITFEncryptor provideEncryptor(EncryptorProvider encryptorProvider) {
        return encryptorProvider;
    }
}
