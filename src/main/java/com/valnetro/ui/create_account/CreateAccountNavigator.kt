/*
 * Callback through which the create-account view model hands loaded audience data to its screen.
 */
package com.valnetro.ui.create_account

import com.valnetro.data.model.api.response.AudienceResponse
import com.valnetro.ui.base.BaseNavigator

interface CreateAccountNavigator : BaseNavigator {
    fun audienceList(data: List<AudienceResponse.Data>,spinnerList:ArrayList<String>,countryCode:String,audienceResponse: AudienceResponse)
}
