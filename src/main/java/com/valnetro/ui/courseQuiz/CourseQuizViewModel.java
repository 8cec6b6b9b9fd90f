/*
 * Sends quiz answers to the server for the quiz fragment. The request runs on the io scheduler and
 * its results are handled on the ui scheduler. Errors go to the base class's error display. Only a
 * response accepted by isResponseSuccess triggers the navigator's updateAdapter.
 */
package com.valnetro.ui.courseQuiz;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.QuizSubmitRequest;
import com.valnetro.data.model.api.response.QuizSubmitResponse;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.BaseViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

public class CourseQuizViewModel extends BaseViewModel<CourseQuizNavigator> {
    public CourseQuizViewModel(BaseActivity activity, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(activity, dataManager, schedulerProvider);
    }

    /**
     * The correct flag is sent lower-cased, so "True" goes out as "true"; the attempt count and
     * ids go as given; question and answer are handed back on success.
     */
    public void quizSubmitApi(BaseActivity activity,String fillInTheGapAnswerId, String isCorrect, String fillInTheGapId,String attempts,String id, int question, int answer) {
        getCompositeDisposable().add(
                getDataManager().submitQuizData(getDataManager().getAuthKey(), new QuizSubmitRequest(fillInTheGapAnswerId, isCorrect.toLowerCase(),
                                fillInTheGapId, attempts, id))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .doOnSubscribe(disposable -> activity.showLoading())
                        .doFinally(activity::hideLoading)
                        .doOnError(throwable -> showApiCallError(throwable, activity))
                        .subscribe((QuizSubmitResponse response) -> {
                            // A response that fails this check ends without a callback, so the
                            // fragment leaves the answer unmarked.
                            if (isResponseSuccess(activity, response)) {
                                getNavigator().updateAdapter(question, answer);
                            }
                        }));
    }


}
