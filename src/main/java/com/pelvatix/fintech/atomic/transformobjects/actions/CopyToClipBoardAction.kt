/*
 * Gson-mapped action holding the text read from the JSON key clipBoardText, null when absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class CopyToClipBoardAction: Action() {

    @SerializedName("clipBoardText")
    var clipBoardText: String? = null
}
