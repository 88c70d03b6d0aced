package com.android.mcafee.identity.ui.data

import android.text.Spanned

/**
 * The texts of the settings page of one kind of monitored asset: page title, asset type, the
 * header and description, the add-asset label and how many of the allowed assets are used.
 */
data class IdentitySettingDetailModel(
    val pageTitle: String,
    val assetType: String,
    val identityDetailsTitle: String,
    val identityDetailsDesc: String,
    val identityAssertAddText: String,
    val identityAssertAddLimitDesc: Spanned?
)
