/*
 * Callback contract through which the main view model asks its activity to show login.
 */
package com.valnetro.ui.main

interface MainNavigator {
    fun showLoginPopUp()
}
