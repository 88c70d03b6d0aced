/*
 * Gson-mapped link with a required title, an enabled flag, optional colors for the enabled and
 * disabled states, and an optional action.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class CaretLinkMolecule : BaseTransferObject() {
    /**
     * Must be present in the JSON, since reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("title")
    lateinit var title: String

    /**
     * Stays true when the key is omitted, because Gson only overwrites keys that appear.
     */
    @SerializedName("enabled")
    var enabled = true

    @SerializedName("disabledColor")
    var disabledColor: String? = null

    @SerializedName("enabledColor")
    var enabledColor: String? = null

    @SerializedName("action")
    var action: Action? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
