/*
 * Mutable data for one settings list row: view type, id, optional icon, title and description.
 */
package com.zenrivio.vsm.ui.model

import android.graphics.drawable.Drawable

data class VSMSettingsModel(
        var viewType: Int,
        var VSMSettingId: Int,
        var VSMSettingIcon: Drawable?,
        var VSMSettingTitle: String,
        var VSMSettingDesc: String = "")
