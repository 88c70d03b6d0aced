/*
 * Reads the system list of enabled accessibility services on the dispatcher and checks whether any
 * entry belongs to the host app.
 */
package com.telteno.ucf.domain.q

import android.content.Context
import android.provider.Settings
import com.telteno.ucf.pedestal.interfaces.HostAppInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Whether the host app's accessibility service is switched on in the system settings. */
class FsAccessibilityService(
    private val context: Context,
    private val hostApp: HostAppInfo,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun isEnabled(): Boolean = withContext(dispatcher) {
        // getString returns null when the setting is unset, and that case gives false.
        val enabled = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ).orEmpty()
        // Entries are colon-separated package/service names, so any service class under the host
        // app's id matches.
        enabled.split(':').any { it.startsWith(hostApp.getAppId() + "/") }
    }
}
