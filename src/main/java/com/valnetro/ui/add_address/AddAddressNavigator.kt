/*
 * Callbacks the view model uses to deliver spinner data and report a saved address.
 */
package com.valnetro.ui.add_address

import com.valnetro.ui.base.BaseNavigator

interface AddAddressNavigator : BaseNavigator {
    fun bindSpinner(countryNames: java.util.ArrayList<String>, selectedPosition: Int)
    fun updated()
}
