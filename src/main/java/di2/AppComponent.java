/*
 * Declares the application-wide objects a dependency graph must expose, and the builder that
 * assembles that graph from an AppModule.
 */
package di2;

import android.content.Context;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;
import com.lorsatix.ccdt.shared.api.RetrofitProvider;

import data.DataRepository;
import encryption.EncryptorProvider;
import navigation.NavigationControllerProvider;

public interface AppComponent {
    NavigationControllerProvider getService();

    EncryptorProvider getDataSource();

    DataRepository getRepository();

    Context getContext();

    RetrofitProvider provideRetrofitProvider();

    /** The app's analytics, for the modules' activities. */
    AATaggingBase provideTFAnalyticsProvider();

    /**
     * appModule must be called before build; the implementation shown rejects a build without it.
     */
    interface AppComponentBuilder{
        AppComponent build();

        AppComponentBuilder appModule(AppModule appModule);
    }
}
