/*
 * Describes a row of overlapping round images, with settings for the count shown, outline colour,
 * background, fallback image and an extra right-hand label. Gson fills each field by its JSON key,
 * and missing keys leave them null.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTHorizontalStackedOverlappedRoundImagesMolecule : BaseTransferObject() {
    @SerializedName("roundImageNames")
    var roundImageNames: List<String>? = null

    @SerializedName("roundFTImagePackageNames")
    var roundFTImagePackageNames: List<String>? = null

    /**
     * Nullable, so a missing key is not the same as zero.
     */
    @SerializedName("noOfImagesToDisplay")
    var noOfImagesToDisplay: Int? = null

    @SerializedName("outlineCircleColor")
    var outlineCircleColor: String? = null

    @SerializedName("backgroundImage")
    var backgroundImage: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("fallbackImage")
    var fallbackImage: String? = null

    @SerializedName("additionalRightLabel")
    var additionalRightLabel: LabelAtom? = null

    /**
     * The field starts as false, so when the key is missing Gson keeps false, but an explicit JSON
     * null still sets it to null.
     */
    @SerializedName("useCenterGravity")
    var useCenterGravity: Boolean? = false
}
