/*
 * Converts an open-local-template action into its model, copying template name and page type and
 * turning the nested template-download and post actions into models through MoleculeModelFactory.
 * The class is open, and its subclasses call this convert first, then narrow or extend the
 * returned model.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.clientparams.ClientParametersConverter
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.actions.TemplateDownloadActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.OpenLocalTemplateAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class OpenLocalTemplateActionConverter : ActionConverter() {

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = OpenLocalTemplateAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as OpenLocalTemplateActionModel
        if (transferObject is OpenLocalTemplateAction) {
            val action = transferObject as OpenLocalTemplateAction
            model.templateName = action.templateName
            // pageType prefers templatePageType and falls back to templateName: with
            // templatePageType null and templateName "home", pageType becomes "home" while
            // templatePageType itself stays null.
            model.pageType = action.templatePageType ?: action.templateName
            model.templatePageType = action.templatePageType
            // The nullable casts let a null factory result pass through; a non-null result of
            // another type throws ClassCastException.
            model.templateDownload = (
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    action.templateDownload
                ) as TemplateDownloadActionModel?
            )
            model.postAction = (
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    action.postAction
                ) as ActionModel?
            )
            ClientParametersConverter.convert(model.requestedClientParametersModel)
        }
        return model
    }

    override fun getModel(): ActionModel {
        return OpenLocalTemplateActionModel()
    }
}
