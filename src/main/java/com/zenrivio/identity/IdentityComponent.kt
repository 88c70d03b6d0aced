/*
 * Publishes the user's identity-protection entitlement as two analytics user attributes.
 * initialize registers the component as a license observer and as a network observer for any
 * network, then evaluates once. License changes, reset and network availability all re-run the
 * same evaluation. Each evaluation writes one value, 1 or 0 as a string, to both attributes.
 */
package com.zenrivio.identity

import android.content.Context
import android.util.Log
import com.elmetor.analytics.api.Track
import com.zenrivio.android.component.Component
import com.zenrivio.android.logging.Logger
import com.zenrivio.android.network.NetworkManager
import com.zenrivio.android.network.NetworkManagerDelegate
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.license.LicenseObserver
import com.zenrivio.wsstorage.MSSComponentConfig
import com.zenrivio.wsstorage.StorageSettings

class IdentityComponent(context: Context) : Component, NetworkManager.NetworkObserver, LicenseObserver {

    private val appContext: Context = context.applicationContext
    private val logTag = IdentityComponent::class.java.simpleName
    /**
     * Holds the last value computed by onLicenseChanged, 1 for entitled and 0 otherwise; it is
     * used only to build the attribute strings.
     */
    private var premiumStatus = 0

    /**
     * The component name.
     *
     * @return component name as string
     */
    override fun getName(): String {
        return "identity_component"
    }

    /**
     * Re-evaluates the license state.
     */
    override fun reset() {
        onLicenseChanged()
    }

    /**
     * Call when memory is low.
     */
    override fun onLowMemory() {
        // does nothing
    }

    /**
     * Initialize Identity component.
     */
    override fun initialize() {
        // Registration comes first, then the direct onLicenseChanged call sets the attributes
        // without waiting for a callback.
        LicenseManagerDelegate(appContext).registerLicenseObserver(this)
        NetworkManagerDelegate(appContext).registerObserver(NetworkManager.Constraint.Any, this)
        onLicenseChanged()
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "IdentityComponent initialization started")
        }
    }

    /**
     * The licence is changed.
     */
    override fun onLicenseChanged() {
        // The user counts as entitled only when the EIDTP component config is enabled and storage
        // reports a premium user. For example, a premium user with EIDTP disabled gets 0 for both
        // attributes.
        val enabled = StorageSettings.getInstance(appContext).isPremiumUser()
        if (MSSComponentConfig.EIDTP.isEnabled(appContext) && enabled) {
            premiumStatus = 1
            Track.userAttribute()
                    .add("product_dwm_entitled", premiumStatus.toString())
                    .add("product_idprotection_status", premiumStatus.toString()).finish()
            if (Logger.isLoggable(logTag, Log.DEBUG)) {
                Logger.debug(logTag, "User is a premium user has IDTP, start DWM enabled")
            }
        } else {
            premiumStatus = 0
            Track.userAttribute()
                .add("product_dwm_entitled", premiumStatus.toString())
                .add("product_idprotection_status", premiumStatus.toString()).finish()
            if (Logger.isLoggable(logTag, Log.DEBUG)) {
                Logger.debug(logTag, "User is not premium user, DWM is disabled")
            }
        }
    }


    /**
     * The network is available.
     */
    override fun onNetworkAvailable() {
        if (Logger.isLoggable(logTag, Log.DEBUG)) {
            Logger.debug(logTag, "IdentityComponent network available or changed")
        }
        // When the network becomes available, the evaluation runs again and the attributes are
        // resent with the current license state.
        onLicenseChanged()
    }

    /**
     * The network is lost.
     */
    override fun onNetworkLost() {
        // does nothing
    }
}
