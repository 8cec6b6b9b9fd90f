package com.valnetro.ui.profile

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseNavigator
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

/**
 * The profile is read from the stored account data; there is no request to make.
 */
class ProfileViewModel(baseActivity: BaseActivity<*>, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<BaseNavigator>(baseActivity, dataManager, schedulerProvider)
