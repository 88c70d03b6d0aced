package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.neon.data.NeonUser

/**
 * Set customer type as eligible
 */
internal suspend fun RegistrationActionCommand.setEligibleCustomerType() {
    // Marks the user eligible regardless of the current type.
    NeonUser.setCustomerType(NeonUser.CustomerType.ELIGIBLE)
}
