/*
 * Holds a headline and a body, each a SwapMDNLabelAtom, plus a style string, all nullable and
 * filled by Gson; the other molecules here embed it as their headlineBody part.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.SwapMDNLabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadlineBodyMolecule : BaseTransferObject() {

    @SerializedName("body")
    var body: SwapMDNLabelAtom?= null

    @SerializedName("headline")
    var headline: SwapMDNLabelAtom?= null

    /**
     * Kept as a raw string; nothing here checks its value.
     */
    @SerializedName("style")
    var style: String?= null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
