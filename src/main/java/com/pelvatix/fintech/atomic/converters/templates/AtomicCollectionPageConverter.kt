/*
 * Builds the collection page model in two steps. First the base page conversion runs, then
 * CollectionTemplateConverter parses the full page JSON separately into collectionTemplateModel.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.models.templates.AtomicCollectionPageModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.cybemex.hss.myverizon.atomic.assemblers.templates.CollectionTemplateConverter

class AtomicCollectionPageConverter : AtomicBasePageConverter<AtomicCollectionPageModel>() {

    override fun getModel(): AtomicCollectionPageModel {
        return AtomicCollectionPageModel()
    }

    override fun convert(
            json: String?,
            templateTransferObject: AtomicMoleculeBaseTemplate
    ): AtomicCollectionPageModel {
        val tempModel = super.convert(json, templateTransferObject)
        val sectionListConverter = CollectionTemplateConverter()
        // The !! makes a null json throw before any collection parsing. The converter reads the
        // raw JSON string, not templateTransferObject.
        tempModel.collectionTemplateModel = sectionListConverter.getCollectionTemplateModel(json!!)
        return tempModel

    }
}
