/*
 * Inherits all response building from AtomicMoleculeStackConverter and only swaps in the
 * background-image stack page converter.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel

class AtomicMoleculeBgImageStackTemplateConverter : AtomicMoleculeStackConverter() {

    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T>{
        return AtomicMoleculeBgImageStackTemplatePageConverter() as AtomicBasePageConverter<T>
    }
}
