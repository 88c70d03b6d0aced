package com.zenrivio.identity.data.repository

import android.content.Context
import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.dwm.sdk.DwmManager
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error

/**
 * Breach data kept for the identity screens, read from the dark web monitoring service
 * (DwmManager).
 */
class BreachDetailsRepository(context: Context) {
    private val context: Context = context.applicationContext

    /**
     * Refreshes the stored breach count (IdentityPreferences) after the monitored assets changed,
     * e.g. once the asset assetId was removed: the count is that of all still monitored assets.
     * A failed request leaves the stored count as it was.
     */
    fun getBreachCount(assetId: String) {
        val service = DwmManager.getInstance(context) ?: return
        service.getMonitoredBreachCount(Filter(), object : Callback<Int> {
            override fun onSuccess(response: Int) {
                IdentityPreferences.getInstance(context).setBreachCount(response)
            }

            override fun onFailure(error: Error) {
            }
        })
    }

    /** After the asset assetId was removed from the vault, the stored breach count is refreshed without it. */
    fun removeBreachesFor(assetId: String) = getBreachCount(assetId)

    /** The breach data of the asset assetId no longer applies (its address changed): the stored count is refreshed. */
    fun clearBreachDetails(assetId: String) = getBreachCount(assetId)

    /** After the asset assetId was changed (its address replaced), the stored breach count is refreshed. */
    fun onAssetUpdated(assetId: String) = getBreachCount(assetId)
}
