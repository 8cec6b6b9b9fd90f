/*
 * Login screen's navigator; adds nothing to BaseNavigator.
 */
package com.valnetro.ui.login

import com.valnetro.ui.base.BaseNavigator

interface LoginNavigator : BaseNavigator
