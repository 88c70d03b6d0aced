/*
 * Converts a template-download action into TemplateDownloadActionModel by building its nested
 * downloadAction into a model through MoleculeModelFactory; OpenLocalTemplateActionConverter casts
 * factory results for its templateDownload field to this model type.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.TemplateDownloadActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.TemplateDownloadAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class TemplateDownloadActionConverter : ActionConverter() {

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as TemplateDownloadActionModel
        if (transferObject is TemplateDownloadAction) {
            val action = transferObject as TemplateDownloadAction
            // The factory is called with the "action" key and a null second argument; a null
            // result stays null, and a result that isn't an ActionModel throws ClassCastException.
            model.downloadAction = (
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    action.downloadAction
                ) as ActionModel?
            )
        }
        return model;
    }

    override fun getModel(): ActionModel {
        return TemplateDownloadActionModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return TemplateDownloadAction::class.java as Class<Action>
    }
}
