/*
 * Creates the parts of an HTTP client setup: a cookie manager, a JSON converter, a disk cache, and
 * an OkHttp builder that combines the cache, cookies, an app interceptor and timeouts.
 */
package di2;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import com.lorsatix.ccdt.shared.BaseApplication;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import network.AppInterceptor;
import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public class NetworkModule {

    public CookieManager provideCookieManager() {
        CookieManager cookieManager = new CookieManager();
        // Cookies are accepted only from the host that set them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        return cookieManager;
    }

    public Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Java field names such as userId map to JSON keys such as user_id.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    public Cache provideCache(BaseApplication application) {
        // 10 * 1024 * 1024 bytes caps the cache at 10 MiB inside the app's cache directory.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    public OkHttpClient.Builder provideRetrofitBuilder(BaseApplication application, Cache cache, CookieManager cookieManager) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // Bridges the java.net cookie manager to OkHttp, so both use one cookie store.
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        builder.addInterceptor(new AppInterceptor(application));
        // Connect and read each time out after 60 seconds; the write timeout is not set here.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60 , TimeUnit.SECONDS);

        return builder;
    }
}
