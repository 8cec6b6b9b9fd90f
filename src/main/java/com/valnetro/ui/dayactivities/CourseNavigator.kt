/*
 * Navigator for the course screen; it adds nothing to BaseNavigator.
 */
package com.valnetro.ui.dayactivities

import com.valnetro.ui.base.BaseNavigator

interface CourseNavigator : BaseNavigator
