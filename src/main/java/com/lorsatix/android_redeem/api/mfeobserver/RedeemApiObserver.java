package com.lorsatix.android_redeem.api.mfeobserver;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The redeem module's requests to its host app. The module emits each request on
 * apiReqObservable's emitter, which exists once the host has subscribed
 * (Observable.create(apiReqObservable)); the host answers through MFEApiObservable's listeners.
 */
public class RedeemApiObserver {
    private static RedeemApiObserver instance;
    public final RequestObservable apiReqObservable = new RequestObservable();

    public static synchronized RedeemApiObserver getInstance() {
        if (instance == null) {
            instance = new RedeemApiObserver();
        }
        return instance;
    }

    /** Holds the emitter of the host's latest subscription. */
    public static class RequestObservable implements ObservableOnSubscribe<RedeemObserverData> {
        private ObservableEmitter<RedeemObserverData> reqEmitter;

        @Override
        public void subscribe(ObservableEmitter<RedeemObserverData> emitter) {
            reqEmitter = emitter;
        }

        public ObservableEmitter<RedeemObserverData> getReqEmitter() {
            return reqEmitter;
        }
    }
}
