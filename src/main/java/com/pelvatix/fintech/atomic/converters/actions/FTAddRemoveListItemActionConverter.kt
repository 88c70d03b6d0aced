/*
 * Builds an FTAddRemoveListItemActionModel from its transfer object by copying the section and
 * index. It then turns the optional raw JSON molecule into a delegate model through the
 * group-section list template converter. The base conversion runs first and its result is cast to
 * the model type from getModel.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.converters.templates.view.GroupSectionListTemplateViewConverter
import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveListItemActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FTAddRemoveListItemAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTAddRemoveListItemActionConverter:ActionConverter() {

    override fun getModel(): ActionModel = FTAddRemoveListItemActionModel()
    override fun getTransformObject(): Class<Action> = FTAddRemoveListItemAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTAddRemoveListItemActionModel
        if(transferObject is FTAddRemoveListItemAction){
            model.section = transferObject.section
            model.index = transferObject.index
            val molecule: JsonObject? = transferObject.molecule
            if (molecule != null) {
                // A new template converter is created for each call. When the molecule is absent,
                // model.molecule is not assigned at all, so it keeps whatever the model already
                // held.
                model.molecule = GroupSectionListTemplateViewConverter().getDelegateModel(molecule)
            }
        }
        return  model
    }
}
