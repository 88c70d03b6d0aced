/*
 * Builds an AtomicMoleculeStackPageModel for the background-image stack template. First the base
 * page conversion runs, then BgImageStackTemplateConverter parses the raw page JSON into
 * stackTemplateModel.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate

class AtomicMoleculeBgImageStackTemplatePageConverter : AtomicBasePageConverter<AtomicMoleculeStackPageModel>() {

    override fun getModel(): AtomicMoleculeStackPageModel {
        return AtomicMoleculeStackPageModel()
    }

    override fun convert(
            json: String?,
            templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicMoleculeStackPageModel {
        val tempModel = super.convert(json, templateTransferObject)
        val stackConverter = BgImageStackTemplateConverter()
        // The !! makes a null json throw, so this converter requires the page JSON even though the
        // base conversion accepts null.
        tempModel.stackTemplateModel = stackConverter.getStackTemplateModel(json!!)
        return tempModel

    }
}
