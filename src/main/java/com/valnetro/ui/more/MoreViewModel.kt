package com.valnetro.ui.more

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseNavigator
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

/**
 * The more screen only links to other screens, so it makes no request.
 */
class MoreViewModel(baseActivity: BaseActivity<*>, dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<BaseNavigator>(baseActivity, dataManager, schedulerProvider)
