/*
 * Extends the round-background badge image with separate selected and unselected image strings, an
 * accessibility text and two flags, where isSelected starts false and enabled starts true when
 * their keys are absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule

class FTBadgeImageWithRoundBGToggleMolecule: FTBadgeImageWithRoundBgMolecule() {

    @SerializedName("unSelectedImage")
    var unSelectedImage: String? = null

    @SerializedName("selectedImage")
    var selectedImage: String? = null

    @SerializedName("accessibilityText")
    var accessibilityText: String? = null

    @SerializedName("isSelected")
    var isSelected = false

    @SerializedName("enabled")
    var enabled = true
}
