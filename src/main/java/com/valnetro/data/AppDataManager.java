/*
 * Acts as the app's data entry point, implementing DataManager by forwarding each call to one of
 * two helpers. Locally stored user and session values go through PreferencesHelper, and every
 * server operation goes through ApiHelper. No method here adds logic, caching, retries, threading
 * or error mapping: arguments pass on in their original order, and the helper's return value comes
 * back unchanged. No stored key is read into the network calls, so every auth string is a
 * parameter the caller must supply. The class is a javax.inject @Singleton built through an
 * @Inject constructor, so its helper references are fixed once the injector creates it.
 */
package com.valnetro.data;

import android.content.Context;
import android.net.Uri;

import com.valnetro.data.local.prefs.PreferencesHelper;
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
import com.valnetro.data.remote.ApiHelper;
import com.valnetro.di.ApplicationContext;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton, so the injector hands every consumer the same instance; all fields are
 * final, and the class keeps no mutable state of its own.
 */
@Singleton
public class AppDataManager implements DataManager {

    private final Context mContext;
    /**
     * Target of every preference getter and setter here; values are neither cached nor validated
     * on this side, so each read returns whatever the helper currently holds.
     */
    private final PreferencesHelper mPreferencesHelper;
    /**
     * Target of every network method; each returns the helper's Observable or Single as it is, so
     * subscribing, choosing threads and handling errors stay with the caller.
     */
    private final ApiHelper mApiHelper;
    /**
     * Gson instance supplied by the injector and held for the lifetime of this singleton.
     */
    private final Gson mGson;

    /**
     * Meant to be called by the injector; all four arguments are stored as given with no null
     * checks, so a null helper would only fail later, when a method first delegates to it.
     */
    @Inject
    public AppDataManager(@ApplicationContext Context context,
                          PreferencesHelper preferencesHelper,
                          ApiHelper apiHelper, Gson gson) {
        mContext = context;
        mPreferencesHelper = preferencesHelper;
        mApiHelper = apiHelper;
        mGson = gson;
    }

    /**
     * Both auth values are Strings, so the compiler cannot catch a swap; samZAuth goes first and
     * CustomerGioAuth second, exactly as the helper receives them.
     */
    @Override
    public Observable<LanguageApiResponse> fetchLanguageApi(String samZAuth, String CustomerGioAuth) {
        return mApiHelper.fetchLanguageApi(samZAuth, CustomerGioAuth);
    }

    /**
     * Persists the id locally through the preferences helper only; this method makes no server
     * request.
     */
    @Override
    public void setSelectedLanguage(String selectedLanguageId) {
        mPreferencesHelper.setSelectedLanguage(selectedLanguageId);
    }

    @Override
    public String getSelectedLanguage() {
        return mPreferencesHelper.getSelectedLanguage();
    }

    /**
     * Returns whatever key the preferences helper holds; within this class only setAuthKey writes
     * it, and no network method here reads it automatically.
     */
    @Override
    public String getAuthKey() {
        return mPreferencesHelper.getAuthKey();
    }

    @Override
    public void setAuthKey(String authKey) {
        mPreferencesHelper.setAuthKey(authKey);
    }


    /**
     * isLogged and setIsLogged wrap the helper's logged-in state; this class never changes it on
     * its own, login included, so the caller must set it after handling a login response.
     */
    @Override
    public boolean isLogged() {
        return mPreferencesHelper.isLogged();
    }

    @Override
    public void setIsLogged(boolean status) {
        mPreferencesHelper.setIsLogged(status);
    }

    /**
     * Plain pass-through of the stored mobile number; its format is not checked here, and
     * setMobile does not touch isMobileVerified.
     */
    @Override
    public String getMobile() {
        return mPreferencesHelper.getMobile();
    }

    @Override
    public void setMobile(String mobile) {
        mPreferencesHelper.setMobile(mobile);
    }

    /**
     * Plain pass-through of the stored email; changing it through setEmail leaves isEmailVerified
     * as it was.
     */
    @Override
    public String getEmail() {
        return mPreferencesHelper.getEmail();
    }

