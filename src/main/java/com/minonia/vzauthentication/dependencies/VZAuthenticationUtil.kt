package com.minonia.vzauthentication.dependencies

import com.bridato.syncdrive.android.model.device.Installation
import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.TELEPHONY_SERVICE
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.Secure.ANDROID_ID
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.PHONE_TYPE_NONE

import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.minonia.android.network.interfaces.ApiConfigurable
import com.minonia.android.preferences.session.SessionManager
import com.minonia.android.preferences.session.SessionManagerImpl
import com.minonia.mockable.android.os.Build
import com.minonia.mockable.android.os.BundleFactory
import com.minonia.vzauthentication.R
import com.minonia.vzauthentication.VZAuthenticationConfiguration

import javax.inject.Inject

/**
 * This class handles all of the VZA utility functions.
 */
class VZAuthenticationUtil @Inject constructor(
    // The application context.
    private val context: Context,
    // A Bundle Factory.
    private val bundleFactory: BundleFactory,
    // The configuration data for the library functions.
    private val vzAuthenticationConfiguration: VZAuthenticationConfiguration,
    // The android system info.
    private val androidSystemInfo: AndroidSystemInfo,
    private val packageManager: PackageManager,
    private val build: Build
) : ApiConfigurable {

    companion object {
        /**
         * Preference file name and keys shared with other code; changing a value detaches it from
         * data already stored under the old name.
         */
        const val CH_PREF_FILENAME: String = "ch_prefs"
        const val SIGN_UP_OBJECT: String = "sign_up_object_13_5"
        const val OS_TYPE: String = "Android"
        const val LCID: String = "lcid"
        const val HANDSET: String = "HANDSET"
        const val TABLET: String = "TABLET"
        const val OAUTH: String = "OAuth"
        const val SL_TOKEN: String = "sl_token"
        const val REFRESH_TOKEN: String = "refresh_token"
    }

    /**
     * This method creates and returns a Bundle object.
     *
     * @return A new Bundle.
     */
    val newBundle: Bundle
        get() = bundleFactory.create()

    /**
     * This method returns the Accept header as defined during the init of the API.
     *
     * @return A String containing the header.
     */
    override val accept
        get() = vzAuthenticationConfiguration.accept

    /**
     * This method returns the Android system ID.
     *
     * @return A String containing the system ID.
     */
    @get:SuppressLint("HardwareIds")
    val androidId: String?
        get() = Settings.Secure.getString(context.contentResolver, ANDROID_ID)

    /**
     * This method returns the application identifier.
     *
     * @return A String containing the identifier.
     */
    override val applicationIdentifier: String
        get() = retrieveApplicationIdentifier()

    /**
     * This method returns the Base URL as defined during the init of the API.
     *
     * @return A String containing the URL.
     */
    override val baseUrl
        get() = vzAuthenticationConfiguration.baseUrl

    /**
     * This method builds the bundle for saml auth.
     *
     * @return The bundle containing the saml auth data.
     */
    val bundleForSaml: Bundle
        get() {
            // A new session manager is built on every access of this property; nothing is cached
            // between calls.
            val session = getSessionManagerInstance(context)
            val bundle = newBundle

            // Each session read defaults to null, so a key never saved by updateSession is put
            // into the bundle as a null String instead of being left out.
            bundle.putString(
                "X-SNCR-APP-ID",
                session.getString("X-SNCR-APP-ID", null)
            )
            bundle.putString(
                "syncplatform_device_model",
                session.getString("syncplatform_device_model", null)
            )
            bundle.putString(
                "syncplatform_device_software_version",
                session.getString("syncplatform_device_software_version", null)
            )
            bundle.putString("platform", session.getString("platform", null))
            // The value read from the session on the line above is always replaced here, so the
            // bundle carries the platform computed from the device features rather than the stored
            // one.
            bundle.putString("platform", retrieveClientPlatform())
            bundle.putLong("time_out", vzAuthenticationConfiguration.timeOutValue)
            bundle.putString("sp_url", vzAuthenticationConfiguration.spUrl)
            bundle.putString("response_url", vzAuthenticationConfiguration.responseUrl)

            return bundle
        }

    /**
     * This method returns the client identifier string.
     *
     * @return A String containing the client ID, which is manufacturer and build details.
     */
    override val clientIdentifier: String
        get() = generateClientIdentifier(build)

    /**
     * This method returns the platform type of client (Tablet or Handset).
     *
     * @return A String containing the details.
     */
    override val clientPlatform: String
        get() = retrieveClientPlatform()

    /**
     * This method returns the device ID, which is the Android ID of the device, or the
     * installation ID.
     *
     * @return A String containing the ID.
     */
    val deviceId: String?
        get() {
            val deviceId = androidId

            // An Android ID that is null or empty falls back to the installation ID, so the result
            // is only null if Installation.id returns null.
            return if (deviceId == null || deviceId.isEmpty()) {
                installationID
            } else {
                deviceId
            }
        }

    /**
     * This method returns the device MDN from the system info.
     *
     * @return A String containing the MDN.
     */
    val deviceMdn
        get() = androidSystemInfo.getProperty("device_mdn")

    /**
     * This method returns the session manager instance.
     *
     * @param context The context for the session manager.
     *
     * @return A new session manager.
     */
    fun getSessionManagerInstance(context: Context?): SessionManager {
        return SessionManagerImpl(context)
    }

    /**
     * This method returns the user agent string.
     *
     * @return A String containing the user-agent.
     */
    override val userAgent
        get() = vzAuthenticationConfiguration.userAgent

    /**
     * This method returns the build details: the model, else the device, else the product.
     *
     * @param build The build information of the device.
     *
     * @return A String containing the details.
     */
    private fun getBuildDetail(build: Build): String {
        var details = build.model

        // Falls back from model to device to product, treating null and empty alike. If all three
        // are missing, the non-null assertion below throws instead of returning an empty detail.
        if (details == null || details.isEmpty()) {
            details = build.device

            if (details == null || details.isEmpty()) {
                details = build.product
            }
        }

        // A product that is null throws a NullPointerException here; an empty product is returned
        // as an empty string.
        return details!!
    }

    /**
     * This method returns the installation ID.
     *
     * @return A String containing the ID.
     */
    private val installationID: String
        get() = Installation.id(context)

    /**
     * This method returns whether the device is a tablet or handset.
     *
     * @return `true` if the device is a tablet and `false` if the device is a handset.
     */
    private val isTablet: Boolean
        get() {
            // A device with no telephony radio reports PHONE_TYPE_NONE and is counted as a tablet.
            // This can differ from retrieveClientPlatform, which checks a package manager feature
            // instead.
            val device = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            return device.phoneType == PHONE_TYPE_NONE
        }

    /**
     * This method generates the client ID, which is the manufacturer and build details of the
     * device.
     *
     * @param build The build information of the device.
     *
     * @return A String containing the details.
     */
    fun generateClientIdentifier(build: Build): String {
        // With manufacturer "Acme" and model "X1", the result is "Acme/X1". A null manufacturer
        // becomes the text "null" through string concatenation.
        val detail = build.manufacturer + "/" + getBuildDetail(build)

        return detail
    }

    /**
     * This method retrieves the application ID.
     *
     * @return A String containing the ID.
     */
    fun retrieveApplicationIdentifier(): String {
        // The device ID is formatted into the string resource, so the identifier changes whenever
        // deviceId falls back to the installation ID.
        return context.getString(R.string.x_application_identifier, deviceId)
    }

    /**
     * This method returns the client platform based on the device features.
     *
     * @return A String containing the platform type.
     */
    fun retrieveClientPlatform(): String {
        // The feature name comes from a string resource. A device that has that feature is
        // reported as TABLET; otherwise it is HANDSET.
        return if (packageManager.hasSystemFeature(context.getString(R.string.device_type))) {
            TABLET
        } else {
            HANDSET
        }
    }

    /**
     * This method updates the session with the correct application identifier and client
     * identifier values.
     */
    fun updateSession() {
        // These keys are what bundleForSaml reads back, so this must run before the SAML bundle is
        // built, or those entries come out null.
        val sessionManager = getSessionManagerInstance(context)

        sessionManager.save("platform", retrieveClientPlatform())
        // These values use the platform Build directly, not the injected build used by
        // generateClientIdentifier.
        sessionManager.save(
            "syncplatform_device_model",
            context.getString(R.string.fusion_android) + android.os.Build.MANUFACTURER +
                " " + android.os.Build.MODEL
        )
        sessionManager.save(
            "device_name",
            android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
        )
        sessionManager.save(
            "syncplatform_device_base_model", context.getString(R.string.fusion_android)
                + android.os.Build.MODEL
        )
        sessionManager.save("X-SNCR-APP-ID", retrieveApplicationIdentifier())
        // The key spelling "platfrom_version" is what gets stored; readers must use the same
        // spelling.
        sessionManager.save("platfrom_version", android.os.Build.VERSION.BASE_OS)
        sessionManager.save("device_tablet_type", isTablet)
        sessionManager.save("authType", context.getString(R.string.mdn))
        sessionManager.save("wsg_connection_url", vzAuthenticationConfiguration.baseUrl)
        sessionManager.save("phProvisionState", true)
    }
}
