package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * @description Use this molecule to provide hypertext to your text
 * @param text - the basic label atom. This is required. The links will get appended to this original text.
 * @param links - the full list of hypertext links. The font style will be same as font style of text. To change, add font style in text
 */
class FTHyperLinkLabelMolecule : BaseTransferObject() {
    /**
     * Nullable in the type, although the links are appended to this text.
     */
    @SerializedName("text")
    var text: LabelAtom? = null

    @SerializedName("links")
    var links: List<Links>? = null

    @SerializedName("fontStyle")
    var fontStyle: String? = null

    /**
     * One hypertext link. Each link has its own text, style and action.
     */
    class Links : BaseTransferObject() {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("textColor")
        var textColor: String? = null

        /**
         * Nullable. When absent, no size is set for this link.
         */
        @SerializedName("fontSize")
        var fontSize: Int? = null

        /**
         * Non-null with a default of false. A missing or null JSON value leaves it false, because
         * Gson skips nulls for primitive fields.
         */
        @SerializedName("isBold")
        var isBold: Boolean = false

        /**
         * Parsed through ActionDeserializer, as in the other molecules.
         */
        @JsonAdapter(ActionDeserializer::class)
        @SerializedName("action")
        var action: Action? = null
    }
}
