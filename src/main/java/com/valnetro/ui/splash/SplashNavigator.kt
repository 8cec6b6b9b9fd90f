/*
 * Callbacks through which splash logic asks its host to open the language or main activity.
 */
package com.valnetro.ui.splash

interface SplashNavigator {
    fun openLanguageActivity()
    fun openMainActivity()
}
