/*
 * Gson-mapped action whose JSON key list becomes a list of LocalDataStoreItem objects in the field
 * localStores.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.behaviors.LocalDataStoreItem
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTLocalStoreAction: Action() {

    @SerializedName("list")
    var localStores: List<LocalDataStoreItem>? = null
}
