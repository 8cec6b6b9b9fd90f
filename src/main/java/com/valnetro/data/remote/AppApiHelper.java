/*
 * Forwards every ApiHelper call to one of the injected API interfaces and returns that interface's
 * Observable or Single unchanged. Calls that carry a request object first serialize it with the
 * shared Gson into a JSON RequestBody tagged with API_BODY_REQUEST_TYPE. The upload methods
 * instead build a multipart file part and one or two text parts from a content Uri. The auth or
 * key string is always passed through untouched as the first argument. The class keeps no per-call
 * state, so calls may be made in any order and independently of each other.
 */
package com.valnetro.data.remote;

import android.content.Context;
import android.net.Uri;

import com.valnetro.data.model.api.model.CountryList;
import com.valnetro.data.model.api.model.CustomerAddress;
import com.valnetro.data.model.api.model.HomePageResponse;
import com.valnetro.data.model.api.request.ActivityProgressRequest;
import com.valnetro.data.model.api.request.AddToCartRequest;
import com.valnetro.data.model.api.request.BrainTreeNounceRQST;
import com.valnetro.data.model.api.request.CountryCodeRQST;
import com.valnetro.data.model.api.request.CourseDetailsApiRequest;
import com.valnetro.data.model.api.request.DayActivityRequest;
import com.valnetro.data.model.api.request.DeleteCartRQST;
import com.valnetro.data.model.api.request.DeleteDiaryRecordRequest;
import com.valnetro.data.model.api.request.DiaryPlayListRequest;
import com.valnetro.data.model.api.request.DurationInActivityRequest;
import com.valnetro.data.model.api.request.FirebaseTokenUpdate;
import com.valnetro.data.model.api.request.FiveQuestionCompletedRqst;
import com.valnetro.data.model.api.request.ForgotPasswordRequest;
import com.valnetro.data.model.api.request.GetCourseListRequest;
import com.valnetro.data.model.api.request.GetOtpMobMailRequest;
import com.valnetro.data.model.api.request.GetPlayBackRequest;
import com.valnetro.data.model.api.request.GetScoreRequest;
import com.valnetro.data.model.api.request.HomeApiRequest;
import com.valnetro.data.model.api.request.LanguageUpdateRequest;
import com.valnetro.data.model.api.request.LoginRequestData;
import com.valnetro.data.model.api.request.QuizSubmitRequest;
import com.valnetro.data.model.api.request.ReadPassageCompleteRequestData;
import com.valnetro.data.model.api.request.RegistrationRequest;
import com.valnetro.data.model.api.request.ScrambleSubmitRequest;
import com.valnetro.data.model.api.request.SpeechRequest;
import com.valnetro.data.model.api.request.SubscribeCourseRequest;
import com.valnetro.data.model.api.request.UpdateCompletedActivityRqst;
import com.valnetro.data.model.api.request.UpdateCurrencyRequest;
import com.valnetro.data.model.api.request.UpdatePasswordRequest;
import com.valnetro.data.model.api.request.ValidateOtcRequest;
import com.valnetro.data.model.api.request.VerifyOtpForMobMailRequest;
import com.valnetro.data.model.api.request.VocabularyCompleteRequest;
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
import com.valnetro.data.model.api.response.SpeechResponse;
import com.valnetro.data.model.api.response.SpeedFluencyResponse;
import com.valnetro.data.model.api.response.StartAppResponse;
import com.valnetro.data.model.api.response.UpdatePasswordResponse;
import com.valnetro.data.model.api.response.VerifyMobMailResponse;
import com.valnetro.utils.FileUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Only one instance is injected, so the fields hold only shared collaborators; every body, part
 * and file is built as a local inside the call that needs it.
 */
@Singleton
public class AppApiHelper implements ApiHelper {

