/*
 * Dagger factory that builds a RewardDiscountRemoteSource around an ApiInterface taken from a
 * provider.
 */
package rewards.remote;

import com.lorsatix.android_rewards.api.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardDiscountRemoteSourceFactory implements Factory<RewardDiscountRemoteSource> {
  private final Provider<ApiInterface> apiProvider;

  public RewardDiscountRemoteSourceFactory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RewardDiscountRemoteSource get() {
    // Every call creates a new remote source.
    return newInstance(apiProvider);
  }

  public static RewardDiscountRemoteSourceFactory create(Provider<ApiInterface> apiProvider) {
    return new RewardDiscountRemoteSourceFactory(apiProvider);
  }

  public static RewardDiscountRemoteSource newInstance(Provider<ApiInterface> apiProvider) {
    // The ApiInterface is resolved when the source is created and stays fixed for that instance.
    return new RewardDiscountRemoteSource(apiProvider.get());
  }
}
