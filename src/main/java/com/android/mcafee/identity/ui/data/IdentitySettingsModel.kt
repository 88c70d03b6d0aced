package com.android.mcafee.identity.ui.data

import android.graphics.drawable.Drawable

/**
 * One row of the identity protection settings list: a header (view type 0) or a setting with its id,
 * icon and title (view type 1).
 */
data class IdentitySettingsModel(
    val identitySettingId: Int,
    val identitySettingIcon: Drawable?,
    val identitySettingTitle: String,
    val viewType: Int
)
