/*
 * Binds BaseViewModel to the translation navigator with no members of its own. The fragment's
 * calls to updateActivityCompleted and durationInActivity can therefore only reach inherited code.
 */
package com.valnetro.ui.translation

import com.valnetro.data.DataManager
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.BaseViewModel
import com.valnetro.utils.rx.SchedulerProvider

class TranslationViewModel
(baseActivity: BaseActivity<*>, dataManager: DataManager, schedulerProvider: SchedulerProvider)
    : BaseViewModel<TranslationNavigator>(baseActivity, dataManager, schedulerProvider) {
}
