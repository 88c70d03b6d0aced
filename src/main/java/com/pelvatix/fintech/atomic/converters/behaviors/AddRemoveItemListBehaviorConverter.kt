/*
 * Converts an AddRemoveItemListBehavior transfer object into its model only through the base
 * behavior converter, which fills the instance supplied by getModel; no fields of its own are
 * copied.
 */
package com.pelvatix.fintech.atomic.converters.behaviors

import com.pelvatix.fintech.atomic.models.behaviors.AddRemoveItemListBehaviorModel
import com.pelvatix.fintech.atomic.transformobjects.behaviors.AddRemoveItemListBehavior
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter

class AddRemoveItemListBehaviorConverter : BaseBehaviorConverter<AddRemoveItemListBehavior, AddRemoveItemListBehaviorModel>() {

    override fun getModel() = AddRemoveItemListBehaviorModel()

    override fun convert(transferObject: AddRemoveItemListBehavior?): AddRemoveItemListBehaviorModel {
        val model = super.convert(transferObject)
        return model
    }
}
