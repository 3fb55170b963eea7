package app.redeem.di;

import androidx.lifecycle.w0_2;

import com.lorsatix.android_redeem.api.InstaRewardApi;
import com.lorsatix.android_redeem.di.InstaRedeemModule;
import com.lorsatix.android_redeem.di.InstaRedeemModule_ProvideEncryptorFactory;
import com.lorsatix.android_redeem.di.InstaRedeemModule_ProvideInstaRewardApiFactory;
import com.lorsatix.android_redeem.ui.redeem.InstaRedeemActivity;
import com.lorsatix.tf.shared.api.TFRetrofitProvider;
import com.lorsatix.tf.shared.base.TFBaseActivity_MembersInjector;
import com.lorsatix.tf.shared.di.TFCoreComponent;
import com.lorsatix.tf.shared.utils.encryption.ITFEncryptor;
import com.lorsatix.tf.shared.utils.encryption.TFEncryptorProvider;

import data.RedeemRepositoryFactory;
import data.RedeemUseCaseFactory;
import dialog.DialogBase;
import viewmodel.InstaRedeemViewModelFactory;
import wh.f_2;

/**
 * Wires the redeem activity. Instances come only from builder(), and build() needs a core
 * component.
 */
public final class DaggerInstaRedeemInjector implements InstaRedeemInjector {
  private TFCoreComponent coreComponent;

  private mi.a_2<InstaRewardApi> instaRewardApiProvider;

  private mi.a_2<ITFEncryptor> encryptorProvider;

  private RedeemRepositoryFactory repositoryFactory;

  private RedeemUseCaseFactory useCaseFactory;

  private InstaRedeemViewModelFactory viewModelFactory;

  private RetrofitProviderFactory retrofitFactory;

  private EncryptorProviderFactory encryptorFactory;

  private mi.a_2<w0_2> viewModelProvider;

  private mi.a_2<w0_2> storeOwnerProvider;

  public static Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Order matters: each factory is built from fields assigned before it. The API and encryptor
   * providers must exist before the repository factory, and that before the use case and view
   * model factories.
   */
  private void initialize(final ComponentBuilder builder) {
    this.coreComponent = builder.component;
    // The core component is asked for the Retrofit provider only when this factory's get() runs,
    // not here.
    this.retrofitFactory = new RetrofitProviderFactory(builder.component);
    this.instaRewardApiProvider = wh.b_2.a(InstaRedeemModule_ProvideInstaRewardApiFactory.create(builder.module, retrofitFactory));
    // The encryptor provider is likewise fetched from the core component only when get() is
    // called.
    this.encryptorFactory = new EncryptorProviderFactory(builder.component);
    this.encryptorProvider = wh.b_2.a(InstaRedeemModule_ProvideEncryptorFactory.create(builder.module, encryptorFactory));
    this.repositoryFactory = RedeemRepositoryFactory.create(instaRewardApiProvider, encryptorProvider);
    this.useCaseFactory = RedeemUseCaseFactory.create(repositoryFactory);
    this.viewModelFactory = InstaRedeemViewModelFactory.create(useCaseFactory);
    this.viewModelProvider = wh.b_2.a(viewModelFactory);
    this.storeOwnerProvider = wh.b_2.a(DialogBase.create());
  }

  /**
   * Sets the navigation controller and analytics providers, both taken from the core component at
   * injection time.
   */
  private InstaRedeemActivity injectActivity(final InstaRedeemActivity instance) {
    TFBaseActivity_MembersInjector.injectTfNavigationControllerProvider(instance, f_2.c(coreComponent.provideTFNavigationControllerProvider(), "Cannot return null from a non-@Nullable component method"));
    TFBaseActivity_MembersInjector.injectTfAnalyticsProvider(instance, f_2.c(coreComponent.provideTFAnalyticsProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(final InstaRedeemActivity activity) {
    injectActivity(activity);
  }

  /**
   * Private: the only way in is ComponentBuilder.build(), which has already checked the core
   * component.
   */
  private DaggerInstaRedeemInjector(
      final ComponentBuilder builder) {
    this.initialize(builder);
  }

  private static final class ComponentBuilder implements Builder {
    private InstaRedeemModule module;

    private TFCoreComponent component;

    /**
     * A missing module is replaced by a default one. A missing core component is an error, because
     * every core-backed factory reads from it.
     */
    @Override
    public InstaRedeemInjector build() {
      if (module == null) {
        this.module = new InstaRedeemModule();
      }
      if (component == null) {
        throw new IllegalStateException(TFCoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInstaRedeemInjector(this);
    }

    @Override
    public ComponentBuilder setComponent(TFCoreComponent component) {
      this.component = f_2.b(component);
      return this;
    }
  }

  /**
   * Hands out the core component's encryptor provider, asking the component again on each get().
   */
  private static class EncryptorProviderFactory implements mi.a_2<TFEncryptorProvider> {
    private final TFCoreComponent component;
    EncryptorProviderFactory(TFCoreComponent component) {
      this.component = component;
    }

    @Override
    public TFEncryptorProvider get() {
      return f_2.c(component.tfEncryptorProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Hands out the core component's Retrofit provider, asking the component again on each get().
   */
  private static class RetrofitProviderFactory implements mi.a_2<TFRetrofitProvider> {
    private final TFCoreComponent component;
    RetrofitProviderFactory(TFCoreComponent component) {
      this.component = component;
    }

    @Override
    public TFRetrofitProvider get() {
      return f_2.c(component.provideRetrofitProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
