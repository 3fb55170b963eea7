/*
 * Request envelope holding a BodyHeaderData header and a typed body, both null until set.
 */
package com.example.dbsRetrofit.apiData;

import androidx.annotation.Keep;

@Keep
public class RequestData<T> {
    public BodyHeaderData header;
    public T body;
}
