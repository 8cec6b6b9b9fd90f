/*
 * Declares the per-fragment injector: a component scoped with PerFragment that depends on
 * ApplicationComponent and uses FragmentModule, offering one inject overload per fragment type.
 * Calling an overload fills that fragment's injectable members from FragmentModule bindings and
 * the parent's provision methods, which are the only parent bindings it can see: context,
 * application, preferences helper, API helper, Gson and data manager.
 */
package com.valnetro.di.component;

import com.valnetro.di.PerFragment;
import com.valnetro.di.module.FragmentModule;
import com.valnetro.ui.Scrambling.FragmentScrambling;
import com.valnetro.ui.VedioCipher.VideoCipherFragment;
import com.valnetro.ui.about.AboutFragment;
import com.valnetro.ui.add_address.AddAddressFragment;
import com.valnetro.ui.apply_cupon.ApplyCuponFragment;
import com.valnetro.ui.cart.CartFragment;
import com.valnetro.ui.conversation.ConversationFragment;
import com.valnetro.ui.courseQuiz.CourseQuizFragment;
import com.valnetro.ui.courseVedio.CourseVedioFragment;
import com.valnetro.ui.course_details.CourseDetailsFragment;
import com.valnetro.ui.create_account.CreateAccountFragment;
import com.valnetro.ui.create_question.CreateQuestionFragment;
import com.valnetro.ui.day_completed.DayCompletedDialogFragment;
import com.valnetro.ui.day_progress.DayProgressFragment;
import com.valnetro.ui.dayactivities.CourseFragment;
import com.valnetro.ui.diary.DiaryFragment;
import com.valnetro.ui.forgot_password.ForgotPasswordFragment;
import com.valnetro.ui.full_course.FullCourseContainer;
import com.valnetro.ui.full_course.FullCoursesFragment;
import com.valnetro.ui.home.HomeFragment;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatFragment;
import com.valnetro.ui.login.LoginFragment;
import com.valnetro.ui.more.MoreFragment;
import com.valnetro.ui.notification.NotificationFragment;
import com.valnetro.ui.otp_verification.OTPVerificationFragment;
import com.valnetro.ui.payment_history.PaymentHistoryFragment;
import com.valnetro.ui.payment_status.PaymentStatusFragment;
import com.valnetro.ui.profile.ProfileFragment;
import com.valnetro.ui.question_from_image.QuestionFromImageFragment;
import com.valnetro.ui.read_passage.ReadPassageFragment;
import com.valnetro.ui.recent_activities.RecentActivityFragment;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyFragment;
import com.valnetro.ui.translation.TranslationFragment;
import com.valnetro.ui.update_password.UpdatePasswordFragment;
import com.valnetro.ui.verify_mob_mail.VerifyMobMailFragment;
import com.valnetro.ui.vocabulary.VocabularyFragment;

import dagger.Component;

/**
 * Each built component instance holds its own PerFragment-scoped objects, so fragments injected
 * through separate component instances do not share them.
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Dagger picks the overload from the argument's static type; passing a subclass through a
     * superclass reference injects only the superclass's members.
     */
    void inject(ForgotPasswordFragment forgotPasswordFragment);

    void inject(VerifyMobMailFragment verifyMobMailFragment);

    void inject(FullCoursesFragment fullCoursesFragment);

    /**
     * The parent exposes no binding for the video or speech interfaces, so this fragment reaches
     * them only through ApiHelper or DataManager unless FragmentModule provides them.
     */
    void inject(VideoCipherFragment videoCipherFragment);

    void inject(DiaryFragment diaryFragment);

    void inject(MoreFragment moreFragment);

    void inject(ListenNRepeatFragment listenNRepeatFragment);

    void inject(CourseFragment courseFragment);

    void inject(QuestionFromImageFragment questionFromImageFragment);

    void inject(OTPVerificationFragment otpVerificationFragment);

    void inject(ReadPassageFragment readPassageFragment);

    void inject(CartFragment cartFragment);

    void inject(CourseDetailsFragment courseDetailsFragment);

    void inject(PaymentStatusFragment paymentStatusFragment);

    void inject(FullCourseContainer fullCourseContainer);

    void inject(CourseVedioFragment courseVedioFragment);

    void inject(AboutFragment aboutFragment);

    void inject(RecentActivityFragment recentActivityFragment);

    void inject(VocabularyFragment vocabularyFragment);

    void inject(ProfileFragment profileFragment);

    void inject(SpeedFluencyFragment speedFluencyFragment);

    void inject(CreateQuestionFragment createQuestionFragment);

    void inject(ConversationFragment conversationFragment);

    void inject(CourseQuizFragment courseQuizFragment);

    void inject(PaymentHistoryFragment paymentHistoryFragment);

    void inject(NotificationFragment notificationFragment);

    void inject(TranslationFragment translationFragment);

    void inject(DayCompletedDialogFragment dayCompletedDialogFragment);

    void inject(UpdatePasswordFragment updatePasswordFragment);

    void inject(HomeFragment homeFragment);

    void inject(ApplyCuponFragment applyCuponFragment);

    void inject(FragmentScrambling fragmentScrambling);

    void inject(AddAddressFragment addAddressFragment);

    /**
     * Login and account-creation fragments get the same parent bindings as the rest, including the
     * single cached DataManager.
     */
    void inject(LoginFragment loginFragment);

    void inject(CreateAccountFragment createAccountFragment);

    /**
     * A fragment type missing from this list cannot be injected through this component; adding one
     * needs a new overload here, and its injectable fields must be reachable from FragmentModule
     * or the parent's provision methods.
     */
    void inject(DayProgressFragment dayProgressFragment);
}
