/*
 * Groups the string resource IDs that fill one settings detail screen.
 */
package com.zenrivio.pdc.ui.model

data class PDCSettingsDetailsModel(
    val titleResId: Int,
    val desTitleResId: Int,
    val descriptionResId: Int,
    val optionTitleToAddRedIs: Int,
    val optionTitleToManageResId: Int,
    val subDescriptionResId: Int,
)
