/*
 * Sends the user to the device's biometric enrollment screen, or to the general settings screen
 * when no activity can handle that intent. Before launching, it stores the action's completion
 * action, the current fragment's tag, the extra parameters and the chosen intent in an
 * activity-scoped IntentViewModel. Other code that gets the same view model from this activity can
 * then read them. Any exception during the launch is logged rather than rethrown.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.IntentViewModel
import com.pelvatix.neon.utils.LoggerUtils
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

class OpenBiometricEnrollmentSettingsActionCommand : Command {
    companion object {
        const val TAG = "OpenBiometricEnrollmentSettingsActionCommand"
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val activity = context as AtomicMainActivity
        val action: ActionModel? = actionWrapper.action
        // A null action leaves the view model untouched and launches nothing.
        if (action == null) {
            // Early return if action is null
            return
        }

        // Access the completion action from the action
        val completionAction = action.completionAction

        // ViewModelProvider(activity) returns the same IntentViewModel instance for this activity
        // on every call, so the values written below are shared with later readers.
        val viewModel = ViewModelProvider(activity).get(IntentViewModel::class.java)
        viewModel.completionAction = completionAction
        val currentFragment = activity.currentFragment
        // This is null when there is no current fragment.
        viewModel.launchingPageType = currentFragment?.tag
        viewModel.extraParameters = action.extraParameters

        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // ACTION_BIOMETRIC_ENROLL only exists from API 30 (R). BIOMETRIC_STRONG limits
                // enrollment to strong-class biometrics.
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                )
            } else {
                // if device is below API 30, open fingerprint enrollment settings
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
        viewModel.intent = intent

        try {
            // resolveActivity returns null when no installed activity handles the intent. Checking
            // first avoids ActivityNotFoundException on devices that lack the enrollment screen.
            if (intent.resolveActivity((context as AtomicMainActivity).packageManager) != null) {
                ContextCompat.startActivity(context, intent, null)
            } else {
                // If the biometric intent is not supported, fallback to general device settings
                val settingsIntent = Intent(
                    Settings.ACTION_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)
                )
                ContextCompat.startActivity(context, settingsIntent, null)
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            // The exception message and this class and method's location are also passed to
            // LoggerUtils.
            LoggerUtils.logNeonError(
                "ERROR",
                "1152",
                e.message.toString(),
                LoggerUtils.getLocation(
                    TAG,
                    "execute",
                    e
                ),
                activity
            )
        }
    }
}
