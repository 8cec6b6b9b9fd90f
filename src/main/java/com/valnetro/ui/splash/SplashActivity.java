/*
 * Splash screen that decides where the app goes at launch. When a non-empty auth key is already
 * stored, setUp starts the view model's delayed timer. Otherwise it reads the SIM country code and
 * calls the start-app API. Either path ends with the view model calling back openMainActivity or
 * openLanguageActivity on this activity, which registers itself as the navigator.
 */
package com.valnetro.ui.splash;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.view.WindowManager;

import com.valnetro.R;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.language.LanguageActivity;
import com.valnetro.ui.main.MainActivity;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity<SplashViewModel> implements SplashNavigator {

    @Inject
    SplashViewModel mSplashViewModel ;

    @Override
    public SplashViewModel getViewModel() {
        return mSplashViewModel;
    }

    @Override
    protected void performDependencyInjection() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so both calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setUp() {
        // A null key and an empty key are both treated as logged out and send the app to the
        // start-app API.
        if(mSplashViewModel.getDataManager().getAuthKey() != null && !mSplashViewModel.getDataManager().getAuthKey().isEmpty()){
            mSplashViewModel.startTimer();
        }else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // When there is no telephony service, neither path runs and the splash stays up with
            // no navigation.
            if (tm != null) {
                String countryCode = tm.getSimCountryIso();
                mSplashViewModel.startAppApi(this, countryCode);
            }
        }
    }

    @Override
    public void setNavigator() {
        mSplashViewModel.setNavigator(this);
    }

    @Override
    public void openMainActivity() {
        startActivity(MainActivity.Companion.newIntent(this));
        // finish takes the splash off the back stack, so pressing Back on the next screen does not
        // return here.
        finish();
    }

    @Override
    public void openLanguageActivity() {
        startActivity(LanguageActivity.newIntent(this));
        finish();
    }
}
