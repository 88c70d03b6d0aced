/*
 * Eyebrow, title and subtitle labels with layout hints, parsed by Gson. Alignment and style keep
 * their defaults when their keys are absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

open class TitleLockupMolecule : BaseTransferObject() {
    @SerializedName("eyebrow")
    var eyebrow: LabelAtom? = null

    @SerializedName("title")
    var title: LabelAtom? = null

    @SerializedName("subTitle")
    var subtitle: LabelAtom? = null

    /**
     * Reads the JSON key "type", not "subtitleType".
     */
    @SerializedName("type")
    var subtitleType: String? = null

    /**
     * "primary" survives only when the key is missing; an explicit JSON null overwrites it with
     * null.
     */
    @SerializedName("alignment")
    var alignment: String? = "primary"

    @SerializedName("style")
    var style: String? = "large"

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
