package com.lorsatix.android_redeem.api.mfeobserver;

import app.events.TaggingEvent;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Carries the redeem module's events (analytics tags, screens to open) to the host app. */
public class RedeemDeliveryman {
    private static RedeemDeliveryman instance;
    private final Subject<TaggingEvent> emitter = PublishSubject.<TaggingEvent>create().toSerialized();

    public static synchronized RedeemDeliveryman getInstance() {
        if (instance == null) {
            instance = new RedeemDeliveryman();
        }
        return instance;
    }

    /** The module calls onNext on it; the host subscribes to it. */
    public Subject<TaggingEvent> deliverEmitter() {
        return emitter;
    }
}
