/*
 * Retrofit declaration of a single speech-synthesis POST returning SpeechResponse through an
 * Observable.
 */
package com.valnetro.data.remote;

import com.valnetro.data.model.api.response.SpeechResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoogleSpeechApiInterface {

    /**
     * The key goes out as a URL query parameter, and the body is sent as given.
     */
    @POST("v1beta1/text:synthesize")
    Observable<SpeechResponse> getSpeech(

            @Query("key") String key,
            @Body RequestBody body
    );

}
