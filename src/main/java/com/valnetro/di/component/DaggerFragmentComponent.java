/*
 * Wires view models and a shared ViewModelFactory into the app's fragments. A fragment hands
 * itself to one of the public inject overloads, which forwards to a private helper. The helper
 * builds what it needs through a private provision method and stores it into the fragment through
 * that fragment's members injector. Every provision method assembles its result from the same four
 * inputs: the FragmentModule, the base activity and scheduler provider that module supplies, and
 * the data manager taken from the parent ApplicationComponent. Nothing is cached between calls, so
 * each injection goes back to the module. Instances exist only through Builder, which must receive
 * both the module and the parent component before build().
 */
package com.valnetro.di.component;

import com.valnetro.di.module.FragmentModule;
import com.valnetro.di.module.FragmentModule_ProvideBaseActivityFactory;
import com.valnetro.di.module.FragmentModule_ProvideConversationViewmodelFactory;
import com.valnetro.di.module.FragmentModule_ProvideCourseQuizViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideCourseVedioFragmentViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideCreateQuestionViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideDiaryViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideHomeViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideListenNRepeatViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideProfileViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideQuestionImageViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideReadPassageViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideScramblingViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideSpeedFluencyViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideTranslationViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideVideoCipherViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvideViewModelFactoryFactory;
import com.valnetro.di.module.FragmentModule_ProvideVocabularyViewModelFactory;
import com.valnetro.di.module.FragmentModule_ProvidesSchedulerProviderFactory;
import com.valnetro.ui.Scrambling.FragmentScrambling;
import com.valnetro.ui.Scrambling.FragmentScrambling_MembersInjector;
import com.valnetro.ui.Scrambling.ScramblingViewModel;
import com.valnetro.ui.VedioCipher.VideoCipherFragment;
import com.valnetro.ui.VedioCipher.VideoCipherFragment_MembersInjector;
import com.valnetro.ui.VedioCipher.VideoCipherViewModel;
import com.valnetro.ui.about.AboutFragment;
import com.valnetro.ui.about.AboutFragment_MembersInjector;
import com.valnetro.ui.add_address.AddAddressFragment;
import com.valnetro.ui.add_address.AddAddressFragment_MembersInjector;
import com.valnetro.ui.apply_cupon.ApplyCuponFragment;
import com.valnetro.ui.apply_cupon.ApplyCuponFragment_MembersInjector;
import com.valnetro.ui.base.ViewModelFactory;
import com.valnetro.ui.cart.CartFragment;
import com.valnetro.ui.cart.CartFragment_MembersInjector;
import com.valnetro.ui.conversation.ConversationFragment;
import com.valnetro.ui.conversation.ConversationFragment_MembersInjector;
import com.valnetro.ui.conversation.ConversationViewmodel;
import com.valnetro.ui.courseQuiz.CourseQuizFragment;
import com.valnetro.ui.courseQuiz.CourseQuizFragment_MembersInjector;
import com.valnetro.ui.courseQuiz.CourseQuizViewModel;
import com.valnetro.ui.courseVedio.CourseVedioFragment;
import com.valnetro.ui.courseVedio.CourseVedioFragmentViewModel;
import com.valnetro.ui.courseVedio.CourseVedioFragment_MembersInjector;
import com.valnetro.ui.course_details.CourseDetailsFragment;
import com.valnetro.ui.course_details.CourseDetailsFragment_MembersInjector;
import com.valnetro.ui.create_account.CreateAccountFragment;
import com.valnetro.ui.create_account.CreateAccountFragment_MembersInjector;
import com.valnetro.ui.create_question.CreateQuestionFragment;
import com.valnetro.ui.create_question.CreateQuestionFragment_MembersInjector;
import com.valnetro.ui.create_question.CreateQuestionViewModel;
import com.valnetro.ui.day_completed.DayCompletedDialogFragment;
import com.valnetro.ui.day_progress.DayProgressFragment;
import com.valnetro.ui.day_progress.DayProgressFragment_MembersInjector;
import com.valnetro.ui.dayactivities.CourseFragment;
import com.valnetro.ui.dayactivities.CourseFragment_MembersInjector;
import com.valnetro.ui.diary.DiaryFragment;
import com.valnetro.ui.diary.DiaryFragment_MembersInjector;
import com.valnetro.ui.diary.DiaryViewModel;
import com.valnetro.ui.forgot_password.ForgotPasswordFragment;
import com.valnetro.ui.forgot_password.ForgotPasswordFragment_MembersInjector;
import com.valnetro.ui.full_course.FullCourseContainer;
import com.valnetro.ui.full_course.FullCourseContainer_MembersInjector;
import com.valnetro.ui.full_course.FullCoursesFragment;
import com.valnetro.ui.full_course.FullCoursesFragment_MembersInjector;
import com.valnetro.ui.home.HomeFragment;
import com.valnetro.ui.home.HomeFragment_MembersInjector;
import com.valnetro.ui.home.HomeViewModel;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatFragment;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatFragment_MembersInjector;
import com.valnetro.ui.listen_n_repeat.ListenNRepeatViewModel;
import com.valnetro.ui.login.LoginFragment;
import com.valnetro.ui.login.LoginFragment_MembersInjector;
import com.valnetro.ui.more.MoreFragment;
import com.valnetro.ui.more.MoreFragment_MembersInjector;
import com.valnetro.ui.notification.NotificationFragment;
import com.valnetro.ui.notification.NotificationFragment_MembersInjector;
import com.valnetro.ui.otp_verification.OTPVerificationFragment;
import com.valnetro.ui.otp_verification.OTPVerificationFragment_MembersInjector;
import com.valnetro.ui.payment_history.PaymentHistoryFragment;
import com.valnetro.ui.payment_history.PaymentHistoryFragment_MembersInjector;
import com.valnetro.ui.payment_status.PaymentStatusFragment;
import com.valnetro.ui.payment_status.PaymentStatusFragment_MembersInjector;
import com.valnetro.ui.profile.ProfileFragment;
import com.valnetro.ui.profile.ProfileFragment_MembersInjector;
import com.valnetro.ui.profile.ProfileViewModel;
import com.valnetro.ui.question_from_image.QuestionFromImageFragment;
import com.valnetro.ui.question_from_image.QuestionFromImageFragment_MembersInjector;
import com.valnetro.ui.question_from_image.QuestionImageViewModel;
import com.valnetro.ui.read_passage.ReadPassageFragment;
import com.valnetro.ui.read_passage.ReadPassageFragment_MembersInjector;
import com.valnetro.ui.read_passage.ReadPassageViewModel;
import com.valnetro.ui.recent_activities.RecentActivityFragment;
import com.valnetro.ui.recent_activities.RecentActivityFragment_MembersInjector;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyFragment;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyFragment_MembersInjector;
import com.valnetro.ui.speed_and_fluency.SpeedFluencyViewModel;
import com.valnetro.ui.translation.TranslationFragment;
import com.valnetro.ui.translation.TranslationFragment_MembersInjector;
import com.valnetro.ui.translation.TranslationViewModel;
import com.valnetro.ui.update_password.UpdatePasswordFragment;
import com.valnetro.ui.update_password.UpdatePasswordFragment_MembersInjector;
import com.valnetro.ui.verify_mob_mail.VerifyMobMailFragment;
import com.valnetro.ui.verify_mob_mail.VerifyMobMailFragment_MembersInjector;
import com.valnetro.ui.vocabulary.VocabularyFragment;
import com.valnetro.ui.vocabulary.VocabularyFragment_MembersInjector;
import com.valnetro.ui.vocabulary.VocabularyViewModel;

