/*
 * Declares the Chrome protection's contract for its callers: enable and disable pairs for each
 * protection, setters paired with observable getters for stored values, the allowed-website list,
 * and handleEvent, which turns one accessibility event into a Flow of ChromeEventResult.
 */
package com.telteno.ucf.interfaces.chrome

import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.pedestal.interfaces.events.PedestalEvent
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow

/** The Chrome protection: its switches, its states, and the browser events it reads. */
interface ChromeControl {
    fun setProvisioned(pushEnabled: Boolean)
    /**
     * Returns a value at once, while provisionedState must be observed to follow changes.
     */
    fun isProvisioned(): Boolean
    fun provisionedState(): LiveData<Boolean>

    /** Whether the protection runs (its service started and its listeners registered). */
    fun active(): LiveData<Boolean>
    fun updateActive(enable: Boolean)
    fun requestActive(enable: Boolean)

    fun enableBrowsingProtection()
    fun disableBrowsingProtection()
    fun enableBankingProtection()
    fun disableBankingProtection()
    fun enableShoppingProtection()
    fun disableShoppingProtection()
    /**
     * This is the only getter here that returns MutableLiveData, so holders can also post to it;
     * each ProtectionState is stored under a String key.
     */
    fun featureStates(): MutableLiveData<HashMap<String, ProtectionState>>

    fun allowedWebsites(): LiveData<AllowedWebsites>
    /**
     * Adding takes a whole WebsiteRule, while removeAllowedWebsite identifies the entry only by
     * its domain string.
     */
    fun addAllowedWebsite(internetRule: com.telteno.ucf.interfaces.e.AllowedWebsiteData.WebsiteRule)
    fun removeAllowedWebsite(domain: String)

    /** Hides the protection icon for [duration] [unit]s. */
    fun dismissProtectionIcon(duration: Long, unit: TimeUnit)
    fun protectionIconDismissed(): LiveData<Boolean>
    fun disable()

    fun setActiveUserEventDate(date: Date)
    fun activeUserEventDate(): LiveData<Date>
    fun setAccessibilityNotificationSent(sent: Boolean)
    fun accessibilityNotified(): LiveData<Boolean>
    fun incrementBlockPageCount()
    fun blockPageCount(): LiveData<Int>

    fun onPedestalEvent(event: PedestalEvent)
    fun reset()

    /** Reads [event] (on the accessibility service's thread). */
    fun handleEvent(event: AccessibilityEvent): Flow<ChromeEventResult>

    fun message(): LiveData<String>
    fun device(): LiveData<String>
    fun settingsState(): LiveData<Boolean>
    fun errors(): LiveData<ChromeControlError>
    fun overlay(): LiveData<OverlayVisibility>
    fun currentDevice(): LiveData<Boolean>
    /**
     * Returns a plain Boolean at once rather than a LiveData.
     */
    fun wasOverlayPermissionEnabled(): Boolean
    fun connectionState(): LiveData<ConnectionState>
}
