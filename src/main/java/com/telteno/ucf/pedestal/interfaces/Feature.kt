package com.telteno.ucf.pedestal.interfaces

/**
 * A feature of the SDK. The features that the SDK knows by name are the constants of the
 * companion ([IDP], [VAULT] ...); a feature component (a [control.Monitor], a
 * [control.Action] ...) is a Feature too.
 */
interface Feature {

    /** A feature known by name only: the name the configuration and the backend use. */
    data class Named(val name: String) : Feature {
        override fun toString(): String = name
    }

    companion object {
        val UCF_CORE: Feature = Named("UCF_CORE")
        val ANTIVIRUS: Feature = Named("ANTIVIRUS")
        val BANKING_PROTECTION: Feature = Named("BANKING_PROTECTION")
        val BREACH_NEWS: Feature = Named("BREACH_NEWS")
        val BROWSING_PROTECTION: Feature = Named("BROWSING_PROTECTION")
        val CHROME_PROTECTION: Feature = Named("CHROME_PROTECTION")
        val DEEPFAKE_DETECTION: Feature = Named("DEEPFAKE_DETECTION")
        val FAMILY_RULES: Feature = Named("FAMILY_RULES")
        val IDENTITY_INSURANCE: Feature = Named("IDENTITY_INSURANCE")
        val IDP: Feature = Named("IDP")
        val KEY: Feature = Named("KEY")
        val PASSCODE_CHECK: Feature = Named("PASSCODE_CHECK")
        val PERSONAL_DATA_CLEANUP: Feature = Named("PERSONAL_DATA_CLEANUP")
        val PRIVACY: Feature = Named("PRIVACY")
        val PRIVACY_ADVISOR: Feature = Named("PRIVACY_ADVISOR")
        val SAFE_WIFI: Feature = Named("SAFE_WIFI")
        val SCAM_PROTECTION: Feature = Named("SCAM_PROTECTION")
        val SMS_PROTECTION: Feature = Named("SMS_PROTECTION")
        val SOCIAL_MEDIA_MONITORING: Feature = Named("SOCIAL_MEDIA_MONITORING")
        val TRUSTED_SHOPPING: Feature = Named("TRUSTED_SHOPPING")
        val VAULT: Feature = Named("VAULT")

        /** Every feature known by name. */
        fun values(): List<Feature> = listOf(
            UCF_CORE, ANTIVIRUS, BANKING_PROTECTION, BREACH_NEWS, BROWSING_PROTECTION,
            CHROME_PROTECTION, DEEPFAKE_DETECTION, FAMILY_RULES, IDENTITY_INSURANCE, IDP, KEY,
            PASSCODE_CHECK, PERSONAL_DATA_CLEANUP, PRIVACY, PRIVACY_ADVISOR, SAFE_WIFI,
            SCAM_PROTECTION, SMS_PROTECTION, SOCIAL_MEDIA_MONITORING, TRUSTED_SHOPPING, VAULT,
        )

        /** The feature known by [name]; throws when there is none. */
        fun valueOf(name: String): Feature = values().first { it.toString() == name }
    }
}
