package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.neon.data.NeonUser

/**
 * Set Eligible customer type after device is registered
 */
internal suspend fun RegistrationActionCommand.setEligibleCustomerTypeAfterRegistration() {
    // Runs after the device is registered and stores the eligible type.
    NeonUser.setCustomerType(NeonUser.CustomerType.ELIGIBLE)
}
