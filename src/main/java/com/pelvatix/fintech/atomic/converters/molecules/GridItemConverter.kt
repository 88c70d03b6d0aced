/*
 * Converts a grid item, either from its transfer object or straight from JSON, into a
 * GridItemModel. The model adds a field key to the card-container fields that
 * FTCardContainerMoleculeConverter fills.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.GridItemModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.molecules.GridItem

class GridItemConverter: FTCardContainerMoleculeConverter<GridItem, GridItemModel>() {

    override fun getModel(): GridItemModel {
        return GridItemModel()
    }

    override fun convert(transferObject: GridItem?): GridItemModel {
        val model = super.convert(transferObject)
        model?.apply {
            this.fieldKey = transferObject?.fieldKey
        }
        return model
    }

    /**
     * Parses the JSON with the supplier's Gson and runs convert on the result. It then sets the
     * nested molecule from the raw JSON through utilConverter.
     */
    override fun getContainerModel(jsonObject: JsonObject): GridItemModel {
        val model = convert(FTModelSupplier.GSON().fromJson(jsonObject, GridItem::class.java))
        model.molecule = utilConverter.getMolecule(jsonObject)
        return model
    }
}
