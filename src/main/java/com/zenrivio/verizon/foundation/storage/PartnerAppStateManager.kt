/*
 * Exposes partner account, licence, EULA and notification values as typed Kotlin properties backed
 * by the store passed to AppStateManager. Each getter and setter hands the string key of one
 * VZConfig entry to the inherited getString/getInt/getBoolean/getLong or the matching setter, so
 * the class keeps no values of its own beyond the config manager. Getters give a default for keys
 * never written: -1 for most Ints, 0 for Longs and counters, false for most flags, and true for
 * the two catalog flags. The boot counters and the activation time add small read-then-write rules
 * on top of this plain mapping.
 */
package com.zenrivio.verizon.foundation.storage

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PartnerAppStateManager @Inject constructor(
    mSettingsStorage: EncryptedPreferencesSettings,
    val mConfigManager: ConfigManager
) : AppStateManager(mSettingsStorage, mConfigManager) {

    /**
     * Each entry's key is the exact string written to storage; renaming an entry is harmless, but
     * changing its key string leaves values saved earlier unreachable and getters fall back to
     * their defaults. The upper-case keys FIRST_TIME_APP_LAUNCH_BY_SMARTLINK and ACTIVATION_TIME
     * must be kept exactly as they are.
     */
    enum class VZConfig(val key: String) {
        ENCRYPTED_PRODUCT_KEY("encrypted_product_key"),
        PRODUCT_KEY("product_key"),
        COMPONENT_PRODUCT_KEY("component_product_key"),
        SUBSCRIPTION_PACKAGE_ID("subscription_package_id"),
        UNENCRYPTED_PRODUCT_KEY("unencrypted_product_key"),
        ACCOUNT_REF("account_ref"),
        SUBSCRIPTION_TYPE("subscription_type"),
        IDTP_LICENSE_COUNT("idtp_license_count"),
        SAFE_WIFI_LICENSE_COUNT("safe_wifi_license_count"),
        IS_CDC_ENABLED("cdc_enabled"),
        IS_SUBSCRIPTION_ACTIVATED("is_subscription_activated"),
        DISPLAY_ENUM("display_enum"),
        FEATURE_ENUM("feature_enum"),
        GLOBAL_REFERENCE_ID("global_reference_id"),
        CATALOG_SHOWN("catalog_shown"),
        ACTIVATION_HAS_PREV_DIGITAL_SECURE("activation_has_prev_digital_secure"),
        UPSELL_TO_PAID_NOTIFICATION_SHOWN("upsell_to_paid_notification_shown"),
        SHOW_CATALOG_SCREEN("show_catalog_screen"),
        FIDO_MDN("fido_mdn"),
        CACHED_MDN("cached_mdn"),
        IS_SETUP_WIZARD_HANDLED("is_setup_wizard_handled"),
        SETUP_WIZARD_MDN("setup_wizard_mdn"),
        VZPROTECT_STATUS("vz_protect_status"),
        VZPROTECT_LAST_CHECK("last_vz_protect_check"),
        EULA_ACCEPTED_TIME("eula_accepted_time"),
        EULA_NOT_ACCEPTED_TIME("eula_not_accepted_time"),
        UPSELL_NOTIFICATION_SHOWN("upsell_notification_shown"),
        EULA_REJECT_NOTIFICATION_SHOWN("eula_reject_notification_shown"),
        BOOT_COUNT_FOR_UPSELL_NOTIFICATION("boot_count_for_upsell_notification"),
        BOOT_COUNT_FOR_EULA_REJECT_NOTIFICATION("boot_count_for_eula_reject_notification"),
        IS_ELIGIBLE_CATALOG_ITEMS("is_eligible_catalog_items"),
        IS_ELIGIBLE_TO_UPGRADE("is_eligible_to_upgrade"),
        SA_CHAT_MESSAGE_STATE("sa_chat_message_state"),
        FIRST_TIME_APP_LAUNCH_BY_SMARTLINK("FIRST_TIME_APP_LAUNCH_BY_SMARTLINK"),
        ACTIVATION_TIME("ACTIVATION_TIME"),
        REGISTERED_MDN("registered_mdn"),
        /**
         * The enum name and its key string differ; preEulaProtectSent reads and writes under the
         * key string, so that string is what has to stay stable.
         */
        IS_PROTECT_ACTIVE_SENT("is_pre_eula_active_sent"),
        IDTP_STATUS_CODE("idtp_status_code"),
        CREATE_SUBSCRIPTION_RESPONSE("create_subscription_response")
    }

    var encryptedProductKey: String
        get() = getString(VZConfig.ENCRYPTED_PRODUCT_KEY.key, "")
        set(pk) {
            setString(VZConfig.ENCRYPTED_PRODUCT_KEY.key, pk)
        }

    var productKey: String
        get() = getString(VZConfig.PRODUCT_KEY.key, "")
        set(pk) {
            setString(VZConfig.PRODUCT_KEY.key, pk)
        }

    var componentProductKey: String
        get() = getString(VZConfig.COMPONENT_PRODUCT_KEY.key, "")
        set(pk) {
            setString(VZConfig.COMPONENT_PRODUCT_KEY.key, pk)
        }

    /**
     * The default of -1 is returned for a key never written, so an explicitly stored -1 and an
     * unset key read the same.
     */
    var subscriptionPackageId: Int
        get() = getInt(VZConfig.SUBSCRIPTION_PACKAGE_ID.key, -1)
        set(pk) {
            setInt(VZConfig.SUBSCRIPTION_PACKAGE_ID.key, pk)
        }

    var unEncryptedProductKey: String
        get() = getString(VZConfig.UNENCRYPTED_PRODUCT_KEY.key, "")
        set(pk) {
            setString(VZConfig.UNENCRYPTED_PRODUCT_KEY.key, pk)
        }

    var accountRef: String
        get() = getString(VZConfig.ACCOUNT_REF.key, "")
        set(pk) {
            setString(VZConfig.ACCOUNT_REF.key, pk)
        }

    var subscriptionType: String
        get() = getString(VZConfig.SUBSCRIPTION_TYPE.key, "")
        set(pk) {
            setString(VZConfig.SUBSCRIPTION_TYPE.key, pk)
        }

    /**
     * Licence counts use -1 as the unset default, the same as safeWiFiLicenseCount below, so a
     * stored zero stays distinguishable from never having been set.
     */
    var idtpLicenseCount: Int
        get() = getInt(VZConfig.IDTP_LICENSE_COUNT.key, -1)
        set(pk) {
            setInt(VZConfig.IDTP_LICENSE_COUNT.key, pk)
        }

    var safeWiFiLicenseCount: Int
        get() = getInt(VZConfig.SAFE_WIFI_LICENSE_COUNT.key, -1)
        set(pk) {
            setInt(VZConfig.SAFE_WIFI_LICENSE_COUNT.key, pk)
        }


    var isCDCEnabled: Boolean
        get() = getBoolean(VZConfig.IS_CDC_ENABLED.key, false)
        set(pk) {
            setBoolean(VZConfig.IS_CDC_ENABLED.key, pk)
        }

    var isSubscriptionActivated: Boolean
        get() = getBoolean(VZConfig.IS_SUBSCRIPTION_ACTIVATED.key, false)
        set(isSubscriptionActivated) {
            setBoolean(VZConfig.IS_SUBSCRIPTION_ACTIVATED.key, isSubscriptionActivated)
        }

    /**
     * Stored as a raw Int with default -1; no mapping to any enum happens in this class, and
     * featureEnum below works the same way.
     */
    var displayEnum: Int
        get() = getInt(VZConfig.DISPLAY_ENUM.key, -1)
        set(feature) {
            setInt(VZConfig.DISPLAY_ENUM.key, feature)
        }

    var featureEnum: Int
        get() = getInt(VZConfig.FEATURE_ENUM.key, -1)
        set(feature) {
            setInt(VZConfig.FEATURE_ENUM.key, feature)
        }

    /**
     * Holds the response as one JSON string; it is neither parsed nor validated here.
     */
    var createSubscriptionResponseJson: String
        get() = getString(VZConfig.CREATE_SUBSCRIPTION_RESPONSE.key, "")
        set(pk) {
            setString(VZConfig.CREATE_SUBSCRIPTION_RESPONSE.key, pk)
        }

    var globalReferenceId: String
        get() = getString(VZConfig.GLOBAL_REFERENCE_ID.key, "")
        set(value) {
            setString(VZConfig.GLOBAL_REFERENCE_ID.key, value)
        }

    /**
     * Defaults to true, unlike most flags here, so before anything writes false this reads as
     * already shown.
     */
    var catalogShown: Boolean
        get() = getBoolean(VZConfig.CATALOG_SHOWN.key, true)
        set(pk) {
            setBoolean(VZConfig.CATALOG_SHOWN.key, pk)
        }

    var previousDigitalSecure: Boolean
        get() = getBoolean(VZConfig.ACTIVATION_HAS_PREV_DIGITAL_SECURE.key, false)
        set(pk) {
            setBoolean(VZConfig.ACTIVATION_HAS_PREV_DIGITAL_SECURE.key, pk)
        }

    var upsellToPaidNotiShown: Boolean
        get() = getBoolean(VZConfig.UPSELL_TO_PAID_NOTIFICATION_SHOWN.key, false)
        set(pk) {
            setBoolean(VZConfig.UPSELL_TO_PAID_NOTIFICATION_SHOWN.key, pk)
        }

    /**
     * Also defaults to true, so the catalog screen counts as wanted until a caller writes false.
     */
    var showCatalogScreen: Boolean
        get() = getBoolean(VZConfig.SHOW_CATALOG_SCREEN.key, true)
        set(pk) {
            setBoolean(VZConfig.SHOW_CATALOG_SCREEN.key, pk)
        }


    var fidoMdn: String
        get() = getString(VZConfig.FIDO_MDN.key, "")
        set(value) {
            setString(VZConfig.FIDO_MDN.key, value)
        }

    var cachedMdn: String
        get() = getString(VZConfig.CACHED_MDN.key, "")
        set(value) {
            setString(VZConfig.CACHED_MDN.key, value)
        }

    var setupWizardHandled: Boolean
        get() = getBoolean(VZConfig.IS_SETUP_WIZARD_HANDLED.key, false)
        set(pk) {
            setBoolean(VZConfig.IS_SETUP_WIZARD_HANDLED.key, pk)
        }

    var setupWizardMdn: String
        get() = getString(VZConfig.SETUP_WIZARD_MDN.key, "")
        set(value) {
            setString(VZConfig.SETUP_WIZARD_MDN.key, value)
        }

    var vzProtectStatus: Boolean
        get() = getBoolean(VZConfig.VZPROTECT_STATUS.key, false)
        set(value) {
            setBoolean(VZConfig.VZPROTECT_STATUS.key, value)
        }

    /**
     * Defaults to 0, so before the first write any elapsed-time check against
     * System.currentTimeMillis() sees the whole span since the epoch.
     */
    var lastProtectCheckTimeMillis: Long
        get() = getLong(VZConfig.VZPROTECT_LAST_CHECK.key, 0)
        set(value) {
            setLong(VZConfig.VZPROTECT_LAST_CHECK.key, value)
        }

    /**
     * Both EULA timestamps are Longs defaulting to 0, so 0 reads as never recorded.
     */
    var eulaAcceptedTime: Long
        get() = getLong(VZConfig.EULA_ACCEPTED_TIME.key, 0)
        set(value) {
            setLong(VZConfig.EULA_ACCEPTED_TIME.key, value)
        }

    var eulaNotAcceptedTime: Long
        get() = getLong(VZConfig.EULA_NOT_ACCEPTED_TIME.key, 0)
        set(value) {
            setLong(VZConfig.EULA_NOT_ACCEPTED_TIME.key, value)
        }

    /**
     * Backed by the UPSELL_NOTIFICATION_SHOWN key even though the property name speaks of EULA
     * acceptance; search by key when tracing what writes this flag.
     */
    var eulaAcceptNotificationShown: Boolean
        get() = getBoolean(VZConfig.UPSELL_NOTIFICATION_SHOWN.key, false)
        set(pk) {
            setBoolean(VZConfig.UPSELL_NOTIFICATION_SHOWN.key, pk)
        }

    var chatMessageState: Boolean
        get() = getBoolean(VZConfig.SA_CHAT_MESSAGE_STATE.key, false)
        set(value) {
            setBoolean(VZConfig.SA_CHAT_MESSAGE_STATE.key, value)
        }

    var eulaRejectNotificationShown: Boolean
        get() = getBoolean(VZConfig.EULA_REJECT_NOTIFICATION_SHOWN.key, false)
        set(pk) {
            setBoolean(VZConfig.EULA_REJECT_NOTIFICATION_SHOWN.key, pk)
        }

    /**
     * Read-only here; the increment method below is the only writer this class offers.
     */
    val bootCountForUpsellNotification: Int
        get() = getInt(VZConfig.BOOT_COUNT_FOR_UPSELL_NOTIFICATION.key, 0)

    /**
     * Reads the counter, treating unset as 0, and writes back the pre-incremented value, e.g.
     * unset to 1 and 4 to 5. Despite the EULA-accept name it updates
     * BOOT_COUNT_FOR_UPSELL_NOTIFICATION, the counter bootCountForUpsellNotification returns. At
     * Int.MAX_VALUE the increment wraps to Int.MIN_VALUE.
     */
    fun incrementBootCountForEULAAcceptNotification() {
        var bootCount = getInt(VZConfig.BOOT_COUNT_FOR_UPSELL_NOTIFICATION.key, 0)
        setInt(VZConfig.BOOT_COUNT_FOR_UPSELL_NOTIFICATION.key, ++bootCount)
    }

    val bootCountForEulaRejectNotification: Int
        get() = getInt(VZConfig.BOOT_COUNT_FOR_EULA_REJECT_NOTIFICATION.key, 0)

    /**
     * Same read-then-increment rule as above, applied to the EULA-reject counter that
     * bootCountForEulaRejectNotification returns, e.g. 2 becomes 3.
     */
    fun incrementBootCountForEULARejectNotification() {
        var bootCount = getInt(VZConfig.BOOT_COUNT_FOR_EULA_REJECT_NOTIFICATION.key, 0)
        setInt(VZConfig.BOOT_COUNT_FOR_EULA_REJECT_NOTIFICATION.key, ++bootCount)
    }

    // The base class declares the same flag as getEligibleCatalogItems/setEligibleCatalogItems;
    // they are overridden to keep it under the partner key, and the property below goes through
    // them under other JVM names so that the two do not clash.
    override fun getEligibleCatalogItems(): Boolean =
        getBoolean(VZConfig.IS_ELIGIBLE_CATALOG_ITEMS.key, false)

    /**
     * Writes under the partner key, which is also the key the getter above reads, with false as
     * its default.
     */
    override fun setEligibleCatalogItems(value: Boolean) {
        setBoolean(VZConfig.IS_ELIGIBLE_CATALOG_ITEMS.key, value)
    }

    /**
     * Kotlin callers use this property, while Java callers see its accessors as
     * isPartnerEligibleCatalogItems and setPartnerEligibleCatalogItems.
     */
    var isEligibleCatalogItems: Boolean
        @JvmName("isPartnerEligibleCatalogItems") get() = getEligibleCatalogItems()
        @JvmName("setPartnerEligibleCatalogItems") set(value) {
            setEligibleCatalogItems(value)
        }

    /**
     * Stored under IS_ELIGIBLE_TO_UPGRADE, a flag separate from the catalog-items one above, and
     * defaults to false.
     */
    var isEligible: Boolean
        get() = getBoolean(VZConfig.IS_ELIGIBLE_TO_UPGRADE.key, false)
        set(isEligible) {
            setBoolean(VZConfig.IS_ELIGIBLE_TO_UPGRADE.key, isEligible)
        }

    var firstAppLaunchTimeBySmartLink: Long
        get() = getLong(VZConfig.FIRST_TIME_APP_LAUNCH_BY_SMARTLINK.key, 0)
        set(value) {
            setLong(VZConfig.FIRST_TIME_APP_LAUNCH_BY_SMARTLINK.key, value)
        }

    /**
     * Records only the first activation: once activationTime reads non-zero, later calls do
     * nothing. For example, a first call at 1000 ms stores 1000, and a later call at 5000 ms sees
     * 1000 and leaves it. The class offers no way to clear this value.
     */
    fun setActivationTime() {
        if (activationTime == 0L) {
            setLong(VZConfig.ACTIVATION_TIME.key, System.currentTimeMillis())
        }
    }

    /**
     * A value of 0 means setActivationTime has not yet stored a timestamp.
     */
    val activationTime: Long
        get() = getLong(VZConfig.ACTIVATION_TIME.key, 0)

    var registeredMDN: String
        get() = getString(VZConfig.REGISTERED_MDN.key, "")
        set(value) {
            setString(VZConfig.REGISTERED_MDN.key, value)
        }

    var preEulaProtectSent: Boolean
        get() = getBoolean(VZConfig.IS_PROTECT_ACTIVE_SENT.key, false)
        set(value) {
            setBoolean(VZConfig.IS_PROTECT_ACTIVE_SENT.key, value)
        }

    /**
     * Defaults to -1 when no status code has been stored.
     */
    var idtpStatusCode: Int
        get() = getInt(VZConfig.IDTP_STATUS_CODE.key, -1)
        set(idtpStatusCode) {
            setInt(VZConfig.IDTP_STATUS_CODE.key, idtpStatusCode)
        }
}
