/*
 * View model for the auth screens that adds nothing to BaseViewModel. Its AuthNavigator type lets
 * AuthActivity register itself as navigator.
 */
package com.valnetro.ui.auth_activity

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class AuthViewModel(activity: BaseActivity<*>?, dataManager: DataManager, schedulerProvider: SchedulerProvider)
    : BaseViewModel<AuthNavigator>(activity, dataManager, schedulerProvider) {
}
