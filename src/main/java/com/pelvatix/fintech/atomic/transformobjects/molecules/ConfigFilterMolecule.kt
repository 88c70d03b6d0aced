/*
 * Holds the list read from the filterItems key, which stays null rather than empty when the key is
 * missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

data class ConfigFilterMolecule(
    @SerializedName("filterItems") var filterItems : List<ConfigFilterItem>? = null ) : BaseTransferObject() {}
