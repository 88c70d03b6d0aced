/*
 * Keeps the device security provider current through Google Play services' ProviderInstaller. A
 * successful install calls onProviderInstalled. A failure passes its error code to
 * handleSecurityProviderErrors, which may show the Play services resolution dialog first. That
 * path ends in a non-cancelable error dialog, and dismissing it calls onExit.
 */
package com.minonia.verizon.lockedfolder

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import javax.inject.Inject

class SecurityProviderChecker @Inject constructor(
    private val log: Log,
    private val dialogFactory: DialogFactory,
    private val availability: GoogleApiAvailability,
) {

    internal fun handleSecurityProviderErrors(
        activity: Activity,
        errorCode: Int,
        recoveryIntent: Intent?,
        onExit: () -> Unit,
    ) {
        // For resolvable errors, the lambda is the fragment's cancel listener: if the user cancels
        // the resolution dialog, the fallback dialog appears, and dismissing that one exits.
        if (availability.isUserResolvableError(errorCode)) {
            log.e(LOG_TAG, "GooglePlayServicesResolvableError with errorCode = $errorCode")
            availability.showErrorDialogFragment(
                activity,
                errorCode,
                SECURITY_PROVIDER_ERROR_DIALOG_REQUEST_CODE
            ) {
                showPlayServicesErrorDialog(activity, errorCode, onExit)
            }
        } else {
            // Errors that are not resolvable skip the resolution dialog and go straight to the
            // dialog that exits on dismiss.
            log.e(LOG_TAG, "GooglePlayServicesNonResolvableError with errorCode = $errorCode")
            showPlayServicesErrorDialog(activity, errorCode, onExit)
        }
    }

    internal fun showPlayServicesErrorDialog(
        activity: Activity,
        errorCode: Int,
        onExit: () -> Unit,
    ) {
        // getErrorDialog can return null, in which case no dialog is shown and onExit is never
        // called.
        availability.getErrorDialog(activity, errorCode, SECURITY_PROVIDER_ERROR_DIALOG_REQUEST_CODE)?.apply {
            val dialog = this
            setOnDismissListener {
                log.e(LOG_TAG, "SecurityProvider not upgraded, exiting locked folder.")
                onExit()
            }
            // With cancel disabled, back presses and outside taps do not close the dialog, so the
            // dismiss listener is the only route to onExit.
            setCancelable(false)
            setOwnerActivity(activity)
            dialogFactory.showDialog(activity, dialog)
        }
    }

    // Installs or updates the security provider asynchronously; failures go through the Play Services error dialogs.
    internal fun upgradeSecurityProviderIfNeeded(
        activity: Activity,
        onExit: () -> Unit,
        onProviderInstalled: () -> Unit,
    ) {
        ProviderInstaller.installIfNeededAsync(activity, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstalled() {
                onProviderInstalled.invoke()
            }

            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                handleSecurityProviderErrors(activity, errorCode, recoveryIntent, onExit)
            }
        })
    }

    companion object {
        private const val LOG_TAG = "SecurityProviderChecker"
        /**
         * Both dialog paths use this same request code.
         */
        const val SECURITY_PROVIDER_ERROR_DIALOG_REQUEST_CODE = 1
    }
}
