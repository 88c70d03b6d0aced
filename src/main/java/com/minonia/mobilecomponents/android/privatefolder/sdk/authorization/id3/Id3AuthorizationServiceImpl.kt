/*
 * Chooses between biometric and ID3 PIN authorization for the private folder, storing the choice
 * through PreferenceManager as "id3" or "biometric". Capability checks and opening the settings
 * screen use the injected context.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric.BiometricAuthorization
import javax.inject.Inject

class Id3AuthorizationServiceImpl @Inject constructor(
    private val biometricAuthorization: BiometricAuthorization,
    private val preferenceManager: PreferenceManager,
    private val context: Context,
) : Id3AuthorizationService {

    override fun isBiometricDataAvailable(): Boolean =
        biometricAuthorization.checkBiometricsDataAvailable(context)

    override fun isBiometricSupported(): Boolean =
        biometricAuthorization.checkBiometricsSupported(context)

    /**
     * True when "id3" is stored, or when no biometric is enrolled whatever is stored; e.g.
     * "biometric" stored with nothing enrolled still gives true. This check uses the passed
     * context.
     */
    override fun isId3AuthEnabled(context: Context): Boolean =
        preferenceManager.getPrivateFolderPreferredAuthorization() == "id3" ||
                !biometricAuthorization.checkBiometricsDataAvailable(context)

    override fun disableBiometricAuthorization() {
        preferenceManager.setPrivateFolderPreferredAuthorization("id3")
    }

    override fun enableBiometricAuthorization() {
        // Either check suffices; when both are false, the stored preference is left unchanged.
        if (isBiometricSupported() || isBiometricDataAvailable()) {
            preferenceManager.setPrivateFolderPreferredAuthorization(
                "biometric"
            )
        }
    }

    override fun openBiometricSettings() {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        // Lets startActivity work even when the injected context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
