/*
 * Concrete dependency graph for AppComponent: its builder takes an AppModule and creates a default
 * ProvidersModule, then the constructor wires one provider per exposed object. Each provider is
 * wrapped in DoubleCheck, so its object is made on first request and the same instance is returned
 * afterwards. Application and context come from AppModule; the other four come from the
 * ProvidersModule held in the builder's networkModule field. Analytics bypasses the providers
 * entirely.
 */
package di2;

import android.content.Context;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;
import com.lorsatix.ccdt.shared.BaseApplication;
import com.lorsatix.ccdt.shared.api.RetrofitProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import data.DataRepository;
import encryption.EncryptorProvider;

import javax.inject.Provider;

import navigation.NavigationControllerProvider;

import providers.DataRepositoryFactory;
import providers.EncryptorProviderFactory;
import providers.NavigationControllerProviderFactory;
import providers.ProvidersModule;
import providers.RetrofitProviderFactory;

public final class DaggerAppComponent implements AppComponent
{
  /**
   * Memoized providers assigned once by initialize; the getters only read these fields.
   */
  private Provider<BaseApplication> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<EncryptorProvider> dataProvider;

  private Provider<RetrofitProvider> retrofitProvider;

  private Provider<NavigationControllerProvider> serviceProvider;

  private Provider<DataRepository> repositoryProvider;

  public static AppComponentBuilder builder()
  {
    return new Builder();
  }

  @Override
  public NavigationControllerProvider getService()
  {
    return serviceProvider.get();
  }

  @Override
  public EncryptorProvider getDataSource()
  {
    return dataProvider.get();
  }

  @Override
  public DataRepository getRepository()
  {
    return repositoryProvider.get();
  }

  @Override
  public Context getContext()
  {
    return contextProvider.get();
  }

  @Override
  public RetrofitProvider provideRetrofitProvider()
  {
    return retrofitProvider.get();
  }

  @Override
  public AATaggingBase provideTFAnalyticsProvider()
  {
    // Not cached, unlike the others: each call returns a new analytics object.
    return new AATaggingBase();
  }

  private DaggerAppComponent(Builder builder)
  {
    initialize(builder);
  }

  private void initialize(final Builder builder)
  {
    // Must be created before contextProvider, because the context factory takes this provider as
    // its input.
    this.applicationProvider =
        DoubleCheck.provider(
            AppModuleProvideApplicationFactory.create(builder.appModule));
    // Shares the memoized application provider, so the context always comes from one application
    // instance.
    this.contextProvider =
        DoubleCheck.provider(
            AppModuleProvideContextFactory.create(builder.appModule,
                applicationProvider));
    // The remaining four providers all read the builder's ProvidersModule, which build has made
    // non-null by this point.
    this.dataProvider =
        DoubleCheck.provider(
            EncryptorProviderFactory.create(builder.networkModule));
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitProviderFactory.create(builder.networkModule));
    this.serviceProvider =
        DoubleCheck.provider(
            NavigationControllerProviderFactory.create(builder.networkModule));
    this.repositoryProvider =
        DoubleCheck.provider(
            DataRepositoryFactory.create(builder.networkModule));
  }

  private static final class Builder implements AppComponentBuilder
  {
    private ProvidersModule networkModule;

    private AppModule appModule;

    @Override
    public Builder appModule(AppModule appModule)
    {
      // A null module is rejected right away with NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build()
    {
      // AppModule has no default, so building without calling appModule throws
      // IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(
            AppModule.class.getCanonicalName() + " must be set"
        );
      }
      // The builder has no setter for this module, so build always creates a fresh
      // ProvidersModule.
      if (networkModule == null) {
        this.networkModule = new ProvidersModule();
      }
      return new DaggerAppComponent(this);
    }
  }
}
