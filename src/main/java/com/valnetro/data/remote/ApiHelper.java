/*
 * Contract the rest of the app calls for backend requests, with DataManager extending it so
 * screens reach these calls through one object. Most methods take a token string first, while the
 * upload ones take a Context, then the token, a file Uri and ids. Most answer an Observable, but
 * subscribeCourse, updateFirebaseToken and getBTKey answer a Single, which ends with exactly one
 * value or an error. Requests here are typed objects, whereas the like-named ApiInterface methods
 * take RequestBody values and multipart parts instead.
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

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Calls of the app's backend, each answering an RxJava stream; implemented by AppApiHelper.
 */
public interface ApiHelper {

    /**
     * Takes two auth strings where other calls take one; ApiInterface.fetchLanguageApi likewise
     * sends two headers, ApiKey and Authorization.
     */
    Observable<LanguageApiResponse> fetchLanguageApi(String samZAuth, String CustomerGioAuth);

    Observable<HomePageResponse> fetchHomeApi(String samZAuth, HomeApiRequest request);

    /**
     * Named startApp here but fetchStartApp in ApiInterface; its StartAppResponse adds an AuthKey
     * to the shared status fields.
     */
    Observable<StartAppResponse> startApp(String samZAuth, CountryCodeRQST startAppRqst);

    Observable<CourseDetailsApiResponse> fetchCourseLevelApi(String customerTocken, CourseDetailsApiRequest request);

    Observable<DayActivityResponse> fetchDayActivityApi(String customerTocken, DayActivityRequest request);

    Observable<QuizSubmitResponse> submitQuizData(String customerTocken, QuizSubmitRequest quizSubmitRequest);

    /**
     * Same request and answer types as fetchScramblingScore, so passing the wrong one of the two
     * still compiles.
     */
    Observable<PointResponse> fetchFillingTheGapScore(String CustomerGioAuth, GetScoreRequest getScoreRequest);

    /**
     * ApiInterface names the matching call updateCompletedActivity.
     */
    Observable<ActivityCompletedResponse> updateActivityCompleted(String CustomerGioAuth, UpdateCompletedActivityRqst updateCompletedActivityRqst);

    /**
     * Answers only BaseResponse, so the outcome is read from isSuccess and the two message fields.
     */
    Observable<BaseResponse> submitScrambleData(String customerTocken, ScrambleSubmitRequest scrambleSubmitRequest);

    Observable<PointResponse> fetchScramblingScore(String CustomerGioAuth, GetScoreRequest getScoreRequest);

    /**
     * Takes a Context and a Uri rather than bytes; ApiInterface.getDiaryUploadApi sends a file
     * part with the id in a CourseLevelDayActivityID part.
     */
    Observable<BaseResponse> getDiaryUploadApi(Context context, String authData, Uri fileUri, String courseLevelDayActivityId);

    Observable<DiaryPlayListResponse> fetchDiaryPlayList(String customerGioAuth, DiaryPlayListRequest diaryPlayListRequest);

    /**
     * ApiInterface names the matching call deleteDiaryVoice.
     */
    Observable<BaseResponse> deleteDiaryRecord(String CustomerGioAuth, DeleteDiaryRecordRequest deleteDiaryRecordRequest);

    /**
     * First argument is a key, not a customer token; the body is the SpeechRequest of audio
     * settings, input text and voice.
     */
    Observable<SpeechResponse> getSpeech(String key, SpeechRequest speechRequest);

    /**
     * ApiInterface.uploadConversationRecords sends the id under the part name
     * ConversatonByPersonID, spelled as the parameter here.
     */
    Observable<ConversationRecordResponse> uploadConversationRecord(Context context, String authData, Uri fileUri, String conversatonByPersonID);

    Observable<BaseResponse> submitVocabularyData(String customerTocken, VocabularyCompleteRequest vocabularyCompleteRequest);

    /**
     * Answers QuestionFromImageResponse; the multipart call in ApiInterface puts the id in a
     * QuestionFromImageID part.
     */
    Observable<QuestionFromImageResponse> uploadQustionRecord(Context context, String authData, Uri fileUri, String questionFromImageID);

    /**
     * Named uploadSpeedNFluentRecord here and uploadSpeedNFluncyRecord in ApiInterface, so a
     * search for one name misses the other.
     */
    Observable<SpeedFluencyResponse> uploadSpeedNFluentRecord(Context context, String authData, Uri fileUri, String speedAndFluencyID);

    Observable<BaseResponse> submitReadPassageData(String customerTocken, ReadPassageCompleteRequestData readPassageCompleteRequestData);

    /**
     * ApiInterface spells it uploadListenNRepeatRecord, with a capital R.
     */
    Observable<ListenNrepeatUploadResponse> uploadListenNrepeatRecord(Context context, String authData, Uri fileUri, String listenAndRepeatID);

    /**
     * The only upload with two text fields: the answer id and isAnswerVoice, a String flag that
     * ApiInterface sends as its own IsAnswerVoice part.
     */
    Observable<CreateQuestionUploadResponse> uploadCreateQuestionRecord(Context context, String authData, Uri uri, String questionAnswerId, String isAnswerVoice);

