/*
 * Loads the available languages and saves the user's choice, reporting back through a
 * LanguageNavigator. fetchLanguage sends the list to setLanguageData. setSelectedLanguageId
 * records a choice, and saveLanguage sends it to the server, then stores it locally and opens the
 * main screen. Both requests run on the io scheduler and deliver on the ui scheduler. Each shows
 * loading while it is active, and each adds its subscription to the shared composite disposable.
 */
package com.valnetro.ui.language;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.LanguageUpdateRequest;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.BaseViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

public class LanguageViewModel extends BaseViewModel<LanguageNavigator> {
    /**
     * Holds the chosen id as text. It must contain a numeric string such as "3" before
     * saveLanguage runs, because Integer.parseInt there throws NumberFormatException on anything
     * else, before any request is sent.
     */
    private String selectedLanguageId = "";

    public LanguageViewModel(BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(baseActivity, dataManager, schedulerProvider);
    }

    void fetchLanguage(BaseActivity baseActivity) {
        getCompositeDisposable().add(getDataManager().fetchLanguageApi("YOUR_API_TOKEN", getDataManager().getAuthKey())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .doOnSubscribe(disposable -> baseActivity.showLoading())
                .doFinally(baseActivity::hideLoading)
                .doOnError(e -> showApiCallError(e, baseActivity))
                .subscribe(languageListResponse -> {
                    if (isResponseSuccess(baseActivity, languageListResponse)) {
                        getNavigator().setLanguageData(languageListResponse.getData());
                    }
                }));
    }

    void saveLanguage(BaseActivity baseActivity) {
        getCompositeDisposable().add(getDataManager().updateLanguage(getDataManager().getAuthKey(), new LanguageUpdateRequest(Integer.parseInt(selectedLanguageId)))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .doOnSubscribe(disposable -> baseActivity.showLoading())
                .doFinally(baseActivity::hideLoading)
                .doOnError(e -> showApiCallError(e, baseActivity))
                .subscribe(response -> {
                    if (isResponseSuccess(baseActivity, response)) {
                        // The choice is stored locally only after the server accepts it, so a
                        // failed update leaves the saved language as it was.
                        getDataManager().setSelectedLanguage(selectedLanguageId);
                        getNavigator().openMainScreen();
                    }
                }));
    }

    void setSelectedLanguageId(String selectedLanguageId) {
        this.selectedLanguageId = selectedLanguageId;
    }
}