    /**
     * Backend interface that receives every call in this class except getSpeech.
     */
    private ApiInterface apiInterface;
    /**
     * Used only by getSpeech, which sends its body with a key string instead of a customer token.
     */
    private GoogleSpeechApiInterface googleSpeechApiInterface;
    private VedioChipperApiInterface vedioChipperApiInterface;
    /**
     * Every JSON body in this class comes from this instance's toJson, so any naming or
     * null-handling configuration it carries applies to all requests at once.
     */
    private Gson gson;
    /**
     * The charset matters because RequestBody.create(MediaType, String) encodes the string with
     * the media type's charset, so every JSON body goes out as UTF-8 bytes.
     */
    private static final MediaType API_BODY_REQUEST_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * The parameter order differs from the assignment order below; that is harmless because each
     * field is set exactly once from its own argument.
     */
    @Inject
    public AppApiHelper(ApiInterface apiInterface, Gson gson,VedioChipperApiInterface vedioChipperApiInterfaces, GoogleSpeechApiInterface googleSpeechApiInterface) {
        this.apiInterface = apiInterface;
        this.googleSpeechApiInterface = googleSpeechApiInterface;
        this.gson = gson;
        this.vedioChipperApiInterface = vedioChipperApiInterfaces;
    }

    /**
     * No request body here; both strings are forwarded as they are, so any validation of empty or
     * null values is left to the interface and server.
     */
    @Override
    public Observable<LanguageApiResponse> fetchLanguageApi(String samZAuth, String CustomerGioAuth) {
        return apiInterface.fetchLanguageApi(samZAuth, CustomerGioAuth);
    }

