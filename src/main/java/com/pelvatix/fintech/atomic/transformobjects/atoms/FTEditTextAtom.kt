/*
 * Open Gson model extending EditTextAtom with date bounds and format, text formatting, a tooltip
 * and character-count options. Most fields have private setters, so once Gson has filled them by
 * reflection, code outside this class can only read them.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.converters.atoms.InfotipDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.EditTextAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class FTEditTextAtom : EditTextAtom() {
    @SerializedName("minDate")
    var minDate: String? = null
        private set

    @SerializedName("maxDate")
    var maxDate: String? = null
        private set

    @SerializedName("textFormat")
    var textFormat: String? = null

    @SerializedName("dateFormat")
    var dateFormat: String? = null
        private set

    /**
     * Parsed by InfotipDeserializer and typed only as BaseTransferObject, so callers must cast to
     * a concrete type before reading tooltip fields.
     */
    @SerializedName("tooltip")
    @JsonAdapter(InfotipDeserializer::class)
    var infoTip : BaseTransferObject? = null

    @SerializedName("visibleData")
    var visibleData: List<String>? = null

    /**
     * Both count fields arrive as strings, unlike the Int characterLimit, so they need converting
     * before numeric use.
     */
    @SerializedName("maxCharacterCount")
    var maxCharacterCount: String? = null
        private set

    @SerializedName("stopAtCharacterCount")
    var stopAtCharacterCount: String? = null
        private set

    @SerializedName("addHyphenAfterCount")
    var addHyphenAfterCount: Int? = null

    @SerializedName("characterLimit")
    var characterLimit: Int? = null
        private set

    @SerializedName("characterLimitMessage")
    var characterLimitMessage: String? = null
        private set

    @SerializedName("showCharacterCount")
    var showCharacterCount : Boolean ?= null
        private set

    /**
     * Defaults to false when the key is absent, while showCharacterCount above starts as null.
     */
    @SerializedName("unMaskText")
    var unMaskText : Boolean ?= false

    @SerializedName("restrictUserToCopy")
    var restrictUserToCopy: Boolean? = null
        private set
}