    @Override
    public void setEmail(String email) {
        mPreferencesHelper.setEmail(email);
    }

    @Override
    public String getName() {
        return mPreferencesHelper.getName();
    }

    @Override
    public void setName(String name) {
        mPreferencesHelper.setName(name);
    }

    /**
     * Verification flags are stored apart from the values they describe; verifyOtpFormobileOrMail
     * in this class does not update them, so the caller sets them after a successful response.
     */
    @Override
    public boolean isMobileVerified() {
        return mPreferencesHelper.isMobileVerified();
    }

    @Override
    public void setMobileVerified(boolean state) {
        mPreferencesHelper.setMobileVerified(state);
    }

    @Override
    public boolean isEmailVerified() {
        return mPreferencesHelper.isEmailVerified();
    }

    @Override
    public void setEmailVerified(boolean state) {
        mPreferencesHelper.setEmailVerified(state);
    }

    /**
     * Like every network call here, the request object is forwarded untouched, so any fields it
     * needs must be filled in before the call.
     */
    @Override
    public Observable<HomePageResponse> fetchHomeApi(String samZAuth, HomeApiRequest request) {
        return mApiHelper.fetchHomeApi(samZAuth, request);
    }

    /**
     * Authenticated with samZAuth, the same parameter fetchHomeApi and fetchLanguageApi take
     * first, while the later calls take a customer token.
     */
    @Override
    public Observable<StartAppResponse> startApp(String samZAuth, CountryCodeRQST startAppRqst) {
        return mApiHelper.startApp(samZAuth, startAppRqst);
    }

    @Override
    public Observable<CourseDetailsApiResponse> fetchCourseLevelApi(String customerTocken, CourseDetailsApiRequest request) {
        return mApiHelper.fetchCourseLevelApi(customerTocken, request);
    }

    @Override
    public Observable<DayActivityResponse> fetchDayActivityApi(String customerTocken, DayActivityRequest request) {
        return mApiHelper.fetchDayActivityApi(customerTocken, request);
    }

    /**
     * Submitting and fetching a score are separate calls that this class does not chain, so a
     * caller that wants a score after submitting must wait for this stream before calling a score
     * method.
     */
    @Override
    public Observable<QuizSubmitResponse> submitQuizData(String customerTocken, QuizSubmitRequest quizSubmitRequest) {
        return mApiHelper.submitQuizData(customerTocken, quizSubmitRequest);
    }

    /**
     * fetchFillingTheGapScore and fetchScramblingScore both take a GetScoreRequest and return a
     * PointResponse, so the method chosen, not the request type, decides which score is fetched.
     */
    @Override
    public Observable<PointResponse> fetchFillingTheGapScore(String CustomerGioAuth, GetScoreRequest getScoreRequest) {
        return mApiHelper.fetchFillingTheGapScore(CustomerGioAuth, getScoreRequest);
    }

    @Override
    public Observable<ActivityCompletedResponse> updateActivityCompleted(String CustomerGioAuth, UpdateCompletedActivityRqst updateCompletedActivityRqst) {
        return mApiHelper.updateActivityCompleted(CustomerGioAuth, updateCompletedActivityRqst);
    }

    @Override
    public Observable<BaseResponse> submitScrambleData(String customerTocken, ScrambleSubmitRequest scrambleSubmitRequest) {
        return mApiHelper.submitScrambleData(customerTocken, scrambleSubmitRequest);
    }

    @Override
    public Observable<PointResponse> fetchScramblingScore(String CustomerGioAuth, GetScoreRequest getScoreRequest) {
        return mApiHelper.fetchScramblingScore(CustomerGioAuth, getScoreRequest);
    }

    /**
     * Forwards the caller's Context and file Uri; the Uri is not opened or checked here, so any
     * problem with the file is left to the helper to report.
     */
    @Override
    public Observable<BaseResponse> getDiaryUploadApi(Context context, String authData, Uri fileUri, String courseLevelDayActivityId) {
        return mApiHelper.getDiaryUploadApi(context, authData, fileUri, courseLevelDayActivityId);
    }

