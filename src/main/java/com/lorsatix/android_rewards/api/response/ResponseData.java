package com.lorsatix.android_rewards.api.response;

import com.google.gson.annotations.SerializedName;
import com.lorsatix.ccdt.shared.api.models.BaseResponse;

/** An answer of the rewards API: its header and its body. */
public class ResponseData<T> {
    @SerializedName("header")
    public BaseResponse.OmniHeaderDataResponse omniHeaderDataResponse;
    public T body;
}
