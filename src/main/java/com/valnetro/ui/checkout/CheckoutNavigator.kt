/*
 * Checkout screen callbacks for a delivered key, a failed request and a failed payment.
 */
package com.valnetro.ui.checkout

import com.valnetro.data.model.api.response.GetCheckoutKeyResponse

interface CheckoutNavigator {
    fun keyDeliverd(keyResponse: GetCheckoutKeyResponse?)
    fun keyFetchError()
    fun paymentFailed()
}
