package com.lorsatix.cardplus.tw.services.network.service.dbsRetrofit.networkService;

/** Makes the Retrofit clients of the bank's API (OmniApplication.pltfRetrofitProvider). */
public class RetrofitFactory {
}
