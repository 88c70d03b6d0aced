/*
 * Models a closed set of four page verdicts (Safe, Harmful, Suspicious, Unrated) as singletons, so
 * a `when` over them can be exhaustive.
 */
package com.telteno.ucf.interfaces.browsing

sealed class BrowsingProtectionVerdict{
    data object Safe : BrowsingProtectionVerdict() {
        override fun toString() = "values"
    }
    data object Harmful: BrowsingProtectionVerdict() {
        override fun toString() = "OnDeviceAdminActionReceiver"
    }
    data object Suspicious: BrowsingProtectionVerdict() {
        override fun toString() = "onDisableRequested"
    }
    data object Unrated: BrowsingProtectionVerdict() {
        override fun toString() = "valueOf"
    }


}
