/*
 * Holds an H1 landing-page header parsed by Gson: headline, second headline, sub-headline and body
 * labels, a two-button group and a text link.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH1LandingPageHeaderMolecule : HeaderBaseMolecule() {

    /**
     * Every property here is lateinit, so reading one whose key was absent or null in the JSON
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("body")
    lateinit var body: LabelAtom

    @SerializedName("buttons")
    lateinit var buttons: TwoButtonMolecule

    @SerializedName("headline")
    lateinit var headline: LabelAtom

    @SerializedName("headline2")
    lateinit var headline2: LabelAtom

    @SerializedName("subHeadline")
    lateinit var subHeadline: LabelAtom

    /**
     * The JSON key is link, but Kotlin code reads it as textLink; only the annotation value ties
     * the two together.
     */
    @SerializedName("link")
    lateinit var textLink: ButtonAtom


    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }



}
