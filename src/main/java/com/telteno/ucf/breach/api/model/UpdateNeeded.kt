/*
 * Gson model for a reply holding a single update_needed flag.
 */
package com.telteno.ucf.breach.api.model

import com.google.gson.annotations.SerializedName

data class UpdateNeeded(
    @SerializedName("update_needed")
    var updateNeeded: Boolean
) {
    override fun toString(): String = "onDisableRequested(updateNeeded=$updateNeeded)"
}
