/*
 * Flips the stored Secure VPN notifications flag in the local data store. On the main thread it
 * shows the spinner. On the IO dispatcher it reads the flag, writes its negation and logs the
 * value read back, then it hides the spinner. Errors are logged with code 1033 and also hide the
 * spinner.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@StabilityInferred(parameters = 1)
class DsToggleSecureVPNNotificationsActionCommand : Command {
    private val TAG = "DsToggleSecureVPNNotificationsActionCommand"
    /**
     * This is the key the flag is stored under. It is public, so other code can use the same
     * entry.
     */
    val IS_SECURE_VPN_NOTIFICATIONS = "IS_SECURE_VPN_NOTIFICATIONS"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val parentScope = CoroutineScope(Dispatchers.Main)

        parentScope.launch {
            try {
                (context as AtomicMainActivity).showMainSpinner()
                val s = System.currentTimeMillis()
                val localDataStore = LocalDataStore.getInstance(context)
                withContext(Dispatchers.IO){
                    // A missing value reads as false, so the first toggle stores true. After that,
                    // each call alternates between true and false.
                    localDataStore.setBoolean(IS_SECURE_VPN_NOTIFICATIONS, !(localDataStore.getBoolean(IS_SECURE_VPN_NOTIFICATIONS) ?: false))
                    Timber.e("sdk call DsUpdateWifiNickNameActionCommand ${localDataStore.getBoolean(IS_SECURE_VPN_NOTIFICATIONS)}")
                }

                val e = System.currentTimeMillis()

                // After withContext returns, the coroutine is back on the main dispatcher, and
                // this posts the spinner call to the UI thread.
                context.runOnUiThread { context.hideMainSpinner() }

            } catch (sdkEx: Exception) {
                Timber.tag("DsUpdateWifiNickNameActionCommand").e(sdkEx)
                // The message is passed with a non-null assertion, and the location is built from
                // this command's TAG.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1033",
                    sdkEx.message!!,
                    LoggerUtils.getLocation(TAG, "execution", sdkEx),
                    context
                )
                (context as AtomicMainActivity).hideMainSpinner()
            }
        }
    }
}