    @Override
    public Observable<DiaryPlayListResponse> fetchDiaryPlayList(String customerGioAuth, DiaryPlayListRequest diaryPlayListRequest) {
        return mApiHelper.fetchDiaryPlayList(customerGioAuth, diaryPlayListRequest);
    }

    @Override
    public Observable<BaseResponse> deleteDiaryRecord(String CustomerGioAuth, DeleteDiaryRecordRequest deleteDiaryRecordRequest) {
        return mApiHelper.deleteDiaryRecord(CustomerGioAuth, deleteDiaryRecordRequest);
    }

    /**
     * Authenticated by a parameter named key rather than a customer token; the request is passed
     * on unchanged.
     */
    @Override
    public Observable<SpeechResponse> getSpeech(String key, SpeechRequest speechRequest) {
        return mApiHelper.getSpeech(key, speechRequest);
    }

    /**
     * Follows the same upload shape as getDiaryUploadApi, with Context, auth string, file Uri and
     * an id string, in that order; the two trailing Strings are easy to transpose at a call site.
     */
    @Override
    public Observable<ConversationRecordResponse> uploadConversationRecord(Context context, String authData, Uri fileUri, String conversatonByPersonID) {
        return mApiHelper.uploadConversationRecord(context, authData, fileUri, conversatonByPersonID);
    }

    @Override
    public Observable<BaseResponse> submitVocabularyData(String customerTocken, VocabularyCompleteRequest vocabularyCompleteRequest) {
        return mApiHelper.submitVocabularyData(customerTocken, vocabularyCompleteRequest);
    }

    @Override
    public Observable<QuestionFromImageResponse> uploadQustionRecord(Context context, String authData, Uri fileUri, String questionFromImageID) {
        return mApiHelper.uploadQustionRecord(context, authData, fileUri, questionFromImageID);
    }

    @Override
    public Observable<SpeedFluencyResponse> uploadSpeedNFluentRecord(Context context, String authData, Uri fileUri, String speedAndFluencyID) {
        return mApiHelper.uploadSpeedNFluentRecord(context, authData, fileUri, speedAndFluencyID);
    }

    @Override
    public Observable<BaseResponse> submitReadPassageData(String customerTocken, ReadPassageCompleteRequestData readPassageCompleteRequestData) {
        return mApiHelper.submitReadPassageData(customerTocken, readPassageCompleteRequestData);
    }

    @Override
    public Observable<ListenNrepeatUploadResponse> uploadListenNrepeatRecord(Context context, String authData, Uri fileUri, String listenAndRepeatID) {
        return mApiHelper.uploadListenNrepeatRecord(context, authData, fileUri, listenAndRepeatID);
    }

    /**
     * Takes four Strings in a row after the Context; questionAnswerID comes before isAnswerVoice,
     * and because isAnswerVoice is a String rather than a boolean, the caller must supply it in
     * whatever text form the helper expects.
     */
    @Override
    public Observable<CreateQuestionUploadResponse> uploadCreateQuestionRecord(Context context, String authData, Uri fileUri, String questionAnswerID, String isAnswerVoice) {
        return mApiHelper.uploadCreateQuestionRecord(context, authData, fileUri, questionAnswerID, isAnswerVoice);
    }

    @Override
    public Observable<BaseResponse> uploadFiveQuestionCompleted(String customerTocken, FiveQuestionCompletedRqst fiveQuestionCompletedRqst) {
        return mApiHelper.uploadFiveQuestionCompleted(customerTocken, fiveQuestionCompletedRqst);
    }

    /**
     * customerTocken and courseId are both Strings, so their order matters even though a swap
     * compiles.
     */
    @Override
    public Observable<CourseDetailsResponse> getCourseDetails(String customerTocken, String courseId) {
        return mApiHelper.getCourseDetails(customerTocken, courseId);
    }

