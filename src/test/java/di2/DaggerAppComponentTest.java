/*
 * Builds the generated component from the Robolectric application. It checks that the context is
 * that application, and that the repository and the Retrofit provider each return one shared
 * instance. It also calls NetworkModule's providers by hand to check the Gson field naming and
 * that the built client uses the provided cache.
 */
package di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorsatix.ccdt.shared.BaseApplication;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {
    /**
     * The test relies on Robolectric's application being a BaseApplication.
     */
    private final BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void buildsEachServiceOnceFromTheApplication() {
        AppComponent component = DaggerAppComponent.builder().appModule(new AppModule(application)).build();
        assertSame(application, component.getContext());
        assertSame(component.getRepository(), component.getRepository());
        assertSame(component.provideRetrofitProvider(), component.provideRetrofitProvider());
    }

    @Test
    public void networkModuleConfiguresTheHttpClient() {
        NetworkModule module = new NetworkModule();
        // userId is written as user_id, so the module's Gson uses underscore field names.
        assertEquals("{\"user_id\":\"A1\"}", module.provideGson().toJson(new Payload()));
        Cache cache = module.provideCache(application);
        OkHttpClient client = module.provideRetrofitBuilder(application, cache, module.provideCookieManager()).build();
        // The client keeps the exact Cache instance it was given.
        assertSame(cache, client.cache());
    }

    static class Payload {
        String userId = "A1";
    }
}
