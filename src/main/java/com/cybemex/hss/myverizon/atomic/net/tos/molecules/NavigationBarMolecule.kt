package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationImageButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * NavigationBarMolecule
 * {
"backButton":{ Navigation Image Button Atom Object },
"hidden":{ BOOL }
"tintColor":{ Color Atom Object }
}
 * **/
open class NavigationBarMolecule : BaseTransferObject() {
    /**
     * title is nullable, so an absent key stays null.
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * The JSON key is "backButton", so renaming this property does not change the wire format.
     */
    @SerializedName("backButton")
    var backImageButton: NavigationImageButtonAtom? = null

    /**
     * Defaults to false, so the bar shows unless the payload sets "hidden" to true.
     */
    @SerializedName("hidden")
    var hidden: Boolean = false

    /**
     *Line
     *The Line object allow for underlines below items on screen, such as the nav bar offers.
     */
    @SerializedName("line")
    var line : LineAtom?=null

    // The tint to be used for Navigation Bar's UI components.
    @SerializedName("tintColor")
    var tintColor: String = "#000000"

    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("translucent")
    var translucent: Boolean = false

    /**
     *Bar Style
     *The style of nav bar to show.
     */
    @SerializedName("style")
    var style: String = "white"

    /**
     * Reflection-based output lists every field, including nested atoms, so it grows with the
     * payload.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
