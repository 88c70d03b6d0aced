/*
 * Copies the type, name and value of one LocalDataStoreItem onto a new item model after the base
 * atomic converter has filled the common parts; LocalDataStoreBehaviorConverter calls it once per
 * entry.
 */
package com.pelvatix.fintech.atomic.converters.behaviors

import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreItemModel
import com.pelvatix.fintech.atomic.transformobjects.behaviors.LocalDataStoreItem
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class LocalDataStoreItemConverter : BaseAtomicConverter<LocalDataStoreItem, LocalDataStoreItemModel>() {
    override fun getModel() = LocalDataStoreItemModel()

    override fun convert(transferObject: LocalDataStoreItem?): LocalDataStoreItemModel {
        val model = super.convert(transferObject)

        if (transferObject == null) return model
        model.type = transferObject.type
        model.name = transferObject.name
        model.value = transferObject.value

        return model
    }
}