    @Override
    public Observable<AddToCartResponse> addToCart(String customerTocken, AddToCartRequest addToCartRequest) {
        return mApiHelper.addToCart(customerTocken, addToCartRequest);
    }

    @Override
    public Observable<CartDataResponse> getCart(String customerTocken) {
        return mApiHelper.getCart(customerTocken);
    }

    /**
     * The coupon is sent as a raw String, so trimming or case handling is up to the caller;
     * removing one goes through removeCoupon, which needs only the token.
     */
    @Override
    public Observable<ApplyCuponResponse> applyCupon(String customerTocken, String couponCode) {
        return mApiHelper.applyCupon(customerTocken, couponCode);
    }

    /**
     * Returns a CartDataResponse, the same type as getCart, so a caller can refresh its cart view
     * from this result without a second request.
     */
    @Override
    public Observable<CartDataResponse> deleteCartItem(String customerTocken, DeleteCartRQST deleteCartRQST) {
        return mApiHelper.deleteCartItem(customerTocken, deleteCartRQST);
    }

    @Override
    public Observable<AudienceResponse> getAudienceList(String customerTocken) {
        return mApiHelper.getAudienceList(customerTocken);
    }

    @Override
    public Observable<CuponeListResponse> getCuponList(String customerTocken) {
        return mApiHelper.getCuponList(customerTocken);
    }

    /**
     * Only returns the server's answer; storing the auth key, name, email or logged-in flag from
     * it is the caller's job through the setters above.
     */
    @Override
    public Observable<LoginResponse> login(String customerTocken, LoginRequestData loginRequestData) {
        return mApiHelper.login(customerTocken, loginRequestData);
    }

    @Override
    public Observable<RegisterResponse> register(String customerTocken, RegistrationRequest registrationRequest) {
        return mApiHelper.register(customerTocken, registrationRequest);
    }

    @Override
    public Observable<CourseListResponse> getCourseList(String customerTocken, GetCourseListRequest getCourseListRequest) {
        return mApiHelper.getCourseList(customerTocken, getCourseListRequest);
    }

    /**
     * forgotPassword, validateOTC and updatePassword are independent pass-throughs; this class
     * enforces no order between them.
     */
    @Override
    public Observable<ForgotPasswordResponse> forgotPassword(String customerTocken, ForgotPasswordRequest forgotPasswordRequest) {
        return mApiHelper.forgotPassword(customerTocken, forgotPasswordRequest);
    }

    @Override
    public Observable<BaseResponse> validateOTC(String customerTocken, ValidateOtcRequest validateOtcRequest) {
        return mApiHelper.validateOTC(customerTocken, validateOtcRequest);
    }

    @Override
    public Observable<UpdatePasswordResponse> updatePassword(String customerTocken, UpdatePasswordRequest updatePasswordRequest) {
        return mApiHelper.updatePassword(customerTocken, updatePasswordRequest);
    }

    @Override
    public Observable<GetCheckoutKeyResponse> getCheckoutKey(String customerTocken) {
        return mApiHelper.getCheckoutKey(customerTocken);
    }

    /**
     * Returns a Single, which emits exactly one value or an error, unlike the Observable-returning
     * calls around it.
     */
    @Override
    public Single<BaseResponse> subscribeCourse(String customerTocken, SubscribeCourseRequest subscribeCourseRequest) {
        return mApiHelper.subscribeCourse(customerTocken, subscribeCourseRequest);
    }

    @Override
    public Observable<GooglePayChechDetailsResponse> googlePayCheckoutDetails(String customerTocken) {
        return mApiHelper.googlePayCheckoutDetails(customerTocken);
    }

    @Override
    public Observable<BaseResponse> removeCoupon(String customerTocken) {
        return mApiHelper.removeCoupon(customerTocken);
    }

    @Override
    public Observable<CustomerAddress> getAddress(String customerTocken) {
        return mApiHelper.getAddress(customerTocken);
    }

    @Override
    public Observable<CountryList> getCountryList(String customerTocken) {
        return mApiHelper.getCountryList(customerTocken);
    }

