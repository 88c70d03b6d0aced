/*
 * Holds the same three SwapMDNLabelAtom parts as EyebrowHeadlineBodyLinkMolecule but no link, plus
 * alignment and style strings.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.SwapMDNLabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class EyebrowHeadlineBodyMolecule : BaseTransferObject() {

    @SerializedName("eyebrow")
    var eyebrow: SwapMDNLabelAtom? = null

    @SerializedName("headline")
    var headline: SwapMDNLabelAtom? = null

    @SerializedName("body")
    var body: SwapMDNLabelAtom? = null

    /**
     * Kept as the raw JSON string and not parsed or checked here, so unknown values pass through
     * unchanged.
     */
    @SerializedName("alignment")
    var alignment: String? = null

    @SerializedName("style")
    var style: String? = null
}
