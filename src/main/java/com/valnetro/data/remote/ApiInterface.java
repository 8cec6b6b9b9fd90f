/*
 * Retrofit interface declaring the backend endpoints. Each method maps an annotation path under
 * api/ to a GET or POST, puts the caller's string in the Authorization header, and returns an
 * RxJava Observable or Single of a response model. POST bodies arrive as prebuilt RequestBody
 * values, so the caller does the encoding. Uploads are multipart, with the file as one part and
 * ids as named text parts. GETs carry their inputs only as query parameters or not at all.
 */
package com.valnetro.data.remote;

import com.valnetro.data.model.api.model.CountryList;
import com.valnetro.data.model.api.model.CustomerAddress;
import com.valnetro.data.model.api.model.HomePageResponse;
import com.valnetro.data.model.api.response.AboutResponse;
import com.valnetro.data.model.api.response.ActivityCompletedResponse;
import com.valnetro.data.model.api.response.ActivityProgrssresponse;
import com.valnetro.data.model.api.response.AddToCartResponse;
import com.valnetro.data.model.api.response.ApplyCuponResponse;
import com.valnetro.data.model.api.response.AudienceResponse;
import com.valnetro.data.model.api.response.BannerListResponse;
import com.valnetro.data.model.api.response.BaseResponse;
import com.valnetro.data.model.api.response.BrainTreeKeyResponse;
import com.valnetro.data.model.api.response.CartDataResponse;
import com.valnetro.data.model.api.response.ConversationRecordResponse;
import com.valnetro.data.model.api.response.CourseDetailsApiResponse;
import com.valnetro.data.model.api.response.CourseDetailsResponse;
import com.valnetro.data.model.api.response.CourseListResponse;
import com.valnetro.data.model.api.response.CreateQuestionUploadResponse;
import com.valnetro.data.model.api.response.CuponeListResponse;
import com.valnetro.data.model.api.response.DayActivityResponse;
import com.valnetro.data.model.api.response.DiaryPlayListResponse;
import com.valnetro.data.model.api.response.ForgotPasswordResponse;
import com.valnetro.data.model.api.response.GetCheckoutKeyResponse;
import com.valnetro.data.model.api.response.GooglePayChechDetailsResponse;
import com.valnetro.data.model.api.response.LanguageApiResponse;
import com.valnetro.data.model.api.response.ListenNrepeatUploadResponse;
import com.valnetro.data.model.api.response.LoginResponse;
import com.valnetro.data.model.api.response.NotificationHistoryResponse;
import com.valnetro.data.model.api.response.PaymentHistoryResponse;
import com.valnetro.data.model.api.response.PlayBackResponse;
import com.valnetro.data.model.api.response.PointResponse;
import com.valnetro.data.model.api.response.QuestionFromImageResponse;
import com.valnetro.data.model.api.response.QuizSubmitResponse;
import com.valnetro.data.model.api.response.RecentActivityResponse;
import com.valnetro.data.model.api.response.RegisterResponse;
import com.valnetro.data.model.api.response.SpeedFluencyResponse;
import com.valnetro.data.model.api.response.StartAppResponse;
import com.valnetro.data.model.api.response.UpdatePasswordResponse;
import com.valnetro.data.model.api.response.VerifyMobMailResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit service of the app's own backend; paths are relative to the base URL set where this
 * interface is built. The customer token travels in the Authorization header of every call.
 */
public interface ApiInterface {

    String AUTHORIZATION = "Authorization";
    /**
     * Used only by fetchLanguageApi, which sends this key header beside Authorization.
     */
    String API_KEY = "ApiKey";

    /**
     * The one call with two headers; when a header value is null, Retrofit leaves that header out.
     */
    @GET("api/fetchLanguageApi")
    Observable<LanguageApiResponse> fetchLanguageApi(@Header(API_KEY) String apiKey, @Header(AUTHORIZATION) String authorization);

