package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A returning user skipped the accessibility permission page: the choice is stored, so the page
 * is not offered again on later launches, the home notification is not shown in this run, and the
 * completion action continues the flow.
 */
class SkipAccessibilityPermissionForReturnUserActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        DeviceUtils.skippedAccessibilityPermissionNoficationHome = true
        CoroutineScope(Dispatchers.IO).launch {
            LocalDataStore.getInstance(context).setBoolean(SKIPPED_KEY, true)
            actionWrapper.action?.completionAction?.executeActionOnUiThread(context)
        }
    }

    companion object {
        const val SKIPPED_KEY = "SKIPPED_ACCESSIBILITY_PERMISSION_RETURN_USER"
    }
}
