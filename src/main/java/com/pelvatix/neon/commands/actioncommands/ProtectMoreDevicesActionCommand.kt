/*
 * Runs the protect-more-devices action on an IO coroutine. It shows the main spinner, asks the
 * UnifiedDigitalSecureImpl instance for the key card URL, and passes the result to
 * ProtectMoreDevicesHelpers.handleDarkWebCompletion, which hides the spinner and either shares the
 * URL or reports an error.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.util.Log
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProtectMoreDevicesActionCommand : Command {
    val TAG = "ProtectMoreDevicesActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // The cast throws inside the coroutine if the context is not an AtomicMainActivity.
            val activity = context as AtomicMainActivity
            Log.d("exe", "ProtectMoreDevicesActionCommand")
            val unifiedDigitalSecure = UnifiedDigitalSecureImpl.getInstance()
            Thread.sleep(250)
            // This block runs on an IO thread, so the spinner is posted to the UI thread.
            activity.runOnUiThread { activity.showMainSpinner() }
            Log.d("exe", "ProtectMoreDevicesActionCommand api hit")
            unifiedDigitalSecure.getKeyCardURL { completion ->
                ProtectMoreDevicesHelpers.handleDarkWebCompletion(
                    activity,
                    completion,
                    context,
                    this@ProtectMoreDevicesActionCommand
                )
            }

        }

    }
}
