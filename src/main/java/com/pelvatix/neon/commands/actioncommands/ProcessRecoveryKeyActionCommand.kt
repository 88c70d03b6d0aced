/*
 * Reads the stored recovery key on a background coroutine and acts on each follow-up present on
 * the ProcessRecoveryKeyActionModel: download, share, copy and continue. The branches are
 * independent, so several can run in one call, and their UI work is posted in that order.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel
import com.pelvatix.fintech.atomic.utils.FTMolecules.ACTION
import com.pelvatix.neon.models.actions.ProcessRecoveryKeyActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.UnifiedUtils
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class ProcessRecoveryKeyActionCommand :
    Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // launch coroutine
        GlobalScope.launch {
            // The cast throws if the context is not a NeonMainActivity, which supplies createFile,
            // executeAction and runOnUiThread below.
            val ctx = context as NeonMainActivity
            val action = actionWrapper.action as? ProcessRecoveryKeyActionModel
            // The entry name comes from a fresh CreateVaultActionCommand, so both commands use the
            // same stored entry; key is null when nothing is stored.
            val key =
                LocalDataStore.getInstance(context)
                    .getString(CreateVaultActionCommand().recoveryKey_KEY)
            action?.let { myAction ->
                myAction.actionForDownload?.let { actionForDownload ->
                    if (key != null) {
                        // The file is written only when a key exists, but the download follow-up
                        // below runs either way.
                        ctx.createFile(
                            "text/plain",
                            "PROTECT_RECOVERY_KEY.txt",
                            key,
                            action
                        )
                    }
                    // The coroutine runs off the main thread, so each executeAction call is posted
                    // to the UI thread.
                    ctx.runOnUiThread { ctx.executeAction(ActionWrapper(actionForDownload)) }
                }
            }
            action?.let { myAction ->
                myAction.actionForShare?.let { actionForShare ->
                    val shareAction = OpenShareSheetActionModel()
                    shareAction.actionType = ACTION.OPENSHARESHEET.toString()
                    // sharedText is null when no key is stored; the share sheet runs before its
                    // follow-up in one posted block.
                    shareAction.sharedText = key
                    ctx.runOnUiThread {
                        ctx.executeAction(ActionWrapper(shareAction))
                        ctx.executeAction(ActionWrapper(actionForShare))
                    }
                }
            }
            action?.let { myAction ->
                myAction.actionForCopyToClipboard?.let { actionForCopyToClipboard ->
                    val copyAction = ActionModel()
                    copyAction.actionType = ACTION.COPYTOCLIPBOARD.toString()
                    copyAction.sharedText = key
                    ctx.runOnUiThread {
                        ctx.executeAction(ActionWrapper(copyAction))
                        ctx.executeAction(ActionWrapper(actionForCopyToClipboard))
                    }
                }
            }
            action?.let { myAction ->
                myAction.actionForContinue?.let { actionForContinue ->
                    ctx.runOnUiThread { ctx.executeAction(ActionWrapper(actionForContinue)) }
                }
            }
        }
        // Runs on the calling thread right after the launch, without waiting for the coroutine,
        // and whether or not a copy action exists.
        UnifiedUtils.clearClipBoardAfterDelay(context)
    }
}
