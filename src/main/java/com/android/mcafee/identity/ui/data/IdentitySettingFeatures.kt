/*
 * Defines the identity settings rows as enum constants, each with a numeric id, a title string
 * resource and an optional Feature. Ids run from 1 to 14 in declaration order. The first twelve
 * rows are each tied to a monitoring feature, while the last two, notifications and about, carry
 * none.
 */
package com.android.mcafee.identity.ui.data

import androidx.annotation.StringRes

import com.android.mcafee.features.Feature
import com.android.mcafee.identity.R

/**
 * Rows of the identity settings list, in display order. [settingItemId] identifies the tapped
 * row; a row with a [feature] is shown only while that feature is visible to the user.
 */
enum class IdentitySettingFeatures(
    val settingItemId: Int,
    @StringRes val titleRes: Int,
    val feature: Feature?
) {
    /**
     * Keep every id unique and unchanged, since two rows sharing an id could not be told apart
     * when tapped.
     */
    IDENTITY_MONITOR_EMAIL_ID(1, R.string.identity_protection_email_feature, Feature.EMAIL_MONITORING),
    IDENTITY_MONITOR_PHONE_NUMBER_ID(2, R.string.identity_protection_phone_feature, Feature.PHONE_MONITORING),
    IDENTITY_MONITOR_SSN_NUMBER_ID(3, R.string.identity_protection_ssn_feature, Feature.SSN_MONITORING),
    IDENTITY_MONITOR_TAX_ID(4, R.string.identity_protection_tax_id_feature, Feature.TAXID_MONITORING),
    IDENTITY_MONITOR_DRIVER_LICENSE(5, R.string.identity_protection_dl_feature, Feature.DL_MONITORING),
    IDENTITY_MONITOR_PASSPORTS(6, R.string.identity_protection_passport_feature, Feature.PASSPORT_MONITORING),
    IDENTITY_MONITOR_BANK_ACCOUNTS(7, R.string.identity_protection_bank_account_feature, Feature.BANKACCOUNT_MONITORING),
    IDENTITY_MONITOR_CREDIT_CARDS(8, R.string.identity_protection_credit_card_feature, Feature.CREDITCARD_MONITORING),
    IDENTITY_MONITOR_HEALTH_ID(9, R.string.identity_protection_health_id_feature, Feature.HEALTHID_MONITORING),
    IDENTITY_MONITOR_USERNAME(10, R.string.identity_protection_user_name_feature, Feature.USER_NAME_MONITORING),
    IDENTITY_MONITOR_DOB(11, R.string.identity_protection_dob_feature, Feature.BIRTHDAY_MONITORING),
    /**
     * NATIONL_ID_MONITORING is the Feature constant's name as declared, so it must be spelled the
     * same way here.
     */
    IDENTITY_MONITOR_NATIONAL_ID(12, R.string.identity_protection_national_id_feature, Feature.NATIONL_ID_MONITORING),
    /**
     * A null feature means this row is not tied to any monitoring feature.
     */
    IDENTITY_NOTIFICATION_ID(13, R.string.notifications, null),
    IDENTITY_ABOUT_INFO_ID(14, R.string.identity_settings_about_item, null)
}
