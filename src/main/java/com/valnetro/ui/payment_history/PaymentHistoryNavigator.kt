/*
 * Callbacks the history view model uses to deliver records or signal an empty result.
 */
package com.valnetro.ui.payment_history

import com.valnetro.data.model.api.response.PaymentHistoryResponse
import com.valnetro.ui.base.BaseNavigator

interface PaymentHistoryNavigator : BaseNavigator {
    fun bindData(data: MutableList<PaymentHistoryResponse.Data>)
    fun emptyData()
}
