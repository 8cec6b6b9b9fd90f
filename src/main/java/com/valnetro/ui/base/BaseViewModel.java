/*
 * Serves as the shared base for screen view models: it keeps the data manager, the scheduler
 * provider and a CompositeDisposable that onCleared disposes, plus weak references to the hosting
 * activity and a navigator. Requests are built from getDataManager with the stored auth key,
 * subscribed on the io scheduler, observed on the ui scheduler and added to the composite so that
 * they end with the view model. Failures are mapped with onError or shown through the activity
 * helpers. A 30-second countdown, started and cancelled through startCountDown and
 * cancelCountDown, publishes its remaining time as mm:ss text and a running flag.
 */
package com.valnetro.ui.base;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.valnetro.R;
import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.DurationInActivityRequest;
import com.valnetro.data.model.api.request.UpdateCompletedActivityRqst;
import com.valnetro.data.model.api.response.BaseResponse;
import com.valnetro.utils.ErrorTypes;
import com.valnetro.utils.NoInternetException;
import com.valnetro.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Base ViewModel class with default implementation.
 */
public abstract class BaseViewModel<N> extends ViewModel {
    private final DataManager mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Held weakly so a retained view model does not keep a destroyed activity alive;
     * getBaseActivity returns null once the activity is collected.
     */
    private WeakReference<BaseActivity> baseActivity;
    /**
     * Null until setNavigator is called, so getNavigator must not be called before that.
     */
    private WeakReference<N> mNavigator;
    private MutableLiveData<Long> timeInMilli = new MutableLiveData<>();
    public MutableLiveData<Boolean> counterOnGoing = new MutableLiveData<>();
    /**
     * Formats each tick as mm:ss using integer division. For example, 29500 ms gives 29 s, shown
     * as "00:29"; with the 30-second timer the minutes stay 00.
     */
    public LiveData<String> countDown = Transformations.map(timeInMilli, milli -> {
        Long secondsInMilli = milli / 1000;
        String minutes = String.format("%02d", secondsInMilli / 60);
        String seconds = String.format("%02d", secondsInMilli % 60);
        return minutes + ":" + seconds;
    });
    /**
     * One 30-second timer ticking every second, reused by every startCountDown; each tick feeds
     * timeInMilli, and onFinish clears counterOnGoing.
     */
    private CountDownTimer counter = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long l) {
            timeInMilli.setValue(l);
        }

        @Override
        public void onFinish() {
            counterOnGoing.setValue(false);
        }
    };

    public BaseViewModel(BaseActivity baseActivity, DataManager dataManager,
                         SchedulerProvider schedulerProvider) {
        this.baseActivity = new WeakReference<>(baseActivity);
        this.mDataManager = dataManager;
        this.mSchedulerProvider = schedulerProvider;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Disposing the composite stops every request added to it, so no subscriber runs after the
     * view model is gone.
     */
    @Override
    protected void onCleared() {
        mCompositeDisposable.dispose();
        super.onCleared();
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public N getNavigator() {
        return mNavigator.get();
    }

    public void setNavigator(N navigator) {
        this.mNavigator = new WeakReference<N>(navigator);
    }

    public BaseActivity getBaseActivity() {
        if(baseActivity != null){
            return baseActivity.get();
        }
        return null;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    /**
     * Routes a failure to the activity: a NoInternetException gets onInternetConnectionFailure,
     * and anything else gets onApiFailure.
     */
    protected void showApiCallError(Throwable throwable, BaseActivity baseActivity) {
        // getLocalizedMessage can be null; String.valueOf keeps Log.i from throwing on it.
        Log.i("apierror", String.valueOf(throwable.getLocalizedMessage()));
        if (throwable instanceof NoInternetException) {
            baseActivity.onInternetConnectionFailure();
        } else {
            baseActivity.onApiFailure();
        }
    }

    protected boolean isResponseSuccess(BaseActivity baseActivity, BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            return true;
        }
        return false;
    }

    /**
     * Reports an activity as completed with the stored auth key; loading shows on subscribe and
     * hides in doFinally after success or error. The congrats screen opens only when the response
     * lists at least one completed activity, and it goes to the weakly held activity, not to the
     * parameter.
     */
    public void updateActivityCompleted(BaseActivity baseActivity,
                                        String courseLevelDayActivityID) {
        UpdateCompletedActivityRqst rqst = new UpdateCompletedActivityRqst(courseLevelDayActivityID);
        getCompositeDisposable().add(getDataManager()
                .updateActivityCompleted(getDataManager().getAuthKey(), rqst)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .doOnSubscribe(disposable -> baseActivity.showLoading())
                .doFinally(baseActivity::hideLoading)
                .doOnError(throwable -> Log.i("API_ERROR", "Update activity status.", throwable))
                .subscribe(activityCompletedResponse -> {
                    // on success
                    if (!activityCompletedResponse.getActivitiesCompleted().isEmpty())
                        getBaseActivity().showCongrats(activityCompletedResponse);
                }));
    }

    /**
     * Sends the time spent on a day's activity, with start and finish converted to decimal
     * strings; there is no loading UI, and success is only logged.
     */
    public void durationInActivity(Integer courseLevelDayIdID, long start, long finish) {
        DurationInActivityRequest rqst = new DurationInActivityRequest(courseLevelDayIdID,
                String.valueOf(start),
                String.valueOf(finish));
        getCompositeDisposable().add(getDataManager()
                .durationInActivity(getDataManager().getAuthKey(), rqst)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .doOnError(throwable -> Log.i("API_ERROR", "Update activity status.", throwable))
                .subscribe(activityCompletedResponse -> {
                    // on success
                    Log.i("ACTIVITY_DURATION", "Updated successfully.");
                }));
    }

    /**
     * Any IOException is treated as lost connectivity, and every other throwable gets the generic
     * message.
     */
    public void showErrorToast(Throwable throwable) {
        if (throwable instanceof IOException) {
            getBaseActivity().showSnackbar(getBaseActivity().getString(R.string.no_internet));
        } else {
            getBaseActivity().showSnackbar(getBaseActivity().getString(R.string.something_wrong));
        }
    }

    /**
     * Calls the overridable noInternet and apiFailure rather than the constants, so a subclass
     * that overrides them changes what this returns.
     */
    public ErrorTypes onError(Throwable e) {
        ErrorTypes errorTypes;
        if (e instanceof NoInternetException) {
            errorTypes = noInternet();
        } else {
            errorTypes = apiFailure();
        }
        return errorTypes;
    }

    public ErrorTypes noInternet() {
        return ErrorTypes.NO_INTERNET;
    }

    public ErrorTypes apiFailure() {
        return ErrorTypes.API_FAILURE;
    }

    public ErrorTypes noData() {
        return ErrorTypes.NO_DATA;
    }

    /**
     * Both countdown methods set LiveData with setValue, so they must run on the main thread.
     */
    public void startCountDown() {
        counterOnGoing.setValue(true);
        counter.start();
    }

    public void cancelCountDown() {
        counterOnGoing.setValue(false);
        counter.cancel();
    }
}
