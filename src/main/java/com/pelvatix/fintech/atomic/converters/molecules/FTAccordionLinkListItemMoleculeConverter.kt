package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionLinkListItemMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTAccordionLinkListItemMolecule

/**
 * A Converter to extract [FTAccordionLinkListItemMoleculeModel] object from [FTAccordionLinkListItemMolecule]
 */
open class FTAccordionLinkListItemMoleculeConverter : FTAccordionListItemMoleculeConverter() {

    /**
     * A [Model] class to populate view.
     */
    override fun getModel() = FTAccordionLinkListItemMoleculeModel()

    /**
     * A convert method to transform [FTAccordionLinkListItemMolecule] to [FTAccordionLinkListItemMoleculeModel] object
     * and [JsonObject] to [FTAccordionLinkListItemMoleculeModel]
     */
    fun convert(transferObject: FTAccordionLinkListItemMolecule?, jsonObject: JsonObject) =
            (super.convert(transferObject, jsonObject) as FTAccordionLinkListItemMoleculeModel)
            .apply {
                // With a null transfer object, both titles are set to null instead of being left
                // at their defaults.
                expandTitle = transferObject?.expandTitle
                collapseTitle = transferObject?.collapseTitle
            }
}
