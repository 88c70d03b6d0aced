/*
 * Holds the remote config key strings for feature flags, which RemoteConfigModule uses as the keys
 * of its default-flag map.
 */
package com.pelvatix.neon.remoteconfig.domain.constants

object FeatureFlagConstants {

    const val VOICE_PROTECTION_ENABLED: String = "voice_protection_enabled"

    const val VOICE_PROTECTION_CONTACT_SYNC_ENABLED: String = "voice_protection_contact_sync_enabled"

    const val CALL_FILTER_SDK_ENABLED: String = "call_filter_sdk_enabled"

    const val AGE_VERIFICATION_ENABLED: String= "age_verification_enabled"
    const val EMPTY_NUMBER_VERIFY_SCOPE_ENABLED: String = "empty_number_verify_scope_enabled"
}
