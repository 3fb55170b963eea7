package com.lorsatix.ccdt.shared.api;

import android.content.Context;

import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands the app's modules their Retrofit clients (di2.AppComponent.provideRetrofitProvider): JSON
 * by Gson, calls as RxJava Observables, to the bank API's address.
 */
public class RetrofitProvider {
    private Retrofit retrofit;

    public synchronized <S> S create(Context context, Class<S> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUtilBase.getBaseUrl(context))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
