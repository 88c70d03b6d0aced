/*
 * Runs on an IO-scoped coroutine and takes one of two paths depending on the action's
 * isFromSkipFlow parameter. The skip path stores the current time under a LocalDataStore key and
 * hides the main spinner. The other path waits, then executes show_optional_update_bottomsheet
 * only when the store version is newer and at least seven days have passed since that stored skip
 * time. The shared key links the two paths.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.ui.fragments.newIoScopeForAction
import android.content.Context

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.UnifiedUtils
import com.pelvatix.neon.utils.executeActionId

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Command that records a skipped optional update or shows the optional update bottom sheet
 * when a newer app version is available.
 */
class OptionalUpdateSkipFlowActionCommand : Command {
    private val TAG = OptionalUpdateSkipFlowActionCommand::class.java.name

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    private val SEVEN_DAYS_MILLIS = 7 * 24 * 60 * 60 * 1000L
    /**
     * Captured once when the command is constructed, so both the stored skip time and the
     * comparison use that moment rather than the time execute runs.
     */
    private val currentTime = System.currentTimeMillis()

    private suspend fun checkForUpdateBottomSheet(context: Context) {
        val lastSkipTimerString = LocalDataStore.getInstance(context).getString("TIMER_FOR_DISPLAYING_UPDATE_APP_BOTTOM_SHEET")
        val currentVersion = "701400002"
        val availableVersion = UnifiedUtils.cmsConfiguration?.storeAppVersion ?:""
        // Versions are compared as Strings, character by character; for example "701400002" <
        // "701500000" is true. Both conditions must hold for the sheet to show.
        if(currentVersion < availableVersion && isMoreThanSevenDays(lastSkipTimerString.toString(), currentTime)) {
            Timber.tag(TAG).d("Show bottomsheet: current version $currentVersion, available version $availableVersion")
            (context as NeonMainActivity).executeActionId("show_optional_update_bottomsheet")
        }
    }

    private fun isMoreThanSevenDays(lastSkipTimeString: String, currentTime: Long): Boolean {
        try {
            // A missing stored value reaches here as the text "null" via toString in the caller
            // and counts as never skipped.
            if (lastSkipTimeString.contains("null")) return true
            // For example, stored 1,000,000,000 and current 1,604,800,000 give 604,800,000, which
            // meets the threshold.
            val timeDifference = currentTime - lastSkipTimeString.toLong()
            val isMoreThanSevenDays = timeDifference >= SEVEN_DAYS_MILLIS
            return isMoreThanSevenDays
        } catch (_: Exception) {
        }

        // Reached only when parsing throws, so an unparsable stored value suppresses the sheet.
        return false
    }

    /**
     * Executes the action associated with the given action wrapper.
     *
     * @param actionWrapper The action wrapper containing the action details.
     * @param context       The context in which the action is executed.
     */
    override fun execute(
        actionWrapper: ActionWrapper,
        context: Context,
    ) {
        newIoScopeForAction(actionWrapper, context).launch {
            val isFromSkipFlow = actionWrapper.run {
                (action as? NeonActionModel ?: throw NullPointerException("action")).extraParameters?.get("isFromSkipFlow")?.toBoolean() ?: false
            }
            if (isFromSkipFlow) {
                (context as NeonMainActivity).run {
                    LocalDataStore.getInstance(context).setString("TIMER_FOR_DISPLAYING_UPDATE_APP_BOTTOM_SHEET", currentTime.toString())
                    hideMainSpinner()
                }
            } else {
                delay(500)
                checkForUpdateBottomSheet(context)
            }

        }
    }
}
