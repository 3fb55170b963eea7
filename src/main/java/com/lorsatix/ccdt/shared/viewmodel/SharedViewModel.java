package com.lorsatix.ccdt.shared.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorsatix.ccdt.shared.api.models.ApiResult;
import com.lorsatix.ccdt.shared.api.models.Error401Model;

import errors.ApiError;

/** Base of the modules' view models: sorts each state of an API call to its callback. */
public class SharedViewModel extends ViewModel {
    private final MutableLiveData<Error401Model> is401HttpStatusCode = new MutableLiveData<>();

    /** What a view model does with a finished call. */
    public abstract static class DataCallback<T> {
        public abstract ApiError onError();

        public abstract void onSuccess();
    }

    /** SUCCESS goes to onSuccess; an HTTP 401 to getIs401HttpStatusCode; other errors to onError. */
    protected <T> void processData(ApiResult<T> result, DataCallback<T> callback) {
        if (result.status == ApiResult.Status.SUCCESS) {
            callback.onSuccess();
        } else if (result.status == ApiResult.Status.ERROR) {
            if (result.error401 != null) {
                is401HttpStatusCode.postValue(result.error401);
            } else {
                callback.onError();
            }
        }
    }

    public MutableLiveData<Error401Model> getIs401HttpStatusCode() {
        return is401HttpStatusCode;
    }
}
