package com.lorsatix.ccdt.shared.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorsatix.ccdt.shared.api.models.ApiResult;
import com.lorsatix.ccdt.shared.api.models.Error401Model;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * One call of a module's API as LiveData: LOADING, then what processResponse makes of the answer,
 * or an ERROR without data when no answer came (with an Error401Model for HTTP 401).
 */
public abstract class ApiCall<T> {
    private final String apiName;

    public ApiCall(String apiName) {
        this.apiName = apiName;
    }

    protected abstract Observable<T> createCall();

    protected abstract ApiResult<T> processResponse(T data);

    /** Starts the call; its states arrive on the returned LiveData. */
    public LiveData<ApiResult<T>> asLiveData() {
        MutableLiveData<ApiResult<T>> result = new MutableLiveData<>(ApiResult.loading(apiName));
        createCall().subscribeOn(Schedulers.io()).subscribe(
                data -> result.postValue(processResponse(data)),
                error -> result.postValue(ApiResult.failure(apiName,
                        error instanceof HttpException && ((HttpException) error).code() == 401
                                ? new Error401Model(error.getMessage()) : null)));
        return result;
    }
}
