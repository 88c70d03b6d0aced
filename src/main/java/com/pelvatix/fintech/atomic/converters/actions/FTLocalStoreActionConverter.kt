/*
 * Converts an FTLocalStoreAction into a model whose localStores list holds one converted
 * LocalDataStoreItemModel per incoming store entry. The base conversion runs first, and its result
 * must be the FTLocalStoreActionModel supplied by getModel for the cast to succeed.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.converters.behaviors.LocalDataStoreItemConverter
import com.pelvatix.fintech.atomic.models.actions.FTLocalStoreActionModel
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreItemModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FTLocalStoreAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTLocalStoreActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = FTLocalStoreActionModel()
    override fun getTransformObject(): Class<Action> = FTLocalStoreAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTLocalStoreActionModel
        if(transferObject is FTLocalStoreAction){
            val action = transferObject
            // The list is built fresh, so a null localStores on the input yields an empty list on
            // the model rather than null.
            val models = mutableListOf<LocalDataStoreItemModel>()
            action.localStores?.forEach {
                // Each entry goes through a new LocalDataStoreItemConverter and keeps its
                // position. For example, three stores in give three models in the same order.
                models.add(LocalDataStoreItemConverter().convert(it))
            }
            model.localStores = models
        }
        return  model
    }
}
