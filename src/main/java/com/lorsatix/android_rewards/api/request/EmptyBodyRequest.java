package com.lorsatix.android_rewards.api.request;

import com.example.dbsRetrofit.apiData.RequestData;

import java.util.HashMap;
import java.util.Map;

/** A request of the rewards API whose body has no fields. */
public class EmptyBodyRequest extends RequestData<Map<String, String>> {
    public EmptyBodyRequest() {
        body = new HashMap<>();
    }

    public Map<String, String> getBody() {
        return body;
    }
}
