/*
 * Gson model adding nullable type and packageName strings to ImageAtom, each null when its JSON
 * key is absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom

class FTImageAtom : ImageAtom() {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("packageName")
    var packageName: String? = null
}