    Observable<BaseResponse> uploadFiveQuestionCompleted(String customerTocken, FiveQuestionCompletedRqst fiveQuestionCompletedRqst);

    /**
     * The course id travels as a String; ApiInterface.getCourseDetails puts it in the CourseID
     * query parameter of a GET.
     */
    Observable<CourseDetailsResponse> getCourseDetails(String customerTocken, String courseId);

    Observable<AddToCartResponse> addToCart(String customerTocken, AddToCartRequest addToCartRequest);

    /**
     * Takes only the token, and ApiInterface.getCart is a GET with no body, so the cart is chosen
     * by the token alone.
     */
    Observable<CartDataResponse> getCart(String customerTocken);

    /**
     * ApiInterface sends the code as the CouponCode query parameter of a GET.
     */
    Observable<ApplyCuponResponse> applyCupon(String customerTocken, String couponCode);

    /**
     * Answers the whole CartDataResponse, like getCart, rather than a bare status.
     */
    Observable<CartDataResponse> deleteCartItem(String customerTocken, DeleteCartRQST deleteCartRQST);

    Observable<AudienceResponse> getAudienceList(String customerTocken);

    Observable<CuponeListResponse> getCuponList(String customerTocken);

    /**
     * Takes a token even before sign-in, as register, forgotPassword and validateOTC do.
     */
    Observable<LoginResponse> login(String customerTocken, LoginRequestData loginRequestData);

    Observable<RegisterResponse> register(String customerTocken, RegistrationRequest registrationRequest);

    Observable<CourseListResponse> getCourseList(String customerTocken, GetCourseListRequest getCourseListRequest);

    Observable<ForgotPasswordResponse> forgotPassword(String customerTocken, ForgotPasswordRequest forgotPasswordRequest);

    Observable<BaseResponse> validateOTC(String customerTocken, ValidateOtcRequest validateOtcRequest);

    Observable<UpdatePasswordResponse> updatePassword(String customerTocken, UpdatePasswordRequest updatePasswordRequest);

    Observable<GetCheckoutKeyResponse> getCheckoutKey(String customerTocken);

    /**
     * Returns a Single: one BaseResponse or one error, with no case that completes empty.
     */
    Single<BaseResponse> subscribeCourse(String customerTocken, SubscribeCourseRequest subscribeCourseRequest);

    Observable<GooglePayChechDetailsResponse> googlePayCheckoutDetails(String customerTocken);

    Observable<BaseResponse> removeCoupon(String customerTocken);

    Observable<CustomerAddress> getAddress(String customerTocken);

    Observable<CountryList> getCountryList(String customerTocken);

    Observable<BaseResponse> updateAddress(String customerTocken, CustomerAddress customerAddress);

    /**
     * Single, like subscribeCourse, so it ends after one answer or one error.
     */
    Single<BaseResponse> updateFirebaseToken(String customerTocken, FirebaseTokenUpdate firebaseTokenUpdate);

    Observable<BaseResponse> updateLanguage(String customerTocken, LanguageUpdateRequest languageUpdateRequest);

    Observable<NotificationHistoryResponse> getNotifications(String customerTocken);

    /**
     * This and verifyOtpFormobileOrMail both answer VerifyMobMailResponse; ApiInterface names them
     * otpForMobileOrMail and verifyOtpForMobileOrMail.
     */
    Observable<VerifyMobMailResponse> getOtpVerification(String customerTocken, GetOtpMobMailRequest getOtpMobMailRequest);

    Observable<VerifyMobMailResponse> verifyOtpFormobileOrMail(String customerTocken, VerifyOtpForMobMailRequest verifyOtpForMobMailRequest);

    /**
     * ApiInterface spells it getPaymentHistory, with a capital P.
     */
    Observable<PaymentHistoryResponse> getpaymentHistory(String customerTocken);

    Observable<BaseResponse> durationInActivity(String customerTocken, DurationInActivityRequest durationInActivityRequest);

    /**
     * ApiInterface names the matching call getPlayBackInfo.
     */
    Observable<PlayBackResponse> getPlayBack(String customerTocken, GetPlayBackRequest getPlayBackRequest);

    Observable<AboutResponse> getAbout(String customerTocken);

    /**
     * Single, so a subscriber gets the key response once or an error.
     */
    Single<BrainTreeKeyResponse> getBTKey(String customerTocken);

    Observable<BaseResponse> nounceToServer(String customerTocken, BrainTreeNounceRQST brainTreeNounceRQST);

    Observable<BaseResponse> updatePrefferedCurrency(String customerTocken, UpdateCurrencyRequest updateCurrencyRequest);

    Observable<BannerListResponse> getBannerTagList(String customerTocken);

    /**
     * Posts an ActivityProgressRequest; ApiInterface.getDayProgress is the like-named POST.
     */
    Observable<ActivityProgrssresponse> getDayProgress(String customerTocken,ActivityProgressRequest activityProgressRequest);

    /**
     * Token only; ApiInterface sends it as a GET with no body or query.
     */
    Observable<RecentActivityResponse> recentActivities(String customerTocken);
}
