/*
 * Launches another installed app whose package name comes from the action. It checks the install
 * with DeviceUtils, asks PackageManager for the launch intent and starts that activity. A missing
 * name, an app that is not installed and a missing launch intent are each thrown inside the try
 * block, then logged with code 1065 and Timber, so execute does not throw.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils

import org.apache.commons.lang.NullArgumentException

import timber.log.Timber

class LaunchAppByPackageNameActionCommand : Command {
    private val TAG = "LaunchAppByPackageNameActionCommand"

    /**
     * The spinner is hidden before the try block, so it is dismissed whether or not the launch
     * succeeds. A context that is not an AtomicBaseActivity skips this step.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as? AtomicBaseActivity)?.hideMainSpinner()
        try {
            // Both a null action and a null package name end up here.
            val appPackageName = actionWrapper.action?.appPackageName
                ?: throw NullArgumentException("appPackageName")
            val isAppInstalled: Boolean =
                DeviceUtils.isAppInstalled(appPackageName, context)
            if (isAppInstalled) {
                // PackageManager returns null for a package that has no launchable activity.
                val launchIntent: Intent? =
                    context.packageManager.getLaunchIntentForPackage(appPackageName)
                if (launchIntent != null) {
                    ContextCompat.startActivity(
                        context,
                        launchIntent, null
                    )
                } else {
                    throw NullPointerException("launchIntent")
                }
            } else {
                // The package name becomes the exception message, and the catch block logs that
                // message.
                throw PackageManager.NameNotFoundException(appPackageName)
            }
        } catch (e: Exception) {
            LoggerUtils.logNeonError(
                "ERROR",
                "1065",
                e.message!!,
                LoggerUtils.getLocation(TAG, "execution", e),
                context
            )
            Timber.tag(TAG).e(e)
        }
    }
}
