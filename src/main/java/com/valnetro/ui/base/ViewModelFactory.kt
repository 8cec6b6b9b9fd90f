/*
 * Builds the screen view models for ViewModelProvider and gives each one the same activity,
 * DataManager and SchedulerProvider that this factory was built with. create checks the requested
 * class against the known view models one at a time with isAssignableFrom. It returns a new
 * instance of the first match, cast to the requested type. A class that no branch matches makes it
 * throw IllegalArgumentException. To support a new screen, add a branch here that calls that view
 * model's three-argument constructor.
 */
package com.valnetro.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valnetro.data.DataManager
import com.valnetro.ui.about.AboutViewModel
import com.valnetro.ui.add_address.AddAddressViewModel
import com.valnetro.ui.apply_cupon.ApplyCuponViewModel
import com.valnetro.ui.auth_activity.AuthViewModel
import com.valnetro.ui.cart.CartViewmodel
import com.valnetro.ui.checkout.CheckoutViewModel
import com.valnetro.ui.course_details.CourseDetailsViewmodel
import com.valnetro.ui.courseactivity.CourseActivityViewModel
import com.valnetro.ui.create_account.CreateAccountViewModel
import com.valnetro.ui.day_progress.DayProgressViewModel
import com.valnetro.ui.dayactivities.CourseViewModel
import com.valnetro.ui.forgot_password.ForgotPasswordViewModel
import com.valnetro.ui.full_course.FullCourseContainerViewModel
import com.valnetro.ui.full_course.FullCoursesViewmodel
import com.valnetro.ui.login.LoginViewModel
import com.valnetro.ui.main.MainViewModel
import com.valnetro.ui.more.MoreViewModel
import com.valnetro.ui.notification.NotificationViewmodel
import com.valnetro.ui.payment_history.PaymentHistoryViewModel
import com.valnetro.ui.payment_status.PaymentStatusViewModel
import com.valnetro.ui.profile.ProfileViewModel
import com.valnetro.ui.recent_activities.RecentActivityViewModel
import com.valnetro.ui.verify_mob_mail.VerifyMobMailViewModel
import com.valnetro.utils.rx.SchedulerProvider

/**
 * Every view model made here holds a reference to the same baseActivity, so they share that
 * activity's lifetime.
 */
class ViewModelFactory(private val baseActivity: BaseActivity<*>, private val dataManager: DataManager, private val schedulerProvider: SchedulerProvider) : ViewModelProvider.NewInstanceFactory() {
   /**
    * modelClass.isAssignableFrom(X) is true when X is the requested class or a subtype of it. The
    * order of the branches therefore matters: a request for a shared supertype gets the first
    * subclass listed. The unchecked cast to T holds because a match means the new instance is a T.
    */
   override fun <T : ViewModel?> create(modelClass: Class<T>): T {
      // ViewModel itself would match here, so asking for the bare ViewModel class returns an
      // AddAddressViewModel.
      if (modelClass.isAssignableFrom(AddAddressViewModel::class.java)) {
         return AddAddressViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(ApplyCuponViewModel::class.java)) {
         return ApplyCuponViewModel(baseActivity,dataManager, schedulerProvider) as T
      }  else if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
         return AuthViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(CartViewmodel::class.java)) {
         return CartViewmodel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(CheckoutViewModel::class.java)) {
         return CheckoutViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(CourseDetailsViewmodel::class.java)) {
         return CourseDetailsViewmodel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(CreateAccountViewModel::class.java)) {
         return CreateAccountViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(CourseViewModel::class.java)) {
         return CourseViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java)) {
         return ForgotPasswordViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(FullCoursesViewmodel::class.java)) {
         return FullCoursesViewmodel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
         // Example: asking for LoginViewModel::class.java fails the ten checks above it and
         // returns a fresh LoginViewModel from this branch.
         return LoginViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
         return MainViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(NotificationViewmodel::class.java)) {
         return NotificationViewmodel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
         return ProfileViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(VerifyMobMailViewModel::class.java)) {
         return VerifyMobMailViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else if (modelClass.isAssignableFrom(MoreViewModel::class.java)) {
         return MoreViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else if (modelClass.isAssignableFrom(PaymentHistoryViewModel::class.java)) {
         return PaymentHistoryViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else if (modelClass.isAssignableFrom(PaymentStatusViewModel::class.java)) {
         return PaymentStatusViewModel(baseActivity,dataManager, schedulerProvider) as T
      } else if (modelClass.isAssignableFrom(AboutViewModel::class.java)) {
         return AboutViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else if (modelClass.isAssignableFrom(FullCourseContainerViewModel::class.java)) {
         return FullCourseContainerViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else if (modelClass.isAssignableFrom(CourseActivityViewModel::class.java)) {
         return CourseActivityViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else if (modelClass.isAssignableFrom(DayProgressViewModel::class.java)) {
         return DayProgressViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else if (modelClass.isAssignableFrom(RecentActivityViewModel::class.java)) {
         // This is the last class the factory knows. Anything after this point gets no instance.
         return RecentActivityViewModel(baseActivity,dataManager, schedulerProvider) as T
      }else {
         // The message holds the fully qualified class name, for example "Unknown ViewModel class:
         // " followed by the package and simple name.
         throw  IllegalArgumentException("Unknown ViewModel class: "+modelClass.name)
      }
   }
}
