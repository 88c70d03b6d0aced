/*
 * Declares the preference name and default value for Background ANR availability.
 */
package com.instabug.bganr

internal val PREF_BG_ANR_AVAILABILITY =
    "bg_anr_availability" to true
