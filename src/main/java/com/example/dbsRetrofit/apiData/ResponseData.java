/*
 * Generic response envelope where Moshi maps JSON "header" to ResponseHeaderData and "body" to
 * type T.
 */
package com.example.dbsRetrofit.apiData;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ResponseData<T>{
    @Json(name = "header")
    public ResponseHeaderData header;
    @Json(name = "body")
    public T body;
}
