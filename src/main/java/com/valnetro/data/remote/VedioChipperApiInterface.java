/*
 * Retrofit declaration of one JSON POST whose target URL and Authorization header are supplied by
 * the caller on every request.
 */
package com.valnetro.data.remote;

import com.valnetro.data.model.api.response.VedioChipperResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VedioChipperApiInterface {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<VedioChipperResponse> fetchVideoChipperOtp(
            @Url String endpointUrl,
            @Header("Authorization") String authorization,
            @Body RequestBody body
    );

}
