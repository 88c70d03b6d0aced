/*
 * Maps one JSON object onto nullable fields, and ButtonAtom keeps a list of these under its
 * "attributes" key. Every field stays null when its key is missing, and the action is read through
 * ActionDeserializer.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import org.apache.commons.lang3.builder.ToStringBuilder

open class AttributeStyle {

    /**
     * The JSON key here is "URL" and the key for fontStyle is "style". Renaming either property
     * keeps the wire format, but changing the annotation breaks it.
     */
    @SerializedName("URL")
    var imageURL: String? = null

    @JsonAdapter(value = ActionDeserializer::class)
    @SerializedName("action")
    var action: Action? = null

    @SerializedName("actionType")
    var actionType: String? = null

    @SerializedName("location")
    var location: Int? = null

    @SerializedName("length")
    var length: Int? = null

    @SerializedName("style")
    var fontStyle: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("textColor")
    var textColor: String? = null

    @SerializedName("size")
    var size: Int? = null

    @SerializedName("tintColor")
    var tintColor: String? = null

    @SerializedName("pageType")
    var pageType: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Fields are read by reflection, so fields added later appear in the output without editing
     * this.
     */
    override fun toString(): String =
            ToStringBuilder.reflectionToString(this)


}
