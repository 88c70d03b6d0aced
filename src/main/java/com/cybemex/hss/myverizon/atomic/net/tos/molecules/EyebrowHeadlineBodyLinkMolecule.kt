/*
 * Groups eyebrow, headline and body SwapMDNLabelAtom parts with an optional ButtonAtom link. Every
 * field is nullable, so Gson leaves any part missing from the JSON as null, and callers must check
 * each one.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.SwapMDNLabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class EyebrowHeadlineBodyLinkMolecule : BaseTransferObject() {

    @SerializedName("eyebrow")
    var eyebrow: SwapMDNLabelAtom? = null

    @SerializedName("headline")
    var headline: SwapMDNLabelAtom? = null

    @SerializedName("body")
    var body: SwapMDNLabelAtom? = null

    @SerializedName("link")
    var link: ButtonAtom? = null
}
