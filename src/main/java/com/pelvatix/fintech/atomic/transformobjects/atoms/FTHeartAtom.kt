/*
 * Gson model that adds a nullable border colour string, read from the borderColor key, to
 * HeartAtom.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.HeartAtom

class FTHeartAtom : HeartAtom() {
    @SerializedName("borderColor")
    var borderColor: String? = null
}
