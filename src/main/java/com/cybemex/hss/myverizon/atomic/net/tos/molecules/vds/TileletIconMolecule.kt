/*
 * Binds three string properties of a JSON object by key, each null when its key is missing;
 * toString reflects over all of them, inherited fields included.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules.vds

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class TileletIconMolecule : BaseTransferObject() {

    @SerializedName("name")
    var name : String? = null

    @SerializedName("surface")
    var surface : String? = null

    @SerializedName("size")
    var size : String? = null

    override fun toString() : String {
        return ToStringBuilder.reflectionToString(this)
    }
}
