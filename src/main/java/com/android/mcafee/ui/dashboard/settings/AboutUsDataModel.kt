/*
 * One About Us row: id, title, icon, view type, and an optional displayed value.
 */
package com.android.mcafee.ui.dashboard.settings

import android.graphics.drawable.Drawable

data class AboutUsDataModel(
    var AboutUsCardId: Int,
    var cardTitle: String,
    var cardIconId: Drawable?,
    var viewType: Int,
    var cardValue: String = ""
)
