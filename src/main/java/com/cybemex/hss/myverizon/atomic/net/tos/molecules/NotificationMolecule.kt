/*
 * Describes a notification banner: its texts, buttons, the pages it applies to, its collapse
 * behaviour and its polling settings, all read by Gson from the JSON keys named on each field.
 * Every field either has an initial value or is nullable, so keys missing from the payload leave
 * those initial values in place.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/***
 * NotificationMolecule
 * {
"collapseTime":{"INT
"pages":{["LIST OR CONTROLLER ACTION NAMES"]},
"button":{ BUTTON ATOM },
"closeButton":{ NOTIFICATION CLOSE BUTTON },
"headline":{ Atom Label },
"body":{ Atom Label },
"initiallyCollapsed":{ "BOOL },
"topLabel":{ Atom Label },
"alwaysShowTopLabel":{ "BOOL },
"topAction":{ Action },
"pollingInterval":{ "INT },
"pollingPageType":{ "STRING },
}
 * */
open class NotificationMolecule : BaseTransferObject() {
    @SerializedName("molecule")
    var notificationMolecule: NotificationMolecule? = null

    /**
     * Stays 5 when the JSON omits collapseTime, because the initializer runs in the constructor
     * before Gson fills fields.
     */
    @SerializedName("collapseTime")
    var collapseTime: Int = 5

    /**
     * Null rather than empty when the key is absent, so callers must null-check before iterating.
     */
    @SerializedName("pages")
    var pages : List<String>? =null

    @SerializedName("button")
    var button: ButtonAtom? = null

    @SerializedName("closeButton")
    var closeButton: NotificationCloseButtonMolecule? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    @SerializedName("initiallyCollapsed")
    var initiallyCollapsed : Boolean = false


    @SerializedName("topLabel")
    var topLabel : LabelAtom? = null

    @SerializedName("alwaysShowTopLabel")
    var alwaysShowTopLabel : Boolean = false

    @SerializedName("topAction")
    var topAction : Action? = null

    /**
     * Defaults to 0 when absent.
     */
    @SerializedName("pollingInterval")
    var pollingInterval : Int = 0

    @SerializedName("pollingPageType")
    var pollingPageType : String? = null

    /**
     * Lists every field reflectively; a nested closeButton prints through its own reflective
     * toString.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
