/*
 * Forgot-password navigation callbacks; each defaults to an empty body, so implementers override
 * selectively.
 */
package com.valnetro.ui.forgot_password

import com.valnetro.ui.base.BaseNavigator

interface ForgetpasswordNavigator : BaseNavigator {
    fun gotoOtpVerification(customerID: Int) {

    }

    fun gotoPasswordUpdate(){}

    fun startCountDown()
    {

    }

}
