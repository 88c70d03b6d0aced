/*
 * Opens the system accessibility settings screen by passing a settings intent to the main
 * activity's result launcher, along with the action wrapper that triggered it.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.neon.ui.activities.NeonMainActivity

class OpenAccessibilitySettingsActionCommand : Command {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The cast throws ClassCastException if this runs from any context other than
        // NeonMainActivity.
        val activity = context as NeonMainActivity
        activity.launchAccessibilitySettingsActivityResultLauncher(
            actionWrapper,
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        )

    }
}
