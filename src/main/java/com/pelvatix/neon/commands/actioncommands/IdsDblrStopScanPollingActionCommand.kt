/*
 * Implements the shared Command interface with an execute that takes an action wrapper and context
 * and returns without reading either or touching any state.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command

/**
 * Deprecated command that no longer does anything.
 */
@Deprecated("do not use, can remove this")
class IdsDblrStopScanPollingActionCommand: Command {
    private val TAG = "IdsDblrStopScanPollingActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
    }
}
