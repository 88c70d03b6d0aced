/*
 * Holds the data for one carousel card: a round-background badge image, title, description and
 * date labels, a tap action and an accessibility suffix. Gson fills each field from the JSON key
 * named in its annotation, and a missing key leaves that field null.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTCarouselCardMolecule : BaseTransferObject() {

    @SerializedName("image")
    var image: FTBadgeImageWithRoundBgMolecule? = null

    @SerializedName("title")
    var title: LabelAtom? = null

    @SerializedName("description")
    var description: LabelAtom? = null

    @SerializedName("date")
    var date: LabelAtom? = null

    /**
     * The action is read through ActionDeserializer rather than Gson's default mapping, so the
     * JSON shape of the action decides which Action is built.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName("cardAction")
    var cardAction: Action? = null

    /**
     * A plain string, not a LabelAtom.
     */
    @SerializedName("accessibilitySuffix")
    var accessibilitySuffix: String? = null
}
