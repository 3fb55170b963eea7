/*
 * Dagger factory for the insta-reward API binding. get takes a RetrofitProvider from its provider,
 * passes it to provideInstaRewardApi and refuses a null result. Building the factory does no work,
 * so a failing client setup shows up only on the first get.
 */
package com.lorsatix.android_redeem.di;

import com.lorsatix.android_redeem.api.InstaRewardApi;
import com.lorsatix.ccdt.shared.api.RetrofitProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstaRedeemModule_ProvideInstaRewardApiFactory implements Factory<InstaRewardApi> {
  private final InstaRedeemModule module;

  private final Provider<RetrofitProvider> retrofitProvider;

  public InstaRedeemModule_ProvideInstaRewardApiFactory(InstaRedeemModule module, Provider<RetrofitProvider> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InstaRewardApi get() {
    // This factory keeps no instance, so each call builds the API through the module again, and a
    // null API throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideInstaRewardApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InstaRedeemModule_ProvideInstaRewardApiFactory create(InstaRedeemModule module, Provider<RetrofitProvider> retrofitProvider) {
    return new InstaRedeemModule_ProvideInstaRewardApiFactory(module, retrofitProvider);
  }
}
