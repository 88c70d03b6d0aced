/*
 * Converts a section-list page in two passes over the same JSON. super.convert builds the page
 * model, with getModel supplying a fresh instance, and the raw string is then parsed again for the
 * section list template.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeSectionListTemplatePageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.cybemex.hss.myverizon.atomic.assemblers.templates.SectionListTemplateConverter

class AtomicMoleculeSectionListTemplatePageConverter:
    AtomicBasePageConverter<AtomicMoleculeSectionListTemplatePageModel>() {
    override fun convert(
        json: String?,
        templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicMoleculeSectionListTemplatePageModel {
        return super.convert(json, templateTransferObject).apply {
            // json is declared nullable but must not be null: a null string throws at !! after
            // super.convert has already run.
            this.listTemplate = SectionListTemplateConverter().getSectionListTemplateModel(json!!)
        }
    }

    override fun getModel(): AtomicMoleculeSectionListTemplatePageModel =
        AtomicMoleculeSectionListTemplatePageModel()
}
