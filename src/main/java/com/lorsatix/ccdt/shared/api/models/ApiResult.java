package com.lorsatix.ccdt.shared.api.models;

/**
 * One state of an API call of the app's modules: LOADING, then SUCCESS (the answer's return code is
 * M0000) or ERROR; an answer with HTTP status 401 carries its Error401Model instead of data.
 */
public class ApiResult<T> {
    public static final String SUCCESS_CODE = "M0000";

    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    public final Status status;
    public final String apiName;
    public final T data;
    public final Error401Model error401;

    private ApiResult(Status status, String apiName, T data, Error401Model error401) {
        this.status = status;
        this.apiName = apiName;
        this.data = data;
        this.error401 = error401;
    }

    public static <T> ApiResult<T> loading(String apiName) {
        return new ApiResult<>(Status.LOADING, apiName, null, null);
    }

    /** SUCCESS when the header's return code is M0000, else ERROR; the data goes with either. */
    public static <T> ApiResult<T> fromResponse(BaseResponse.OmniHeaderDataResponse header, String apiName, T data) {
        boolean success = header != null && SUCCESS_CODE.equals(header.getErrorCode());
        return new ApiResult<>(success ? Status.SUCCESS : Status.ERROR, apiName, data, null);
    }

    /** A call that got no answer (data null), or an HTTP 401 (error401 set). */
    public static <T> ApiResult<T> failure(String apiName, Error401Model error401) {
        return new ApiResult<>(Status.ERROR, apiName, null, error401);
    }
}
