package com.valnetro.ui.full_course

import com.valnetro.data.model.api.response.BannerListResponse
import com.valnetro.ui.base.BaseNavigator

/*
 * Interface Name       - FullCourseContainerNavigator
 * Type                 - Activity Navigator
 * Description          - FullCourseContainer
 */
interface FullCourseContainerNavigator: BaseNavigator {

    /*
* Method Name     - setPager
* Parameters      - BannerListResponse
* Return          - void
*/
    fun setPager(bannerListResponse: BannerListResponse)

}
