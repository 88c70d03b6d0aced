/*
 * Chooses the next registration step once the user profile is known. An unknown customer coming
 * back after an app close goes through the IP address and geofence check. Everyone else goes
 * straight to the terms check.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.InstabugUtils
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Runs the geofence check for unknown customers after an app close, otherwise checks terms
 */
internal suspend fun RegistrationActionCommand.checkUserProfile(
    endInstabugAuthFlow: Boolean
){
    if(RegistrationActionCommand.handleAppClose && NeonUser.getCustomerType(NeonUser.CustomerType.UNKNOWN)){
        Timber.tag(RegistrationActionCommand.TAG).d("hasUserProfile - checkGeoFenceForUnknownCustomers")
        // Clearing the flag before the lookup means any later call takes the terms branch instead
        // of repeating the geofence check.
        RegistrationActionCommand.handleAppClose = false;
        runBlocking {
            initiateIpAddressApi()
        }
    } else {
        Timber.tag(RegistrationActionCommand.TAG).d("hasUserProfile - checkTerms")
        if(endInstabugAuthFlow) {
            InstabugUtils.endFlowSuccess("user_authentication_flow")
        }
        checkTerms()
    }
}
