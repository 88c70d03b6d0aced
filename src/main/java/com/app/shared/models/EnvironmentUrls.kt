package com.app.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A set of urls for different services.
 *
 * @param sentryDsn optional, null when absent.
 */
@Serializable
@SerialName("com.saferpass.shared.models.EnvironmentUrls")
data class EnvironmentUrls(
    @SerialName("USER_URL")
    val userUrl: String,
    @SerialName("AUTH_URL")
    val authUrl: String,
    @SerialName("SECURE_ME_URL")
    val secureMeUrl: String,
    @SerialName("ORGANIZATION_URL")
    val organizationUrl: String,
    @SerialName("KEY_ROTATION_URL")
    val keyRotationUrl: String,
    @SerialName("SHARING_URL")
    val sharingUrl: String,
    @SerialName("ANALYTICS_URL")
    val analyticsUrl: String,
    @SerialName("SSO_URL")
    val ssoUrl: String,
    @SerialName("MIGRATION_URL")
    val migrationUrl: String,
    @SerialName("FEEDBACK_URL")
    val feedbackUrl: String,
    @SerialName("ICON_URL")
    val iconUrl: String,
    @SerialName("USER_VERIFICATION_URL")
    val userVerificationUrl: String,
    @SerialName("MONITORING_URL")
    val monitoringUrl: String,
    @SerialName("SYNC_URL")
    val syncUrl: String,
    @SerialName("WSS_URL")
    val wssUrl: String,
    @SerialName("NOTIFY_URL")
    val notifyUrl: String,
    @SerialName("CONFIG_URL")
    val configUrl: String,
    @SerialName("CDN_URL")
    val cdnUrl: String,
    @SerialName("SENTRY_DSN")
    val sentryDsn: String? = null,
    @SerialName("PASSWORD_LEAK_URL")
    val passwordLeakUrl: String,
)
