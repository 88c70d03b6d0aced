/*
 * Copies an action's shared text to the system clipboard as plain text. If there is no text it
 * returns at once. A clipboard failure is logged rather than thrown, and the main spinner is
 * hidden afterwards when the context is an AtomicMainActivity.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import timber.log.Timber

class CopyToClipBoardActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val shareStr = actionWrapper.action?.sharedText ?: return
        val osVersion = Build.VERSION.SDK_INT

        Log.d("exe", "HONEYCOMB $osVersion")
        try {
            try {
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", shareStr)
                clipboard.setPrimaryClip(clip)
            } catch (e: Exception) {
                Timber.e(e.message)
            }
        } finally {
            // This runs even if copying failed, so the spinner shown for the action does not stay
            // visible.
            if(context is AtomicMainActivity)
                context.hideMainSpinner()
        }
    }
}
