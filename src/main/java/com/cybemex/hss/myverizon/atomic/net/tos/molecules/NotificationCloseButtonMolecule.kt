/*
 * Carries the action and color for a notification's close button. Both are nullable, so either key
 * may be missing from the JSON, and toString prints every field by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/***
 * NotificationCloseButtonMolecule
 * {
"molecule":"NotificationCloseButton",
"action":{ Action Object }
"color":{ THEMED COLOR NAME }
}
 * */
open class NotificationCloseButtonMolecule : BaseTransferObject() {
    @SerializedName("action")
    var action: Action? = null


    @SerializedName("color")
    var color: String? = null

    /**
     * The reflective output lists each field name with its value and shows null ones as <null>.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
