/*
 * Sets the current session user in Instabug via InstabugUtils.
 */
package com.pelvatix.neon.data

import com.pelvatix.neon.utils.InstabugUtils

suspend fun updateSessionUserProfile() {
    InstabugUtils.setInstabugUser()
}
