/*
 * Dagger module that supplies fragment-level objects, all tied to the single BaseActivity passed
 * to its constructor. That activity is returned both as Context and as BaseActivity, so the view
 * models, the ViewModelFactory and the LinearLayoutManager built from those bindings all reference
 * it. Apart from the two methods that hand back the stored activity, each provides method
 * constructs a new object per call and none carries a scope annotation. DataManager and
 * Application are not provided here, so whatever graph installs this module has to supply them.
 */
package com.valnetro.di.module;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnetro.data.DataManager;
import com.valnetro.ui.Scrambling.ScramblingViewModel;
import com.valnetro.ui.VedioCipher.VideoCipherViewModel;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.ViewModelFactory;
import com.valnetro.ui.conversation.ConversationViewmodel;
import com.valnetro.ui.courseQuiz.CourseQuizViewModel;
import com.valnetro.ui.courseVedio.CourseVedioFragmentViewModel;
import com.valnetro.ui.create_question.CreateQuestionViewModel;
import com.valnetro.ui.diary.DiaryViewModel;
import com.valnetro.ui.home.HomeViewModel;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatViewModel;
import com.valnetro.ui.profile.ProfileViewModel;
import com.valnetro.ui.question_from_image.QuestionImageViewModel;
import com.valnetro.ui.read_passage.ReadPassageViewModel;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyViewModel;
import com.valnetro.ui.translation.TranslationViewModel;
import com.valnetro.ui.vocabulary.VocabularyViewModel;
import com.valnetro.utils.rx.AppSchedulerProvider;
import com.valnetro.utils.rx.SchedulerProvider;
import com.valnetro.utils.speakerbox.Speakerbox;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

@Module
public class FragmentModule {
    /**
     * Set only by the constructor and returned unchanged by providesContext and
     * provideBaseActivity; a null here would fail the non-null check in those bindings' factories.
     */
    private BaseActivity baseActivity;

    /**
     * The activity must be supplied by whoever creates the module, because a module with
     * constructor arguments can't be instantiated by Dagger itself.
     */
    public FragmentModule(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Provides the hosting activity as context.
     *
     * @return the activity context.
     */
    @Provides
    Context providesContext() {
        return baseActivity;
    }

    @Provides
    CompositeDisposable providesCompositeDisposable() {
        // A fresh container per injection, so disposing one consumer's subscriptions does not
        // touch another's.
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider providesSchedulerProvider() {
        // A new AppSchedulerProvider per call; the view-model methods below take SchedulerProvider
        // as a parameter, so in the same graph they receive instances from this binding.
        return new AppSchedulerProvider();
    }

    /**
     * Provides the hosting activity.
     *
     * @return the activity.
     */
    @Provides
    BaseActivity provideBaseActivity() {
        return baseActivity;
    }

    @Provides
    ViewModelFactory provideViewModelFactory(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        // Gets the same three inputs as the individual view-model providers below, so it can build
        // them itself.
        return new ViewModelFactory(baseActivity
                , dataManager
                , schedulerProvider);
    }

    /**
     * This and the view-model methods after it share one shape: take the activity, DataManager and
     * SchedulerProvider, call the constructor with them in that order, and keep nothing, so every
     * injection site gets a separate view model holding the activity reference.
     */
    @Provides
    CourseQuizViewModel provideCourseQuizViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new CourseQuizViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    CourseVedioFragmentViewModel provideCourseVedioFragmentViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new CourseVedioFragmentViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    HomeViewModel provideHomeViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new HomeViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    ProfileViewModel provideProfileViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new ProfileViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    VideoCipherViewModel provideVideoCipherViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new VideoCipherViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    ScramblingViewModel provideScramblingViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new ScramblingViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    DiaryViewModel provideDiaryViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new DiaryViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    ConversationViewmodel provideConversationViewmodel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new ConversationViewmodel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    VocabularyViewModel provideVocabularyViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new VocabularyViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    ReadPassageViewModel provideReadPassageViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new ReadPassageViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    QuestionImageViewModel provideQuestionImageViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new QuestionImageViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    SpeedFluencyViewModel provideSpeedFluencyViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new SpeedFluencyViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    ListenNRepeatViewModel provideListenNRepeatViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new ListenNRepeatViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    TranslationViewModel provideTranslationViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new TranslationViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    CreateQuestionViewModel provideCreateQuestionViewModel(BaseActivity baseActivity
            , DataManager dataManager
            , SchedulerProvider schedulerProvider) {
        return new CreateQuestionViewModel(baseActivity
                , dataManager
                , schedulerProvider);
    }

    @Provides
    LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Provides
    Speakerbox provideSpeakerbox(Application application) {return new Speakerbox(application);}

}
