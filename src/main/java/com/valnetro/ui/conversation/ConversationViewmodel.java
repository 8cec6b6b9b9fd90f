/*
 * Turns text into playable speech and uploads recordings for the conversation screen. textToSpeech
 * asks the data manager for speech on the io scheduler. The returned audio content string is
 * decoded by Utils.convertToByte on the computation scheduler, and the resulting stream goes to
 * the navigator's speachDelivered. uploadRecordedFile uploads a recorded file and passes the
 * returned URL, with the caller's two positions, to updateRecordURL. Every subscription is added
 * to the base class's composite disposable.
 */
package com.valnetro.ui.conversation;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.SpeechRequest;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.BaseViewModel;
import com.valnetro.utils.Utils;
import com.valnetro.utils.rx.SchedulerProvider;

public class ConversationViewmodel extends BaseViewModel<ConversationNavigator> {
    /**
     * When true, textToSpeech does not show the loading indicator; it is changed only through
     * setDelayFlag.
     */
    private Boolean delayFlag = false;
    public ConversationViewmodel(BaseActivity mContext, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(mContext, dataManager, schedulerProvider);
    }

    void setDelayFlag(Boolean flag) {
        this.delayFlag = flag;
    }

    public void textToSpeech(BaseActivity mContext, SpeechRequest speechRequest) {
        if (!delayFlag) {
            mContext.showLoading();
        }
        getCompositeDisposable().add(
                getDataManager().getSpeech("YOUR_GOOGLE_API_KEY", speechRequest).subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .doOnError(throwable -> showApiCallError(throwable, mContext))
                        .doFinally(mContext::hideLoading)
                        .subscribe(response -> {
                            mContext.hideLoading();
                            if (response != null) {
                                convertToByte(response.getAudioContent());
                            }

                        }));
    }

    /**
     * Decoding runs on the computation scheduler and errors are only logged, so a failed decode
     * gives the navigator no callback.
     */
    public void convertToByte(String audioContent) {
        getCompositeDisposable().add(
                Utils.convertToByte(audioContent, getBaseActivity()).subscribeOn(getSchedulerProvider().computation()).observeOn(getSchedulerProvider().ui())
                        .doOnError(throwable -> {
                            Log.i("computation", String.valueOf(throwable));
                        })
                        .subscribe(result -> {
                            if (result != null) {
                                getNavigator().speachDelivered(result);

                            }

                        }));
    }

    public void uploadRecordedFile(BaseActivity mContext, Uri FilePath, Context context, String conversationByPersonID, int position, int converstionPos) {
        getCompositeDisposable().add(getDataManager().uploadConversationRecord(context, getDataManager().getAuthKey(), FilePath, conversationByPersonID)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .doOnError(this::showErrorToast)
                .subscribe(response -> {
                    // The position and conversation position are passed through unchanged so the
                    // screen can tell which row the URL belongs to.
                    getNavigator().updateRecordURL(response.getVoioceRecordUrl(), position, converstionPos);
                }));
    }

}
