/*
 * Dagger factory that supplies the encryptor binding on demand. Each get asks the injected
 * provider for an EncryptorProvider, hands it to the module's provideEncryptor and rejects a null
 * result. The constructor and create only store their arguments, so nothing is resolved until get
 * runs.
 */
package com.lorsatix.android_redeem.di;

import com.lorsatix.tf.shared.utils.encryption.ITFEncryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import encryption.EncryptorProvider;

import javax.inject.Provider;

public final class InstaRedeemModule_ProvideEncryptorFactory implements Factory<ITFEncryptor> {
  private final InstaRedeemModule module;

  private final Provider<EncryptorProvider> encryptorProvider;

  public InstaRedeemModule_ProvideEncryptorFactory(InstaRedeemModule module, Provider<EncryptorProvider> encryptorProvider) {
    this.module = module;
    this.encryptorProvider = encryptorProvider;
  }

  @Override
  public ITFEncryptor get() {
    // Nothing is cached here, so every call resolves the provider again, and a null from the
    // module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideEncryptor(encryptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InstaRedeemModule_ProvideEncryptorFactory create(InstaRedeemModule module, Provider<EncryptorProvider> encryptorProvider) {
    return new InstaRedeemModule_ProvideEncryptorFactory(module, encryptorProvider);
  }
}
