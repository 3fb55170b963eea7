package com.lorsatix.android_rewards.api.mfeobserver;

import app.events.TaggingEvent;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Carries the rewards module's events (analytics tags, screens to open) to the host app. */
public class RewardsDeliveryman {
    private static RewardsDeliveryman instance;
    private final Subject<TaggingEvent> emitter = PublishSubject.<TaggingEvent>create().toSerialized();

    public static synchronized RewardsDeliveryman getInstance() {
        if (instance == null) {
            instance = new RewardsDeliveryman();
        }
        return instance;
    }

    /** The module calls onNext on it; the host subscribes to it. */
    public Subject<TaggingEvent> deliverEmitter() {
        return emitter;
    }
}
