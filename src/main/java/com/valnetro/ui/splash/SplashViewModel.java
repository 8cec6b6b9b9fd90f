/*
 * Routes the app away from the splash screen. startTimer waits 2000 ms on a Handler and then picks
 * the main screen or the language screen, depending on whether a language is stored. startAppApi
 * sends the country code to the start-app call on the io scheduler and shows loading on the
 * activity until the call ends. On success it saves the returned auth key and routes the same way.
 * The API subscription is held in the composite disposable.
 */
package com.valnetro.ui.splash;

import android.os.Handler;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.CountryCodeRQST;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.BaseViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

public class SplashViewModel extends BaseViewModel<SplashNavigator> {
    public SplashViewModel(BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(baseActivity,dataManager, schedulerProvider);
    }

    void startTimer() {

        // new Handler() binds to the calling thread's Looper, so startTimer needs a thread that
        // has one, such as the main thread it is called from in setUp.
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            if (getDataManager().getSelectedLanguage() != null ) {
                // The navigator is checked again here because this callback runs 2000 ms after
                // being posted.
                if (getNavigator() != null)
                    getNavigator().openMainActivity();
            } else {
                if (getNavigator() != null)
                    getNavigator().openLanguageActivity();
            }
        }, 2000);

    }

    void startAppApi(BaseActivity baseActivity, String countryCode) {
        getCompositeDisposable().add(
                getDataManager().startApp("YOUR_AUTHORIZATION_TOKEN",
                        new CountryCodeRQST(countryCode)).subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .doOnSubscribe(disposable -> baseActivity.showLoading())
                        .doFinally(baseActivity::hideLoading)
                        .doOnError(e -> showApiCallError(e, baseActivity))
                        .subscribe(response -> {
                            // A failed check only shows a toast: no key is stored and no
                            // navigation happens, so the user stays on the splash. Stream errors
                            // go to showApiCallError instead.
                            if (isResponseSuccess(baseActivity, response)) {
                                // The key is saved before navigating, so the next launch takes the
                                // timer path in SplashActivity.setUp.
                                getDataManager().setAuthKey(response.getAuthKey());
                                if (getDataManager().getSelectedLanguage() != null ) {
                                    getNavigator().openMainActivity();
                                } else {
                                    getNavigator().openLanguageActivity();
                                }
                            }else{
                                getBaseActivity().showToast("Authentication error.");
                            }
                        })
                );
    }

}
