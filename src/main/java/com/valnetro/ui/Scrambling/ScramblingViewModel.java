/*
 * Sends a finished scramble answer to the server for the fragment: scrambleSubmitApi builds the
 * request from the item ID and attempt count, runs it on the io scheduler and handles the result
 * on the ui scheduler. The subscription is added to the base view model's composite disposable.
 * Results reach the fragment only through the navigator, so it has to be set before a response
 * arrives.
 */
package com.valnetro.ui.Scrambling;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.ScrambleSubmitRequest;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.BaseViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

public class ScramblingViewModel extends BaseViewModel<ScramblingNavigator> {

    public ScramblingViewModel(BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(baseActivity, dataManager, schedulerProvider);
    }

    /**
     * Attempts are sent as a string; a loader covers the call, errors are shown, and apiSuccess
     * fires only on a successful response, with the submitted item's position.
     */
    public void scrambleSubmitApi(String scrambleID,int attempts,int scramblePosition) {
        getCompositeDisposable().add(
                getDataManager().submitScrambleData(getDataManager().getAuthKey(),new ScrambleSubmitRequest(scrambleID,String.valueOf(attempts)))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .doOnSubscribe(disposable -> getBaseActivity().showLoading())
                        .doFinally(() -> getBaseActivity().hideLoading())
                        .doOnError(e->showApiCallError(e,getBaseActivity()))
                        .subscribe(response -> {
                            // A response that isResponseSuccess rejects leaves the item
                            // unselected, so replaying the item submits it again.
                            if(isResponseSuccess(getBaseActivity(),response)) {
                                getNavigator().apiSuccess(scramblePosition);
                            }
                        }));
    }

}