    @Override
    public Observable<BaseResponse> updateAddress(String customerTocken, CustomerAddress customerAddress) {
        return mApiHelper.updateAddress(customerTocken, customerAddress);
    }

    /**
     * Also a Single; the token object is forwarded as built by the caller.
     */
    @Override
    public Single<BaseResponse> updateFirebaseToken(String customerTocken, FirebaseTokenUpdate firebaseTokenUpdate) {
        return mApiHelper.updateFirebaseToken(customerTocken, firebaseTokenUpdate);
    }

    @Override
    public Observable<BaseResponse> updateLanguage(String customerTocken, LanguageUpdateRequest languageUpdateRequest) {
        return mApiHelper.updateLanguage(customerTocken, languageUpdateRequest);
    }

    @Override
    public Observable<NotificationHistoryResponse> getNotifications(String customerTocken) {
        return mApiHelper.getNotifications(customerTocken);
    }

    @Override
    public Observable<VerifyMobMailResponse> getOtpVerification(String customerTocken, GetOtpMobMailRequest getOtpMobMailRequest) {
        return mApiHelper.getOtpVerification(customerTocken, getOtpMobMailRequest);
    }

    @Override
    public Observable<VerifyMobMailResponse> verifyOtpFormobileOrMail(String customerTocken, VerifyOtpForMobMailRequest verifyOtpForMobMailRequest) {
        return mApiHelper.verifyOtpFormobileOrMail(customerTocken, verifyOtpForMobMailRequest);
    }

    @Override
    public Observable<PaymentHistoryResponse> getpaymentHistory(String customerTocken) {
        return mApiHelper.getpaymentHistory(customerTocken);
    }

    @Override
    public Observable<BaseResponse> durationInActivity(String customerTocken, DurationInActivityRequest durationInActivityRequest) {
        return mApiHelper.durationInActivity(customerTocken, durationInActivityRequest);
    }

    @Override
    public Observable<PlayBackResponse> getPlayBack(String customerTocken, GetPlayBackRequest getPlayBackRequest) {
        return mApiHelper.getPlayBack(customerTocken, getPlayBackRequest);
    }

    @Override
    public Observable<AboutResponse> getAbout(String customerTocken) {
        return mApiHelper.getAbout(customerTocken);
    }

    /**
     * Returns a Single, like subscribeCourse and updateFirebaseToken; the key response goes
     * straight to the caller.
     */
    @Override
    public Single<BrainTreeKeyResponse> getBTKey(String customerTocken) {
        return mApiHelper.getBTKey(customerTocken);
    }

    /**
     * Sends the caller-built BrainTreeNounceRQST as it is; nothing here ties it to an earlier
     * getBTKey result.
     */
    @Override
    public Observable<BaseResponse> nounceToServer(String customerTocken, BrainTreeNounceRQST brainTreeNounceRQST) {
        return mApiHelper.nounceToServer(customerTocken, brainTreeNounceRQST);
    }

    /**
     * Sends only the server request; no local currency preference is written here.
     */
    @Override
    public Observable<BaseResponse> updatePrefferedCurrency(String customerTocken, UpdateCurrencyRequest updateCurrencyRequest) {
        return mApiHelper.updatePrefferedCurrency(customerTocken, updateCurrencyRequest);
    }

    @Override
    public Observable<BannerListResponse> getBannerTagList(String customerTocken) {
        return mApiHelper.getBannerTagList(customerTocken);
    }

    /**
     * Progress for a day is requested with its own ActivityProgressRequest, separate from
     * fetchDayActivityApi and its DayActivityRequest.
     */
    @Override
    public Observable<ActivityProgrssresponse> getDayProgress(String customerTocken, ActivityProgressRequest activityProgressRequest) {
        return mApiHelper.getDayProgress(customerTocken, activityProgressRequest);
    }

    /**
     * Needs only the customer token; the result is returned without filtering or sorting.
     */
    @Override
    public Observable<RecentActivityResponse> recentActivities(String customerTocken) {
        return mApiHelper.recentActivities(customerTocken);
    }

}
