/*
 * Stores the current customer type on NeonUser, skipping the update when the lookup yields null.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.data.NeonUser

private suspend fun loadCustomerType() {
    NeonUser.whatIsCurrentCustomerType()?.let { NeonUser.setCustomerType(it) }
}
