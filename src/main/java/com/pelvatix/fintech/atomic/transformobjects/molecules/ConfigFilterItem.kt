/*
 * Adds a type, a text and a parent field key to the CheckboxAtom data, each null until Gson reads
 * its key.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom

data class ConfigFilterItem(
    @SerializedName("type") var type: String? = null,
    @SerializedName("text") var text : String? = null,
    @SerializedName("parentFieldKey") var parentFieldKey : String? = null
) : CheckboxAtom() {}
