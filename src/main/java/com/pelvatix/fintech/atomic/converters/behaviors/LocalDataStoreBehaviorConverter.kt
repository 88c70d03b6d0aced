/*
 * Converts a LocalDataStoreBehavior into its model, turning each local store entry into an item
 * model with LocalDataStoreItemConverter and keeping their order.
 */
package com.pelvatix.fintech.atomic.converters.behaviors

import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreBehaviorModel
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreItemModel
import com.pelvatix.fintech.atomic.transformobjects.behaviors.LocalDataStoreBehavior
import com.pelvatix.fintech.atomic.transformobjects.behaviors.LocalDataStoreItem
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter

class LocalDataStoreBehaviorConverter : BaseBehaviorConverter<LocalDataStoreBehavior, LocalDataStoreBehaviorModel>() {
    override fun getModel() = LocalDataStoreBehaviorModel()

    override fun convert(transferObject: LocalDataStoreBehavior?): LocalDataStoreBehaviorModel {
        val model = super.convert(transferObject)

        // Null input returns the base model without localStores set.
        if (transferObject == null) return model

        // When localStores is null the model still gets an empty list, not null; a fresh item
        // converter is made for each entry.
        val localStoreList = arrayListOf<LocalDataStoreItemModel>()
        transferObject.localStores?.forEach { item: LocalDataStoreItem ->
            localStoreList.add(LocalDataStoreItemConverter().convert(item))
        }
        model.localStores = localStoreList

        return model
    }
}
