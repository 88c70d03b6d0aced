/*
 * One page of TabLayoutAtom, holding an optional title and an optional list of DelegateModel
 * entries. Both values are filled only through deserialization because their setters are private.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class TabListMolecules {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("molecules")
    var molecules: List<DelegateModel>? = null
        private set


    override fun toString() = ToStringBuilder.reflectionToString(this)

}
