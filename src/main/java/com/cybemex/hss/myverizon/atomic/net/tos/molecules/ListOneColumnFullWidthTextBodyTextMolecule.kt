/*
 * Gson-mapped wrapper around one HeadlineBodyMolecule; the lateinit field throws if read when its
 * key was absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListOneColumnFullWidthTextBodyTextMolecule : BaseTransferObject() {
    @SerializedName("headlineBody")
    lateinit var headlineBody: HeadlineBodyMolecule
}
