/*
 * Navigator type for the verification screen; it adds nothing beyond BaseNavigator.
 */
package com.valnetro.ui.verify_mob_mail

import com.valnetro.ui.base.BaseNavigator

interface VerifyMobMailNavigator : BaseNavigator {
}
