/*
 * Marks the navigator type that AboutViewModel uses to reach its fragment.
 */
package com.valnetro.ui.about

import com.valnetro.ui.base.BaseNavigator

interface AboutNavigator : BaseNavigator
