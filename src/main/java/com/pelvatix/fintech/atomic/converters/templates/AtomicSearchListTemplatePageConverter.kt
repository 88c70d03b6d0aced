/*
 * Converts a search-list page. It copies the input delay and three search actions from the
 * transfer page onto the model, then parses the raw JSON again for the list template.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicSearchListTemplatePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicSearchListPage
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.assemblers.templates.ListTemplateConverter

class AtomicSearchListTemplatePageConverter:
    AtomicBasePageConverter<AtomicSearchListTemplatePageModel>() {
    override fun convert(
        json: String?,
        templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicSearchListTemplatePageModel {
        // The model label lets the inner apply, whose receiver is the transfer page, assign onto
        // the page model.
        return super.convert(json, templateTransferObject).apply model@{
            (templateTransferObject.page as AtomicSearchListPage).apply {
                // Unqualified names here resolve to the transfer page, so each line copies from
                // the page onto the labelled model.
                this@model.inputDelay = inputDelay
                this@model.searchAction = ActionConverter().convertNullableAction(searchAction)
                this@model.searchDoneAction = ActionConverter().convertNullableAction(searchDoneAction)
                this@model.searchEmptyAction = ActionConverter().convertNullableAction(searchEmptyAction)
            }
            // The list template is read from the raw string rather than the transfer object; a
            // null json throws at !!.
            this.listTemplate = ListTemplateConverter().getListTemplateModel(json!!)
        }
    }

    override fun getModel(): AtomicSearchListTemplatePageModel =
        AtomicSearchListTemplatePageModel()
}
