/*
 * Builds the group section list page model. The base page conversion runs first, then a view
 * converter parses the raw JSON into listTemplate. getSectionListConverter is the single hook a
 * subclass overrides to change how the list is parsed while keeping the same page model type.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.templates.view.GroupSectionListTemplateViewConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplatePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate

open class AtomicMoleculeGroupSectionListTemplatePageConverter : AtomicBasePageConverter<AtomicMoleculeGroupSectionListTemplatePageModel>() {

    override fun getModel(): AtomicMoleculeGroupSectionListTemplatePageModel {
        return AtomicMoleculeGroupSectionListTemplatePageModel()
    }

    override fun convert(
        json: String?,
        templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicMoleculeGroupSectionListTemplatePageModel {
        val tempModel = super.convert(json, templateTransferObject)
        val sectionListConverter = getSectionListConverter()
        // The !! makes a null json throw before the section list is parsed.
        tempModel.listTemplate = sectionListConverter.getSectionListTemplateModel(json!!)
        return tempModel

    }

    /**
     * A new converter is created on every conversion, so no parsing state is carried between
     * pages.
     */
    open fun getSectionListConverter(): GroupSectionListTemplateViewConverter {
        return GroupSectionListTemplateViewConverter()
    }
}
