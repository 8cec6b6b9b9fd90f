/*
 * Adds no state or methods of its own and passes the activity, data manager and scheduler provider
 * to BaseViewModel. The durationInActivity and updateActivityCompleted calls the fragment makes
 * are inherited from there.
 */
package com.valnetro.ui.courseVedio;

import com.valnetro.data.DataManager;
import com.valnetro.ui.base.BaseActivity;
import com.valnetro.ui.base.BaseViewModel;
import com.valnetro.utils.rx.SchedulerProvider;

public class CourseVedioFragmentViewModel extends BaseViewModel<CourseVedioFragmentNavigator> {

    public CourseVedioFragmentViewModel(BaseActivity baseActivity, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(baseActivity, dataManager, schedulerProvider);
    }
}
