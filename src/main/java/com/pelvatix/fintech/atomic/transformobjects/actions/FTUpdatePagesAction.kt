/*
 * Gson-mapped action listing pages as plain strings, null when the pages key is absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTUpdatePagesAction: Action() {

    @SerializedName("pages")
    var pages: List<String>? = null
}
