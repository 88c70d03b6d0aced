/*
 * Converts a search action by running the open-local-template conversion first, then adding the
 * overlay template type and adjusting pageType.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.SearchActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.SearchAction
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class SearchActionConverter : OpenLocalTemplateActionConverter() {
    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as SearchActionModel
        if (transferObject is SearchAction) {
            val action = transferObject as SearchAction
            model.searchOverlayTemplateType = action.searchOverlayTemplateType
            // The transfer object's own pageType is checked, not the model's: with pageType empty,
            // templatePageType "list" and templateName "search", the parent sets "list" and this
            // line replaces it with "search".
            if (action.pageType.isNullOrEmpty()) {
                model.pageType = model.templateName
            }
        }
        return model;
    }

    override fun getModel(): ActionModel {
        return SearchActionModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return SearchAction::class.java as Class<Action>
    }
}
