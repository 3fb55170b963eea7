/*
 * Dagger component that wires the InstaRedeemActivity graph on top of an AppComponent. The builder
 * requires an AppComponent and supplies a default InstaRedeemModule, and the constructor then runs
 * initialize. That method turns the component's Retrofit and encryptor lookups into memoized API
 * and encryptor providers, then chains a repository, a use case and a view-model factory on top of
 * them. inject() fills the activity's base navigation and analytics providers from the
 * AppComponent and its view-model factory from the memoized provider.
 */
package app.redeem.di;

import androidx.lifecycle.ViewModelProvider;

import com.lorsatix.android_redeem.api.InstaRewardApi;
import com.lorsatix.android_redeem.di.InstaRedeemModule;
import com.lorsatix.android_redeem.di.InstaRedeemModule_ProvideEncryptorFactory;
import com.lorsatix.android_redeem.di.InstaRedeemModule_ProvideInstaRewardApiFactory;
import com.lorsatix.android_redeem.ui.redeem.InstaRedeemActivity;
import com.lorsatix.ccdt.shared.api.RetrofitProvider;
import com.lorsatix.tf.shared.base.TFBaseActivity_MembersInjector;
import com.lorsatix.tf.shared.utils.encryption.ITFEncryptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import data.RedeemRepositoryFactory;
import data.RedeemUseCaseFactory;
import di2.AppComponent;
import dialog.DialogBase;
import encryption.EncryptorProvider;

import javax.inject.Provider;

import viewmodel.InstaRedeemViewModelFactory;

public final class DaggerInstaRedeemInjector implements InstaRedeemInjector {
  private AppComponent coreComponent;

  private Provider<InstaRewardApi> instaRewardApiProvider;

  private Provider<ITFEncryptor> encryptorProvider;

  private RedeemRepositoryFactory repositoryFactory;

  private RedeemUseCaseFactory useCaseFactory;

  private InstaRedeemViewModelFactory viewModelFactory;

  private RetrofitProviderFactory retrofitFactory;

  private EncryptorProviderFactory encryptorFactory;

  private Provider<ViewModelProvider.Factory> viewModelProvider;

  private Provider<ViewModelProvider.Factory> storeOwnerProvider;

  public static Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Order matters: each factory receives providers built on the lines above it, so a provider must
   * be assigned before anything that wraps it. DoubleCheck makes the API, encryptor and view-model
   * factory providers lazy singletons within this component, so every injection shares one
   * instance; the repository and use-case factories are not wrapped.
   */
  private void initialize(final ComponentBuilder builder) {
    this.coreComponent = builder.component;
    this.retrofitFactory = new RetrofitProviderFactory(builder.component);
    this.instaRewardApiProvider = DoubleCheck.provider(InstaRedeemModule_ProvideInstaRewardApiFactory.create(builder.module, retrofitFactory));
    this.encryptorFactory = new EncryptorProviderFactory(builder.component);
    this.encryptorProvider = DoubleCheck.provider(InstaRedeemModule_ProvideEncryptorFactory.create(builder.module, encryptorFactory));
    this.repositoryFactory = RedeemRepositoryFactory.create(instaRewardApiProvider, encryptorProvider);
    this.useCaseFactory = RedeemUseCaseFactory.create(repositoryFactory);
    this.viewModelFactory = InstaRedeemViewModelFactory.create(useCaseFactory);
    this.viewModelProvider = DoubleCheck.provider(viewModelFactory);
    this.storeOwnerProvider = DoubleCheck.provider(DialogBase.create());
  }

  /**
   * Sets the navigation controller and analytics providers, both taken from the core component at
   * injection time, and the view-model factory.
   */
  private InstaRedeemActivity injectActivity(final InstaRedeemActivity instance) {
    // Both values are fetched from the core component on each injection, and a null from it throws
    // NullPointerException with the given message instead of being stored.
    TFBaseActivity_MembersInjector.injectTfNavigationControllerProvider(instance, Preconditions.checkNotNull(coreComponent.getService(), "Cannot return null from a non-@Nullable component method"));
    TFBaseActivity_MembersInjector.injectTfAnalyticsProvider(instance, Preconditions.checkNotNull(coreComponent.provideTFAnalyticsProvider(), "Cannot return null from a non-@Nullable component method"));
    // Every injected activity receives the same factory instance, because this provider is
    // memoized.
    instance.viewModelFactory = viewModelProvider.get();
    return instance;
  }

  @Override
  public void inject(final InstaRedeemActivity activity) {
    injectActivity(activity);
  }

  private DaggerInstaRedeemInjector(
      final ComponentBuilder builder) {
    this.initialize(builder);
  }

  private static final class ComponentBuilder implements Builder {
    private InstaRedeemModule module;

    private AppComponent component;

    @Override
    public InstaRedeemInjector build() {
      // A missing module is created with its no-argument constructor, while a missing AppComponent
      // cannot be defaulted and fails the build with IllegalStateException.
      if (module == null) {
        this.module = new InstaRedeemModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInstaRedeemInjector(this);
    }

    @Override
    public ComponentBuilder setComponent(AppComponent component) {
      // Null is rejected here at once, so build() reaches its exception only when this setter was
      // never called.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's getDataSource() to a Provider so the module factory can take it;
   * each get() calls back into the component and rejects null.
   */
  private static class EncryptorProviderFactory implements Provider<EncryptorProvider> {
    private final AppComponent component;
    EncryptorProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public EncryptorProvider get() {
      return Preconditions.checkNotNull(component.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adaptation for the component's Retrofit provider, consumed by the API factory in
   * initialize.
   */
  private static class RetrofitProviderFactory implements Provider<RetrofitProvider> {
    private final AppComponent component;
    RetrofitProviderFactory(AppComponent component) {
      this.component = component;
    }

    @Override
    public RetrofitProvider get() {
      return Preconditions.checkNotNull(component.provideRetrofitProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
