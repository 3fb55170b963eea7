/*
 * Builds one Retrofit instance against the base URL that HttpUtilBase gives for the context, with
 * Gson converting bodies, and hands out service proxies from it.
 */
package com.lorsatix.cardplus.tw.services.network.service.dbsRetrofit.networkService;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes the Retrofit services of the bank's API; their callbacks run on the main thread. */
public class RetrofitFactory {
    private final Retrofit retrofit;

    public RetrofitFactory(Context context, OkHttpClient.Builder clientBuilder) {
        // The client builder is built here, so later changes to that builder do not reach this
        // factory's services.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpUtilBase.getBaseUrl(context))
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
