package com.valnetro.ui.full_course

import com.valnetro.ui.base.BaseNavigator

/*
 * Interface Name  - FullCoursesNavigator
 * Type            - Navigator
 * Description     - FullCourses
 */
interface FullCoursesNavigator: BaseNavigator
