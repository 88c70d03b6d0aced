/*
 * Keeps the group section list response building and swaps only the page converter for the paged
 * one.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel

class AtomicMoleculePagedGroupSectionListTemplateConverter: AtomicMoleculeGroupSectionListTemplateConverter() {

    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        return AtomicMoleculePagedGroupSectionListTemplatePageConverter() as AtomicBasePageConverter<T>
    }
}
