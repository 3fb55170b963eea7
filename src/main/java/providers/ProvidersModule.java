/*
 * Plain provider methods, each building a new object with its no-argument constructor, with no
 * state kept between calls. DataRepositoryFactory, EncryptorProviderFactory,
 * NavigationControllerProviderFactory and RetrofitProviderFactory each wrap one of them and reject
 * a null result.
 */
package providers;

import com.lorsatix.ccdt.shared.api.RetrofitProvider;

import data.DataRepository;
import encryption.EncryptorProvider;
import navigation.NavigationControllerProvider;

/** Provides the shared services that di2.DaggerAppComponent binds. */
public class ProvidersModule {
    public EncryptorProvider provideEncryptorProvider() {
        return new EncryptorProvider();
    }

    public RetrofitProvider provideRetrofitProvider() {
        return new RetrofitProvider();
    }

    public NavigationControllerProvider provideNavigationControllerProvider() {
        return new NavigationControllerProvider();
    }

    public DataRepository provideDataRepository() {
        return new DataRepository();
    }
}
