/*
 * Describes one profile-field setting row; maximum and used default to -1 when unset.
 */
package com.zenrivio.pdc.ui.model

import android.graphics.drawable.Drawable

data class PDCSettingModel(
    val fieldType : ProfileFieldType,
    val drawable: Drawable?,
    val titleResId: Int,
    val maximum : Int = -1,
    val used : Int = -1
)
