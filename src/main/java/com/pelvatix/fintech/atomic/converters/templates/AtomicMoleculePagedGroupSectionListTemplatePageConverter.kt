/*
 * Keeps all of the group section list page conversion and changes only the view converter that
 * parses listTemplate. The replacement must be a GroupSectionListTemplateViewConverter, since the
 * overridden hook's return type requires it.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.templates.view.GroupSectionListTemplateViewConverter
import com.pelvatix.fintech.atomic.converters.templates.view.PagedGroupSectionListTemplateViewConverter

open class AtomicMoleculePagedGroupSectionListTemplatePageConverter:
    AtomicMoleculeGroupSectionListTemplatePageConverter() {

    override fun getSectionListConverter(): GroupSectionListTemplateViewConverter {
        return PagedGroupSectionListTemplateViewConverter()
    }
}
