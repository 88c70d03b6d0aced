/*
 * Maps a behavior that names which molecules to replace, listed by id in moleculeIds.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

import com.google.gson.annotations.SerializedName

open class ReplaceMoleculeBehavior : BaseBehavior() {
    @SerializedName("moleculeIds")
    var moleculeIds: List<String>? = null
}
