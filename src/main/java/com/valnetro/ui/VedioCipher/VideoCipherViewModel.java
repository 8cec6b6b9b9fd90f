/*
 * Fetches the VdoCipher OTP and playback info for VideoCipherFragment and returns them through the
 * navigator.
 */
package com.valnetro.ui.VedioCipher;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.GetPlayBackRequest;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.BaseViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

public class VideoCipherViewModel extends BaseViewModel<VideoCipherNavigator> {

    public VideoCipherViewModel(BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(baseActivity, dataManager, schedulerProvider);
    }

    /**
     * Gets the OTP and playback info the player needs for the video with this VdoCipher id.
     */
    public void fetchPlayBack(BaseActivity activity, String encriptionId) {
        // Runs the request on the io scheduler and handles the result on ui. Loading shows on
        // subscribe and hides after success or error. On error only showErrorToast runs and the
        // navigator is not called.
        getCompositeDisposable().add(getDataManager()
                .getPlayBack(getDataManager().getAuthKey(), new GetPlayBackRequest(encriptionId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .doOnSubscribe(disposable -> activity.showLoading())
                .doFinally(activity::hideLoading)
                .subscribe(response -> getNavigator().setVedioPlayer(response.getOTP(), response.getPlayBackInfo()),
                        this::showErrorToast));
    }
}
