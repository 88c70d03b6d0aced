/*
 * Reads a behavior whose JSON "list" holds LocalDataStoreItem entries. localStores stays null when
 * that key is missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.behaviors

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

class LocalDataStoreBehavior: BaseBehavior() {
    @SerializedName("list")
    var localStores:List<LocalDataStoreItem>? = null
}
