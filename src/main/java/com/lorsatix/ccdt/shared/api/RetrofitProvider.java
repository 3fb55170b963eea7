package com.lorsatix.ccdt.shared.api;

/** Hands the app's modules their Retrofit clients (di2.AppComponent.provideRetrofitProvider). */
public class RetrofitProvider {
}
