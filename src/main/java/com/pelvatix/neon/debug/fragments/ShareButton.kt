/*
 * Shows a text button whose tap passes the log and the fragment's context to
 * NetworkLogUtils.shareNetworkLog, which does the actual sharing.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.pelvatix.neon.debug.logger.NetworkDebugLogger
import com.pelvatix.neon.debug.utils.NetworkLogUtils

class ShareButton(
    private val log: NetworkDebugLogger.NetworkLog,
    private val fragment: NetworkDebugFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = { ShareButton.shareNetworkLog(log, fragment) }
        ) {

        }
    }

    companion object {
        /**
         * The fragment is held instead of a context. The context is looked up only when the button
         * is tapped, not when the button is built.
         */
        private fun shareNetworkLog(
            log: NetworkDebugLogger.NetworkLog,
            fragment: NetworkDebugFragment
        ) {
            val utils = NetworkLogUtils
            val context = fragment.requireContext()
            utils.shareNetworkLog(log, context)
        }
    }
}
