/*
 * Describes the badge image molecule as Gson reads it from JSON, before the converter turns it
 * into the parcelable model. Every field is nullable and stays null when its key is absent.
 */
package com.pelvatix.fintech.atomic.badge

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTImageAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class FTBadgeImageWithRoundBgMolecule: BaseTransferObject() {
    /**
     * Gson fills this field from either key, mainImage or mainFTImage.
     */
    @SerializedName(value = "mainImage", alternate = ["mainFTImage"])
    var mainImage: FTImageAtom? = null

    @SerializedName(value="badgeImage")
    var badgeImage: ImageAtom?= null

    @SerializedName(value="type")
    var type: String? = null

    @SerializedName(value="backgroundImage")
    var backgroundImage: String? = null

    /**
     * ActionDeserializer builds the action in place of Gson's default reflection.
     */
    @SerializedName(value="action")
    @JsonAdapter(ActionDeserializer::class)
    var action: Action?=null

    @SerializedName("padding")
    var padding: Int? = null

    @SerializedName("mainImageBorderColor")
    var mainImageBorderColor: String? = null

    @SerializedName("mainImageAlpha")
    var mainImageAlpha: Float? = null
}
