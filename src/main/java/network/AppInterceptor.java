/*
 * Passes each request on as it is and returns the response untouched. An IOException from the rest
 * of the chain reaches the caller of the HTTP client.
 */
package network;

import java.io.IOException;

import com.lorsatix.ccdt.shared.BaseApplication;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The application's interceptor on the HTTP client that di2.NetworkModule builds. */
public class AppInterceptor implements Interceptor {
    private final BaseApplication application;

    public AppInterceptor(BaseApplication application) {
        this.application = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
