/*
 * Builds the list page model. The base page conversion runs first, then ListTemplateConverter
 * parses the raw page JSON into listTemplate.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.cybemex.hss.myverizon.atomic.assemblers.templates.ListTemplateConverter

class AtomicMoleculeListTemplatePageConverter : AtomicBasePageConverter<AtomicMoleculeListTemplatePageModel>() {

    override fun getModel(): AtomicMoleculeListTemplatePageModel {
        return AtomicMoleculeListTemplatePageModel()
    }

    override fun convert(
            json: String?,
            templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicMoleculeListTemplatePageModel {
        val tempModel = super.convert(json, templateTransferObject)
        val listTemplateConverter = ListTemplateConverter()
        // The !! makes a null json throw. The list is read from the JSON string, not from
        // templateTransferObject.
        tempModel.listTemplate = listTemplateConverter.getListTemplateModel(json!!)
        return tempModel
    }
}
