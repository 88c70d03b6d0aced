/*
 * Defines the three identifiers used by the back-up capabilities, each wrapping a string that
 * matches its constant's name.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

val BACK_UP_STATUS_CAPABILITY = CapabilityIdentifier("BACK_UP_STATUS_CAPABILITY")
val BACK_UP_STATUS_PROFILE = CapabilityIdentifier("BACK_UP_STATUS_PROFILE")
val BACK_UP_STATUS_DESCRIPTION_CAPABILITY =
    CapabilityIdentifier("BACK_UP_STATUS_DESCRIPTION_CAPABILITY")
