/*
 * Shared callback through which view models report a classified error to their screen.
 */
package com.valnetro.ui.base

import com.valnetro.utils.ErrorTypes

interface BaseNavigator {

    fun errorAction(errorTypes: ErrorTypes)

}