    /**
     * Takes a finished RequestBody, so its media type and content are whatever the caller built,
     * and Retrofit sends it unchanged.
     */
    @POST("api/fetchHomeApi")
    Observable<HomePageResponse> fetchHomeApi(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * Named fetchStartApp here; its answer adds an AuthKey to the shared status fields.
     */
    @POST("api/fetchStartApp")
    Observable<StartAppResponse> fetchStartApp(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/fetchCourseLevelApi")
    Observable<CourseDetailsApiResponse> fetchCourseLevelApi(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/fetchDayActivityApi")
    Observable<DayActivityResponse> fetchDayActivityApi(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * With Retrofit's RxJava adapter, an Observable like this emits one body and completes, while
     * a non-2xx reply ends it with an HttpException instead.
     */
    @POST("api/submitQuizData")
    Observable<QuizSubmitResponse> submitQuizData(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/fetchFillingTheGapScore")
    Observable<PointResponse> fetchFillingTheGapScore(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * The path is updateCompletedActivity, while the method in ApiHelper is
     * updateActivityCompleted.
     */
    @POST("api/updateCompletedActivity")
    Observable<ActivityCompletedResponse> updateCompletedActivity(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/submitScrambleData")
    Observable<BaseResponse> submitScrambleData(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/fetchScramblingScore")
    Observable<PointResponse> fetchScramblingScore(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @Multipart
    @POST("api/getDiaryUploadApi")
    Observable<BaseResponse> getDiaryUploadApi(@Header(AUTHORIZATION) String authorization, @Part MultipartBody.Part file, @Part("CourseLevelDayActivityID") RequestBody courseLevelDayActivityID);

    @POST("api/fetchDiaryPlayList")
    Observable<DiaryPlayListResponse> fetchDiaryPlayList(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * The path is deleteDiaryVoice, while ApiHelper calls it deleteDiaryRecord.
     */
    @POST("api/deleteDiaryVoice")
    Observable<BaseResponse> deleteDiaryVoice(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * The part name is sent exactly as written, so its spelling is part of the request format.
     */
    @Multipart
    @POST("api/uploadConversationRecords")
    Observable<ConversationRecordResponse> uploadConversationRecords(@Header(AUTHORIZATION) String authorization, @Part MultipartBody.Part file, @Part("ConversatonByPersonID") RequestBody conversatonByPersonID);

    @POST("api/submitVocabularyData")
    Observable<BaseResponse> submitVocabularyData(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @Multipart
    @POST("api/uploadQustionRecord")
    Observable<QuestionFromImageResponse> uploadQustionRecord(@Header(AUTHORIZATION) String authorization, @Part MultipartBody.Part file, @Part("QuestionFromImageID") RequestBody questionFromImageID);

    /**
     * The path text is sent as written, so it must match the server route letter for letter.
     */
    @Multipart
    @POST("api/uploadSpeedNFluncyRecord")
    Observable<SpeedFluencyResponse> uploadSpeedNFluncyRecord(@Header(AUTHORIZATION) String authorization, @Part MultipartBody.Part file, @Part("SpeedAndFluencyID") RequestBody speedAndFluencyID);

    @POST("api/submitReadPassageData")
    Observable<BaseResponse> submitReadPassageData(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @Multipart
    @POST("api/uploadListenNRepeatRecord")
    Observable<ListenNrepeatUploadResponse> uploadListenNRepeatRecord(@Header(AUTHORIZATION) String authorization, @Part MultipartBody.Part file, @Part("ListenAndRepeatID") RequestBody listenAndRepeatID);

    /**
     * Two text parts besides the file; IsAnswerVoice goes as a RequestBody like the id, so the
     * caller sets its text form.
     */
    @Multipart
    @POST("api/uploadCreateQuestionRecord")
    Observable<CreateQuestionUploadResponse> uploadCreateQuestionRecord(@Header(AUTHORIZATION) String authorization, @Part MultipartBody.Part file, @Part("QuestionAnswerID") RequestBody questionAnswerId, @Part("IsAnswerVoice") RequestBody isAnswerVoice);

    @POST("api/uploadFiveQuestionCompleted")
    Observable<BaseResponse> uploadFiveQuestionCompleted(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * GET with the course id in the CourseID query parameter; a null id makes Retrofit leave the
     * parameter out.
     */
    @GET("api/getCourseDetails")
    Observable<CourseDetailsResponse> getCourseDetails(@Header(AUTHORIZATION) String authorization, @Query("CourseID") String courseID);

    @POST("api/addToCart")
    Observable<AddToCartResponse> addToCart(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * No body or query, so the answer depends on the Authorization header alone.
     */
    @GET("api/getCart")
    Observable<CartDataResponse> getCart(@Header(AUTHORIZATION) String authorization);

    /**
     * The coupon rides in the URL of a GET, and Retrofit URL-encodes it there.
     */
    @GET("api/applyCupon")
    Observable<ApplyCuponResponse> applyCupon(@Header(AUTHORIZATION) String authorization, @Query("CouponCode") String couponCode);

    /**
     * The path is deleteFromCart; it answers a CartDataResponse, like getCart.
     */
    @POST("api/deleteFromCart")
    Observable<CartDataResponse> deleteFromCart(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @GET("api/getAudience")
    Observable<AudienceResponse> getAudience(@Header(AUTHORIZATION) String authorization);

    @GET("api/getCuponList")
    Observable<CuponeListResponse> getCuponList(@Header(AUTHORIZATION) String authorization);

    /**
     * Carries an Authorization header like every call, so a value is passed even at sign-in.
     */
    @POST("api/login")
    Observable<LoginResponse> login(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/register")
    Observable<RegisterResponse> register(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/getCourseList")
    Observable<CourseListResponse> getCourseList(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/forgotPassword")
    Observable<ForgotPasswordResponse> forgotPassword(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/validateOTC")
    Observable<BaseResponse> validateOTC(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/updatePassword")
    Observable<UpdatePasswordResponse> updatePassword(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @GET("api/getCheckoutKey")
    Observable<GetCheckoutKeyResponse> getCheckoutKey(@Header(AUTHORIZATION) String authorization);

    /**
     * Single instead of Observable: one success value or one error.
     */
    @POST("api/subscribeCourse")
    Single<BaseResponse> subscribeCourse(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @GET("api/googlePayCheckoutDetails")
    Observable<GooglePayChechDetailsResponse> googlePayCheckoutDetails(@Header(AUTHORIZATION) String authorization);

    @GET("api/removeCoupon")
    Observable<BaseResponse> removeCoupon(@Header(AUTHORIZATION) String authorization);

    @GET("api/getAddress")
    Observable<CustomerAddress> getAddress(@Header(AUTHORIZATION) String authorization);

    /**
     * Answers CountryList, whose entries each hold a CountryID and CountryName alongside the
     * shared status fields.
     */
    @GET("api/getCountryList")
    Observable<CountryList> getCountryList(@Header(AUTHORIZATION) String authorization);

    @POST("api/updateAddress")
    Observable<BaseResponse> updateAddress(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/updateFirebaseToken")
    Single<BaseResponse> updateFirebaseToken(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/updateLanguage")
    Observable<BaseResponse> updateLanguage(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @GET("api/getNotifications")
    Observable<NotificationHistoryResponse> getNotifications(@Header(AUTHORIZATION) String authorization);

    /**
     * The path is otpForMobileOrMail, while ApiHelper names it getOtpVerification; it and
     * verifyOtpForMobileOrMail both answer VerifyMobMailResponse.
     */
    @POST("api/otpForMobileOrMail")
    Observable<VerifyMobMailResponse> otpForMobileOrMail(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @POST("api/verifyOtpForMobileOrMail")
    Observable<VerifyMobMailResponse> verifyOtpForMobileOrMail(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @GET("api/getPaymentHistory")
    Observable<PaymentHistoryResponse> getPaymentHistory(@Header(AUTHORIZATION) String authorization);

    @POST("api/durationInActivity")
    Observable<BaseResponse> durationInActivity(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * The path is getPlayBackInfo, while ApiHelper names it getPlayBack.
     */
    @POST("api/getPlayBackInfo")
    Observable<PlayBackResponse> getPlayBackInfo(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @GET("api/getAbout")
    Observable<AboutResponse> getAbout(@Header(AUTHORIZATION) String authorization);

    /**
     * Single, like subscribeCourse and updateFirebaseToken.
     */
    @GET("api/getBTKey")
    Single<BrainTreeKeyResponse> getBTKey(@Header(AUTHORIZATION) String authorization);

    /**
     * The path nounceToServer is sent as spelled.
     */
    @POST("api/nounceToServer")
    Observable<BaseResponse> nounceToServer(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * The path updatePrefferedCurrency is sent as spelled, with a double f.
     */
    @POST("api/updatePrefferedCurrency")
    Observable<BaseResponse> updatePrefferedCurrency(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    @GET("api/getBannerTagList")
    Observable<BannerListResponse> getBannerTagList(@Header(AUTHORIZATION) String authorization);

    @POST("api/getDayProgress")
    Observable<ActivityProgrssresponse> getDayProgress(@Header(AUTHORIZATION) String authorization, @Body RequestBody body);

    /**
     * GET with no parameters, so results depend on the header alone.
     */
    @GET("api/recentActivities")
    Observable<RecentActivityResponse> recentActivities(@Header(AUTHORIZATION) String authorization);

}