import dagger.internal.Preconditions;

/**
 * Implements FragmentComponent by calling the module's static provider methods directly instead of
 * holding provider fields. The two final fields set in the constructor are the only state read
 * during injection. Because no result is kept after an injection, two fragments injected through
 * the same component each get the product of their own module calls, never a shared stored object
 * from this class.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Parent component, used only for its dataManager(). Every provision method queries it again at
   * injection time, so the data manager used is whatever that component returns then, not a value
   * captured at build time.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Module passed to every provider call. It is the receiver of the view model or factory method
   * and also the source of the base activity and scheduler provider arguments, so one module
   * instance shapes all 35 injecting paths.
   */
  private final FragmentModule fragmentModule;

  private final DaggerFragmentComponent fragmentComponent = this;

  /**
   * Private, so Builder.build() is the only way in. By then both arguments have passed the
   * builder's null and presence checks, which means neither field is null here.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Entry point for callers. Get a Builder, set fragmentModule and applicationComponent in either
   * order, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a ViewModelFactory from the module's base activity, the parent's data manager and the
   * module's scheduler provider, with the arguments evaluated left to right.
   * checkNotNullFromComponent throws a NullPointerException if dataManager() returns null, so a
   * parent that yields null fails here, during injection, and not later inside the factory. Of the
   * 36 inject overloads, 22 call this method, including HomeFragment and ProfileFragment.
   */
  private ViewModelFactory viewModelFactory() {
    return FragmentModule_ProvideViewModelFactoryFactory.provideViewModelFactory(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  /**
   * Same argument order and null check as viewModelFactory(), but asks the module for a
   * CourseQuizViewModel directly. The quiz fragment therefore receives a ready view model instead
   * of a factory.
   */
  private CourseQuizViewModel courseQuizViewModel() {
    return FragmentModule_ProvideCourseQuizViewModelFactory.provideCourseQuizViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private CourseVedioFragmentViewModel courseVedioFragmentViewModel() {
    return FragmentModule_ProvideCourseVedioFragmentViewModelFactory.provideCourseVedioFragmentViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  /**
   * Used only by injectHomeFragment, which also takes a ViewModelFactory. The two methods gather
   * their arguments independently, so one HomeFragment injection calls provideBaseActivity twice,
   * dataManager() twice and providesSchedulerProvider twice.
   */
  private HomeViewModel homeViewModel() {
    return FragmentModule_ProvideHomeViewModelFactory.provideHomeViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  /**
   * Called only from injectProfileFragment. As with HomeFragment, it is paired there with a
   * separate viewModelFactory() call that repeats the same three argument lookups.
   */
  private ProfileViewModel profileViewModel() {
    return FragmentModule_ProvideProfileViewModelFactory.provideProfileViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  /**
   * This method and the provision methods after it, up to createQuestionViewModel(), repeat the
   * same four-argument shape. Each has exactly one caller, the inject helper for its own fragment
   * type, so changing one affects only that screen's injection.
   */
  private VideoCipherViewModel videoCipherViewModel() {
    return FragmentModule_ProvideVideoCipherViewModelFactory.provideVideoCipherViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private ScramblingViewModel scramblingViewModel() {
    return FragmentModule_ProvideScramblingViewModelFactory.provideScramblingViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private DiaryViewModel diaryViewModel() {
    return FragmentModule_ProvideDiaryViewModelFactory.provideDiaryViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  /**
   * Feeds only ConversationFragment. The type name is kept exactly as the module and injector
   * declare it, because the injector method's parameter must match.
   */
  private ConversationViewmodel conversationViewmodel() {
    return FragmentModule_ProvideConversationViewmodelFactory.provideConversationViewmodel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private VocabularyViewModel vocabularyViewModel() {
    return FragmentModule_ProvideVocabularyViewModelFactory.provideVocabularyViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private ReadPassageViewModel readPassageViewModel() {
    return FragmentModule_ProvideReadPassageViewModelFactory.provideReadPassageViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private QuestionImageViewModel questionImageViewModel() {
    return FragmentModule_ProvideQuestionImageViewModelFactory.provideQuestionImageViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private SpeedFluencyViewModel speedFluencyViewModel() {
    return FragmentModule_ProvideSpeedFluencyViewModelFactory.provideSpeedFluencyViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  /**
   * Like its siblings, it evaluates dataManager() inside the call. A null there aborts this
   * fragment's injection before the injector stores anything.
   */
  private ListenNRepeatViewModel listenNRepeatViewModel() {
    return FragmentModule_ProvideListenNRepeatViewModelFactory.provideListenNRepeatViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private TranslationViewModel translationViewModel() {
    return FragmentModule_ProvideTranslationViewModelFactory.provideTranslationViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  private CreateQuestionViewModel createQuestionViewModel() {
    return FragmentModule_ProvideCreateQuestionViewModelFactory.provideCreateQuestionViewModel(fragmentModule, FragmentModule_ProvideBaseActivityFactory.provideBaseActivity(fragmentModule), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), FragmentModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(fragmentModule));
  }

  /**
   * Each public inject overload only delegates to its private helper and drops the returned
   * instance. The fragment is changed in place, so the caller passes in an already constructed
   * fragment and keeps using the same reference.
   */
  @Override
  public void inject(CourseFragment courseFragment) {
    injectCourseFragment(courseFragment);
  }

  @Override
  public void inject(CourseQuizFragment courseQuizFragment) {
    injectCourseQuizFragment(courseQuizFragment);
  }

  @Override
  public void inject(CourseVedioFragment courseVedioFragment) {
    injectCourseVedioFragment(courseVedioFragment);
  }

  /**
   * Home is one of only two fragment types, with ProfileFragment, that receive both a dedicated
   * view model and a factory.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    injectMoreFragment(moreFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(VideoCipherFragment videoCipherFragment) {
    injectVideoCipherFragment(videoCipherFragment);
  }

  @Override
  public void inject(FragmentScrambling fragmentScrambling) {
    injectFragmentScrambling(fragmentScrambling);
  }

  @Override
  public void inject(DiaryFragment diaryFragment) {
    injectDiaryFragment(diaryFragment);
  }

  @Override
  public void inject(ConversationFragment conversationFragment) {
    injectConversationFragment(conversationFragment);
  }

  @Override
  public void inject(VocabularyFragment vocabularyFragment) {
    injectVocabularyFragment(vocabularyFragment);
  }

  @Override
  public void inject(ReadPassageFragment readPassageFragment) {
    injectReadPassageFragment(readPassageFragment);
  }

  @Override
  public void inject(QuestionFromImageFragment questionFromImageFragment) {
    injectQuestionFromImageFragment(questionFromImageFragment);
  }

  @Override
  public void inject(SpeedFluencyFragment speedFluencyFragment) {
    injectSpeedFluencyFragment(speedFluencyFragment);
  }

  @Override
  public void inject(ListenNRepeatFragment listenNRepeatFragment) {
    injectListenNRepeatFragment(listenNRepeatFragment);
  }

  @Override
  public void inject(TranslationFragment translationFragment) {
    injectTranslationFragment(translationFragment);
  }

  @Override
  public void inject(CreateQuestionFragment createQuestionFragment) {
    injectCreateQuestionFragment(createQuestionFragment);
  }

  @Override
  public void inject(CourseDetailsFragment courseDetailsFragment) {
    injectCourseDetailsFragment(courseDetailsFragment);
  }

  @Override
  public void inject(FullCoursesFragment fullCoursesFragment) {
    injectFullCoursesFragment(fullCoursesFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    injectCartFragment(cartFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    injectCreateAccountFragment(createAccountFragment);
  }

  @Override
  public void inject(ApplyCuponFragment applyCuponFragment) {
    injectApplyCuponFragment(applyCuponFragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    injectForgotPasswordFragment(forgotPasswordFragment);
  }

  @Override
  public void inject(OTPVerificationFragment oTPVerificationFragment) {
    injectOTPVerificationFragment(oTPVerificationFragment);
  }

  @Override
  public void inject(UpdatePasswordFragment updatePasswordFragment) {
    injectUpdatePasswordFragment(updatePasswordFragment);
  }

  @Override
  public void inject(AddAddressFragment addAddressFragment) {
    injectAddAddressFragment(addAddressFragment);
  }

  @Override
  public void inject(NotificationFragment notificationFragment) {
    injectNotificationFragment(notificationFragment);
  }

  @Override
  public void inject(VerifyMobMailFragment verifyMobMailFragment) {
    injectVerifyMobMailFragment(verifyMobMailFragment);
  }

  @Override
  public void inject(PaymentHistoryFragment paymentHistoryFragment) {
    injectPaymentHistoryFragment(paymentHistoryFragment);
  }

  @Override
  public void inject(PaymentStatusFragment paymentStatusFragment) {
    injectPaymentStatusFragment(paymentStatusFragment);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  @Override
  public void inject(FullCourseContainer fullCourseContainer) {
    injectFullCourseContainer(fullCourseContainer);
  }

  @Override
  public void inject(DayProgressFragment dayProgressFragment) {
    injectDayProgressFragment(dayProgressFragment);
  }

  @Override
  public void inject(RecentActivityFragment recentActivityFragment) {
    injectRecentActivityFragment(recentActivityFragment);
  }

  /**
   * No members are set for this dialog fragment type. The call returns without reading the module
   * or the parent component, so dataManager() is not queried on this path.
   */
  @Override
  public void inject(DayCompletedDialogFragment dayCompletedDialogFragment) {
  }

  /**
   * Stores a newly requested ViewModelFactory into the fragment through its members injector. It
   * returns the same instance, which inject() ignores.
   */
  private CourseFragment injectCourseFragment(CourseFragment instance) {
    CourseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Only the dedicated view model is set. Unlike HomeFragment, no ViewModelFactory is supplied, so
   * injecting this fragment never calls viewModelFactory().
   */
  private CourseQuizFragment injectCourseQuizFragment(CourseQuizFragment instance) {
    CourseQuizFragment_MembersInjector.injectCourseQuizViewModel(instance, courseQuizViewModel());
    return instance;
  }

  private CourseVedioFragment injectCourseVedioFragment(CourseVedioFragment instance) {
    CourseVedioFragment_MembersInjector.injectCourseVedioFragmentViewModel(instance, courseVedioFragmentViewModel());
    return instance;
  }

  /**
   * The view model is built and stored before the factory is built. A NullPointerException from
   * the second dataManager() check would leave the fragment with its HomeViewModel set and its
   * factory field untouched.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectHomeViewModel(instance, homeViewModel());
    HomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private MoreFragment injectMoreFragment(MoreFragment instance) {
    MoreFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Same two-step order as HomeFragment: the ProfileViewModel is set first, then a
   * ViewModelFactory from its own separate set of module calls.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectProfileViewModel(instance, profileViewModel());
    ProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private VideoCipherFragment injectVideoCipherFragment(VideoCipherFragment instance) {
    VideoCipherFragment_MembersInjector.injectVideoCipherViewModel(instance, videoCipherViewModel());
    return instance;
  }

  /**
   * Sets only the scrambling view model. The helper name follows the fragment's class name, which
   * puts the word Fragment first.
   */
  private FragmentScrambling injectFragmentScrambling(FragmentScrambling instance) {
    FragmentScrambling_MembersInjector.injectScramblingViewModel(instance, scramblingViewModel());
    return instance;
  }

  private DiaryFragment injectDiaryFragment(DiaryFragment instance) {
    DiaryFragment_MembersInjector.injectDiaryViewModel(instance, diaryViewModel());
    return instance;
  }

  private ConversationFragment injectConversationFragment(ConversationFragment instance) {
    ConversationFragment_MembersInjector.injectConversationViewmodel(instance, conversationViewmodel());
    return instance;
  }

  private VocabularyFragment injectVocabularyFragment(VocabularyFragment instance) {
    VocabularyFragment_MembersInjector.injectVocabularyViewModel(instance, vocabularyViewModel());
    return instance;
  }

  private ReadPassageFragment injectReadPassageFragment(ReadPassageFragment instance) {
    ReadPassageFragment_MembersInjector.injectReadPassageViewModel(instance, readPassageViewModel());
    return instance;
  }

  private QuestionFromImageFragment injectQuestionFromImageFragment(
      QuestionFromImageFragment instance) {
    QuestionFromImageFragment_MembersInjector.injectQuestionImageViewModel(instance, questionImageViewModel());
    return instance;
  }

  private SpeedFluencyFragment injectSpeedFluencyFragment(SpeedFluencyFragment instance) {
    SpeedFluencyFragment_MembersInjector.injectSpeedFluencyViewModel(instance, speedFluencyViewModel());
    return instance;
  }

  private ListenNRepeatFragment injectListenNRepeatFragment(ListenNRepeatFragment instance) {
    ListenNRepeatFragment_MembersInjector.injectListenNRepeatViewModel(instance, listenNRepeatViewModel());
    return instance;
  }

  private TranslationFragment injectTranslationFragment(TranslationFragment instance) {
    TranslationFragment_MembersInjector.injectTranslationViewModel(instance, translationViewModel());
    return instance;
  }

  private CreateQuestionFragment injectCreateQuestionFragment(CreateQuestionFragment instance) {
    CreateQuestionFragment_MembersInjector.injectCreateQuestionViewModel(instance, createQuestionViewModel());
    return instance;
  }

  /**
   * From here to the end, every helper sets only a ViewModelFactory. None of these fragment types
   * receives a view model directly from this component.
   */
  private CourseDetailsFragment injectCourseDetailsFragment(CourseDetailsFragment instance) {
    CourseDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private FullCoursesFragment injectFullCoursesFragment(FullCoursesFragment instance) {
    FullCoursesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private CartFragment injectCartFragment(CartFragment instance) {
    CartFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
    CreateAccountFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private ApplyCuponFragment injectApplyCuponFragment(ApplyCuponFragment instance) {
    ApplyCuponFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private OTPVerificationFragment injectOTPVerificationFragment(OTPVerificationFragment instance) {
    OTPVerificationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private UpdatePasswordFragment injectUpdatePasswordFragment(UpdatePasswordFragment instance) {
    UpdatePasswordFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private AddAddressFragment injectAddAddressFragment(AddAddressFragment instance) {
    AddAddressFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    NotificationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private VerifyMobMailFragment injectVerifyMobMailFragment(VerifyMobMailFragment instance) {
    VerifyMobMailFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private PaymentHistoryFragment injectPaymentHistoryFragment(PaymentHistoryFragment instance) {
    PaymentHistoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private PaymentStatusFragment injectPaymentStatusFragment(PaymentStatusFragment instance) {
    PaymentStatusFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private AboutFragment injectAboutFragment(AboutFragment instance) {
    AboutFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private FullCourseContainer injectFullCourseContainer(FullCourseContainer instance) {
    FullCourseContainer_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private DayProgressFragment injectDayProgressFragment(DayProgressFragment instance) {
    DayProgressFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Last of the factory-only helpers. Calling inject() again on the same fragment runs the
   * injector again with the result of new module calls, so the earlier factory reference is
   * replaced.
   */
  private RecentActivityFragment injectRecentActivityFragment(RecentActivityFragment instance) {
    RecentActivityFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Collects the two required inputs. Both fields stay null until their setters run, and build()
   * checks both before constructing the component.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private; get instances through DaggerFragmentComponent.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build(). Calling it
     * again replaces the module stored earlier.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same rules as fragmentModule(): null fails immediately, and a second call overwrites the
     * first parent.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Requires both setters to have been called. checkBuilderRequirement throws an
     * IllegalStateException naming the missing class if either field is still null. The builder's
     * fields are not cleared, so calling build() twice returns two components over the same module
     * and parent.
     */
    public FragmentComponent build() {
      // Checked first, so if neither input was set the error reports FragmentModule.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Both arguments are now known to be non-null, which the private constructor relies on
      // because it does no checks of its own.
      return new DaggerFragmentComponent(fragmentModule, applicationComponent);
    }
  }
}