    /**
     * gson.toJson on a null request returns the text "null", so a null HomeApiRequest still
     * produces a request, with the literal body null rather than an empty one.
     */
    @Override
    public Observable<HomePageResponse> fetchHomeApi(String samZAuth, HomeApiRequest request) {
        return apiInterface.fetchHomeApi(samZAuth,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(request)));
    }

    /**
     * The interface method is fetchStartApp, not startApp, so the names must be matched by hand
     * when tracing this call.
     */
    @Override
    public Observable<StartAppResponse> startApp(String samZAuth, CountryCodeRQST startAppRqst) {
        return apiInterface.fetchStartApp(samZAuth, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(startAppRqst)));
    }

    /**
     * Same JSON-body pattern as fetchHomeApi; the request's fields become the top-level keys of
     * the body.
     */
    @Override
    public Observable<CourseDetailsApiResponse> fetchCourseLevelApi(String customerTocken, CourseDetailsApiRequest request) {
        return apiInterface.fetchCourseLevelApi(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(request)));
    }

    @Override
    public Observable<DayActivityResponse> fetchDayActivityApi(String customerTocken, DayActivityRequest request) {
        return apiInterface.fetchDayActivityApi(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(request)));
    }

    /**
     * The whole QuizSubmitRequest is serialized in one piece, so any field added to that class is
     * sent without changes here.
     */
    @Override
    public Observable<QuizSubmitResponse> submitQuizData(String customerTocken, QuizSubmitRequest quizSubmitRequest) {
        return apiInterface.submitQuizData(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(quizSubmitRequest)));
    }

    /**
     * Uses the same GetScoreRequest type as fetchScramblingScore; only the interface method chosen
     * decides which score is fetched.
     */
    @Override
    public Observable<PointResponse> fetchFillingTheGapScore(String CustomerGioAuth, GetScoreRequest getScoreRequest) {
        return apiInterface.fetchFillingTheGapScore(CustomerGioAuth, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(getScoreRequest)));
    }

    /**
     * Interface method name is updateCompletedActivity, the reverse of this method's name.
     */
    @Override
    public Observable<ActivityCompletedResponse> updateActivityCompleted(String CustomerGioAuth, UpdateCompletedActivityRqst updateCompletedActivityRqst) {
        return apiInterface.updateCompletedActivity(CustomerGioAuth, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(updateCompletedActivityRqst)));
    }

    @Override
    public Observable<BaseResponse> submitScrambleData(String customerTocken, ScrambleSubmitRequest scrambleSubmitRequest) {
        return apiInterface.submitScrambleData(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(scrambleSubmitRequest)));
    }

    /**
     * Counterpart of fetchFillingTheGapScore: same request type and the same PointResponse result
     * type, but a different interface endpoint.
     */
    @Override
    public Observable<PointResponse> fetchScramblingScore(String CustomerGioAuth, GetScoreRequest getScoreRequest) {
        return apiInterface.fetchScramblingScore(CustomerGioAuth, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(getScoreRequest)));
    }

    /**
     * Steps run in order: resolve the File from the Uri, derive its MIME type through the Context,
     * wrap the file bytes, then add the id as a second part. A null File would fail at
     * file.getName() before any request is made.
     */
    @Override
    public Observable<BaseResponse> getDiaryUploadApi(Context context, String authData, Uri fileUri, String courseLevelDayActivityId) {
        File file = FileUtils.getFile(fileUri);
        // MediaType.parse returns null for a string it cannot parse, in which case the file part
        // is sent without a content type instead of failing here.
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(context, fileUri)), file);

        // The part is created with an empty form-field name; only the file's own name is supplied,
        // taken from the resolved File.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        // The id is sent as its own part whose content type is multipart/form-data, taken from
        // MultipartBody.FORM, not text/plain.
        RequestBody courseLevelDayActivityIdData = RequestBody.create(MultipartBody.FORM, courseLevelDayActivityId);

        // Argument order must match the interface method: auth string, file part, then id part.
        return apiInterface.getDiaryUploadApi(authData,fileToUpload, courseLevelDayActivityIdData);
    }

    @Override
    public Observable<DiaryPlayListResponse> fetchDiaryPlayList(String customerGioAuth, DiaryPlayListRequest diaryPlayListRequest) {
        // Plain JSON-body call; the returned list is whatever the server sends for the given
        // request.
        return apiInterface.fetchDiaryPlayList(customerGioAuth, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(diaryPlayListRequest)));
    }

    @Override
    public Observable<BaseResponse> deleteDiaryRecord(String CustomerGioAuth, DeleteDiaryRecordRequest deleteDiaryRecordRequest) {
        // Forwards to deleteDiaryVoice; the record to delete is identified only by the serialized
        // DeleteDiaryRecordRequest.
        return apiInterface.deleteDiaryVoice(CustomerGioAuth, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(deleteDiaryRecordRequest)));
    }

    /**
     * The only call sent through googleSpeechApiInterface; the first argument is a key rather than
     * a customer token, and the body uses the same JSON media type as the backend calls.
     */
    @Override
    public Observable<SpeechResponse> getSpeech(String key, SpeechRequest speechRequest) {
        return googleSpeechApiInterface.getSpeech(key, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(speechRequest)));

    }

    /**
     * Same four-step upload as getDiaryUploadApi; only the id value and the interface method,
     * uploadConversationRecords, differ.
     */
    @Override
    public Observable<ConversationRecordResponse> uploadConversationRecord(Context context, String authData, Uri fileUri, String conversatonByPersonID) {
        File file = FileUtils.getFile(fileUri);
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(context, fileUri)), file);

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        RequestBody conversatonByPersonIdData = RequestBody.create(MultipartBody.FORM, conversatonByPersonID);

        // The interface method name is plural, uploadConversationRecords, even though one file is
        // sent per call.
        return apiInterface.uploadConversationRecords(authData,fileToUpload, conversatonByPersonIdData);
    }

    /**
     * Completion data is sent as JSON, unlike the recording uploads, which use multipart.
     */
    @Override
    public Observable<BaseResponse> submitVocabularyData(String customerTocken, VocabularyCompleteRequest vocabularyCompleteRequest) {
        return apiInterface.submitVocabularyData(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(vocabularyCompleteRequest)));
    }

    /**
     * Same multipart pattern again, with the question-from-image id as the text part; the result
     * type is QuestionFromImageResponse.
     */
    @Override
    public Observable<QuestionFromImageResponse> uploadQustionRecord(Context context, String authData, Uri fileUri, String questionFromImageID) {
        File file = FileUtils.getFile(fileUri);
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(context, fileUri)), file);

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        RequestBody questionFromImageIdData = RequestBody.create(MultipartBody.FORM, questionFromImageID);

        return apiInterface.uploadQustionRecord(authData,fileToUpload, questionFromImageIdData);
    }

    /**
     * Same multipart pattern; note the interface method is spelled uploadSpeedNFluncyRecord,
     * different from this method's name.
     */
    @Override
    public Observable<SpeedFluencyResponse> uploadSpeedNFluentRecord(Context context, String authData, Uri fileUri, String speedAndFluencyID) {
        File file = FileUtils.getFile(fileUri);
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(context, fileUri)), file);

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        RequestBody speedAndFluencyIdData = RequestBody.create(MultipartBody.FORM, speedAndFluencyID);

        return apiInterface.uploadSpeedNFluncyRecord(authData,fileToUpload, speedAndFluencyIdData);
    }

    @Override
    public Observable<BaseResponse> submitReadPassageData(String customerTocken, ReadPassageCompleteRequestData readPassageCompleteRequestData) {
        return apiInterface.submitReadPassageData(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(readPassageCompleteRequestData)));
    }

    /**
     * Identical in shape to the other single-id uploads; the listen-and-repeat id travels as the
     * form part.
     */
    @Override
    public Observable<ListenNrepeatUploadResponse> uploadListenNrepeatRecord(Context context, String authData, Uri fileUri, String listenAndRepeatID) {

        File file = FileUtils.getFile(fileUri);
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(context, fileUri)), file);

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        RequestBody listenAndRepeatIdData = RequestBody.create(MultipartBody.FORM, listenAndRepeatID);

        return apiInterface.uploadListenNRepeatRecord(authData,fileToUpload, listenAndRepeatIdData);
    }

    /**
     * The only upload with two text parts, and the only one whose text parts are typed text/plain
     * instead of MultipartBody.FORM.
     */
    @Override
    public Observable<CreateQuestionUploadResponse> uploadCreateQuestionRecord(Context context, String authData, Uri uri, String questionAnswerId, String isAnswerVoice) {

        File file = FileUtils.getFile(uri);
        RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(context, uri)), file);

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("", file.getName(), requestBody);
        RequestBody questionAnswerIdData = RequestBody.create(MediaType.parse("text/plain"), questionAnswerId);
        // isAnswerVoice travels as a string, so the caller chooses its exact text; nothing here
        // converts it from a boolean.
        RequestBody isAnswerVoiceData = RequestBody.create(MediaType.parse("text/plain"), isAnswerVoice);

        // Four arguments in fixed order: auth, file part, question-answer id, then the voice flag.
        return apiInterface.uploadCreateQuestionRecord(authData,fileToUpload, questionAnswerIdData,isAnswerVoiceData);
    }

    @Override
    public Observable<BaseResponse> uploadFiveQuestionCompleted(String customerTocken, FiveQuestionCompletedRqst fiveQuestionCompletedRqst) {
        // JSON completion call; pairs with the upload calls in the way submitReadPassageData does
        // for reading.
        return apiInterface.uploadFiveQuestionCompleted(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(fiveQuestionCompletedRqst)));
    }

    @Override
    public Observable<CourseDetailsResponse> getCourseDetails(String customerTocken, String courseId) {
        // courseId is forwarded as a bare string, not wrapped in JSON, so how it is placed into
        // the request depends on the interface method's parameter annotation.
        return apiInterface.getCourseDetails(customerTocken,courseId);
    }

    @Override
    public Observable<AddToCartResponse> addToCart(String customerTocken, AddToCartRequest addToCartRequest) {
        return apiInterface.addToCart(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(addToCartRequest)));
    }

    @Override
    public Observable<CartDataResponse> getCart(String customerTocken) {
        // Token-only fetch with no body; the same CartDataResponse type is also returned by
        // deleteCartItem.
        return apiInterface.getCart(customerTocken);
    }

    @Override
    public Observable<ApplyCuponResponse> applyCupon(String customerTocken, String couponCode) {
        // The coupon code is passed as a raw string rather than serialized, the same way courseId
        // is in getCourseDetails.
        return apiInterface.applyCupon(customerTocken,couponCode);
    }

    @Override
    public Observable<CartDataResponse> deleteCartItem(String customerTocken, DeleteCartRQST deleteCartRQST) {
        // Returns CartDataResponse rather than BaseResponse, so the caller receives cart data
        // after the item removal instead of only a status.
        return apiInterface.deleteFromCart(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(deleteCartRQST)));
    }

    @Override
    public Observable<AudienceResponse> getAudienceList(String customerTocken) {
        return apiInterface.getAudience(customerTocken);
    }

    @Override
    public Observable<CuponeListResponse> getCuponList(String customerTocken) {
        return apiInterface.getCuponList(customerTocken);
    }

    @Override
    public Observable<LoginResponse> login(String customerTocken, LoginRequestData loginRequestData) {
        // login and register take a token argument like the other calls and send their credentials
        // in the JSON body.
        return apiInterface.login(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(loginRequestData)));
    }

    @Override
    public Observable<RegisterResponse> register(String customerTocken, RegistrationRequest registrationRequest) {
        return apiInterface.register(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(registrationRequest)));
    }

    @Override
    public Observable<CourseListResponse> getCourseList(String customerTocken, GetCourseListRequest getCourseListRequest) {
        return apiInterface.getCourseList(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(getCourseListRequest)));
    }

    @Override
    public Observable<ForgotPasswordResponse> forgotPassword(String customerTocken, ForgotPasswordRequest forgotPasswordRequest) {
        // First step of password recovery; validateOTC and updatePassword take their own request
        // objects, so this class does not link the three steps together.
        return apiInterface.forgotPassword(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(forgotPasswordRequest)));
    }

    @Override
    public Observable<BaseResponse> validateOTC(String customerTocken, ValidateOtcRequest validateOtcRequest) {
        return apiInterface.validateOTC(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(validateOtcRequest)));
    }

    @Override
    public Observable<UpdatePasswordResponse> updatePassword(String customerTocken, UpdatePasswordRequest updatePasswordRequest) {
        return apiInterface.updatePassword(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(updatePasswordRequest)));
    }

    @Override
    public Observable<GetCheckoutKeyResponse> getCheckoutKey(String customerTocken) {
        return apiInterface.getCheckoutKey(customerTocken);
    }

    /**
     * Returns Single rather than Observable, as updateFirebaseToken and getBTKey also do; callers
     * must subscribe with single-value handling.
     */
    @Override
    public Single<BaseResponse> subscribeCourse(String customerTocken, SubscribeCourseRequest subscribeCourseRequest) {
        return apiInterface.subscribeCourse(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE,gson.toJson(subscribeCourseRequest)));
    }

    @Override
    public Observable<GooglePayChechDetailsResponse> googlePayCheckoutDetails(String customerTocken) {
        return apiInterface.googlePayCheckoutDetails(customerTocken);
    }

    @Override
    public Observable<BaseResponse> removeCoupon(String customerTocken) {
        // Takes no coupon code, so the server decides which applied coupon to remove, using only
        // the token.
        return apiInterface.removeCoupon(customerTocken);
    }

    @Override
    public Observable<CustomerAddress> getAddress(String customerTocken) {
        return apiInterface.getAddress(customerTocken);
    }

    @Override
    public Observable<CountryList> getCountryList(String customerTocken) {
        return apiInterface.getCountryList(customerTocken);
    }

    /**
     * Serializes the same CustomerAddress type that getAddress returns, so a fetched address
     * object can be edited and sent back directly.
     */
    @Override
    public Observable<BaseResponse> updateAddress(String customerTocken, CustomerAddress customerAddress) {
        return apiInterface.updateAddress(customerTocken, RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(customerAddress)));
    }

    @Override
    public Single<BaseResponse> updateFirebaseToken(String customerTocken, FirebaseTokenUpdate firebaseTokenUpdate) {
        // Single result, matching subscribeCourse; the token update is one request with one
        // response.
        return apiInterface.updateFirebaseToken(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(firebaseTokenUpdate)));
    }

    @Override
    public Observable<BaseResponse> updateLanguage(String customerTocken, LanguageUpdateRequest languageUpdateRequest) {
        return apiInterface.updateLanguage(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(languageUpdateRequest)));
    }

    @Override
    public Observable<NotificationHistoryResponse> getNotifications(String customerTocken) {
        return apiInterface.getNotifications(customerTocken);
    }

    @Override
    public Observable<VerifyMobMailResponse> getOtpVerification(String customerTocken, GetOtpMobMailRequest getOtpMobMailRequest) {
        // Requests a one-time code; verifyOtpFormobileOrMail below sends it back, and both calls
        // map to VerifyMobMailResponse.
        return apiInterface.otpForMobileOrMail(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(getOtpMobMailRequest)));
    }

    @Override
    public Observable<VerifyMobMailResponse> verifyOtpFormobileOrMail(String customerTocken, VerifyOtpForMobMailRequest verifyOtpForMobMailRequest) {
        // Interface method capitalization differs from this method's (verifyOtpForMobileOrMail
        // versus verifyOtpFormobileOrMail).
        return apiInterface.verifyOtpForMobileOrMail(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(verifyOtpForMobMailRequest)));
    }

    @Override
    public Observable<PaymentHistoryResponse> getpaymentHistory(String customerTocken) {
        return apiInterface.getPaymentHistory(customerTocken);
    }

    @Override
    public Observable<BaseResponse> durationInActivity(String customerTocken, DurationInActivityRequest durationInActivityRequest) {
        // Reports time spent in an activity as a JSON body; the value sent is whatever the request
        // object holds, with no unit conversion here.
        return apiInterface.durationInActivity(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(durationInActivityRequest)));
    }

    @Override
    public Observable<PlayBackResponse> getPlayBack(String customerTocken, GetPlayBackRequest getPlayBackRequest) {
        // Forwards to getPlayBackInfo with the serialized GetPlayBackRequest.
        return apiInterface.getPlayBackInfo(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(getPlayBackRequest)));
     }

    @Override
    public Observable<AboutResponse> getAbout(String customerTocken) {
        return apiInterface.getAbout(customerTocken);
    }

    @Override
    public Single<BrainTreeKeyResponse> getBTKey(String customerTocken) {
        // Returns a Single holding the key response; nounceToServer below is a separate call, and
        // this class does not pass the key between them.
        return apiInterface.getBTKey(customerTocken);
    }

    @Override
    public Observable<BaseResponse> nounceToServer(String customerTocken, BrainTreeNounceRQST brainTreeNounceRQST) {
        // Sends the serialized nonce request as JSON; the result is a plain BaseResponse.
        return apiInterface.nounceToServer(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE, gson.toJson(brainTreeNounceRQST)));
    }

    @Override
    public Observable<BaseResponse> updatePrefferedCurrency(String customerTocken, UpdateCurrencyRequest updateCurrencyRequest) {
        // Same JSON-body pattern; the preferred currency is carried entirely inside
        // UpdateCurrencyRequest.
        return apiInterface.updatePrefferedCurrency(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE,gson.toJson(updateCurrencyRequest)));
    }

    @Override
    public Observable<BannerListResponse> getBannerTagList(String customerTocken) {
        return apiInterface.getBannerTagList(customerTocken);
    }

    @Override
    public Observable<ActivityProgrssresponse> getDayProgress(String customerTocken,ActivityProgressRequest activityProgressRequest) {
        // JSON-body progress query that returns ActivityProgrssresponse for the requested day or
        // activity.
        return apiInterface.getDayProgress(customerTocken,RequestBody.create(API_BODY_REQUEST_TYPE,gson.toJson(activityProgressRequest)));
    }

    @Override
    public Observable<RecentActivityResponse> recentActivities(String customerTocken) {
        // Last pass-through in the class; like the other token-only calls, it sends no body.
        return apiInterface.recentActivities(customerTocken);
    }
}
