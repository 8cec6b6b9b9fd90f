/*
 * Screen callbacks to reload the cart and show a cart count.
 */
package com.valnetro.ui.cart

import com.valnetro.ui.base.BaseNavigator

interface CartNavigator : BaseNavigator {
    fun updateCart()
    fun updatecartCount(cartCount: Int?)
}
