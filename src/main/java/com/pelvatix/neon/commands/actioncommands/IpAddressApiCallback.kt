/*
 * Runs the IP address and geofence lookup and routes its result. On success it ends the
 * authentication flow and moves on to the terms check; on error it triggers one of two actions.
 * initiateIpAddressApi hands handleIpAddressApiResult to UnknownCustomerUtils as the callback.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.neon.utils.UnknownCustomerUtils
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import timber.log.Timber

/**
 * Handle the result of the IP Address API and GeoFence API
 */
internal fun RegistrationActionCommand.handleIpAddressApiResult(result: ApiCompletion) {
    when (result) {
        is ApiCompletion.Success<*> -> {
            Timber.tag(RegistrationActionCommand.TAG).d("initiateIpAddressApiAndGeoFenceApi success - ${result.data}")
            // This mirrors what checkUserProfile's terms branch does when endInstabugAuthFlow is
            // true, since the geofence path never reaches that branch.
            InstabugUtils.endFlowSuccess("user_authentication_flow")
            checkTerms()
        }

        is ApiCompletion.Error<*> -> {
            Timber.tag(RegistrationActionCommand.TAG).d("initiateIpAddressApiAndGeoFenceApi error - ${result.error}")
            // Only the exact text "isAllowedCountry is false" leads to the non-US region action.
            // Any other error, a null one included, gets the retry action.
            activity.executeActionId(
                actionId = if ("${result.error}" == "isAllowedCountry is false") {
                    "hm_non_us_region_action"
                } else {
                    "tpd_api_fail_retry"
                }
            )
        }
    }
}

/**
 * Initiate Ip Address api
 */
internal suspend fun RegistrationActionCommand.initiateIpAddressApi() {
    UnknownCustomerUtils.initiateIpAddressApiAndGeoFenceApi { result ->
        handleIpAddressApiResult(result)
    }
}
