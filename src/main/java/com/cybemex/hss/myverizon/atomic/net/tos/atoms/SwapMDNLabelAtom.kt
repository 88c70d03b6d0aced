/*
 * Label atom with an extra optional mdn string read from JSON. The class is final.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName

class SwapMDNLabelAtom : LabelAtom() {

    @SerializedName("mdn")
    var mdn: String? = null
}
