package com.pelvatix.neon.commands.clientparams.neon

/**
 * The asset type names that the dark web monitoring API uses for the monitored assets (the same
 * names the SDK gives its assets).
 */
object DarkWebMonitoringConstants {
    const val API_ASSET_TYPE_EMAIL = "email"
    const val API_ASSET_TYPE_PHONE = "phone"
    const val API_ASSET_TYPE_BANK_ACCOUNT = "bankAccount"
    const val API_ASSET_TYPE_CREDIT_CARD = "creditCard"
    const val API_ASSET_TYPE_PASSPORT = "passport"
    const val API_ASSET_TYPE_DRIVING_LIC = "driversLicense"
    const val API_ASSET_TYPE_HEALTH_ID = "healthId"
}
