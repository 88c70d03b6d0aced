/*
 * Optional OAuth OTT URL override; null means callers use app config.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config

interface VzOttRegistrationConfig {
    fun getOttRegistrationUrl(): String?
}
