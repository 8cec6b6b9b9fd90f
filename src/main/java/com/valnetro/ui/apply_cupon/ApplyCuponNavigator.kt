/*
 * Callback contract through which coupon-list results reach a screen, alongside BaseNavigator's
 * error callback.
 */
package com.valnetro.ui.apply_cupon

import com.valnetro.data.model.api.response.CuponeListResponse
import com.valnetro.ui.base.BaseNavigator

interface ApplyCuponNavigator : BaseNavigator {
    fun cuponListFetched(list:List<CuponeListResponse.Data>)
}
