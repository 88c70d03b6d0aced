/*
 * Turns a tile-grid transfer object into its model, filling each nested headline, link and
 * scan-card field through that field's own converter. The grid list is built from the raw JSON
 * object rather than the transfer object. convert lets the base converter create the model first,
 * then fills the nested fields only when the transfer object is non-null. parseGrid hands each
 * grid entry to one shared DynamicMoleculeConverterUtil, which turns it into a BaseModel.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.TileGridMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.TileGridMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class TileGridMoleculeConverter : BaseAtomicConverter<TileGridMolecule, TileGridMoleculeModel>() {

    private val grid_KEY = "grid"
    /**
     * One instance is created with the converter and reused for every grid entry on every call.
     */
    private val dynamicConverter = DynamicMoleculeConverterUtil()

    override fun getModel(): TileGridMoleculeModel {
        return TileGridMoleculeModel()
    }

    /**
     * A missing "grid" key gives an empty list. Entries that are not JSON objects, or for which
     * the dynamic converter returns null, are skipped, so [object, "x", object] yields at most two
     * models in their original order. A "grid" value that is not an array makes asJsonArray throw.
     */
    private fun parseGrid(jsonObject: JsonObject): List<BaseModel> {
        val tempGridModels = mutableListOf<BaseModel>()
        if (jsonObject.has(grid_KEY)) {
            val items = jsonObject.get(grid_KEY).asJsonArray
            items.forEach { gridItem ->
                if (gridItem.isJsonObject) {
                    val groupItemObject = dynamicConverter.getMoleculeDirect(gridItem.asJsonObject)
                    if (groupItemObject != null) {
                        tempGridModels.add(groupItemObject)
                    }
                }
            }
        }
        // Returns a read-only copy, so callers cannot add to the working list.
        return tempGridModels.toList()
    }

    /**
     * The raw JSON travels with the transfer object because grid items are read from it, not from
     * tileGridMolecule. With a null transfer object, the model from super.convert comes back with
     * none of these fields set, grid included.
     */
    fun convert(transferObject: TileGridMolecule?, jsonObject: JsonObject): TileGridMoleculeModel {
        val tileGridMoleculeModel = super.convert(transferObject)
        transferObject?.let { tileGridMolecule ->
            tileGridMoleculeModel.titleHB = HeadlineBodyMoleculeConverter().convert(tileGridMolecule.titleHB)
            tileGridMoleculeModel.filterLink = LinkAtomConverter().convert(tileGridMolecule.filterLink)
            tileGridMoleculeModel.showMoreLink = LinkAtomConverter().convert(tileGridMolecule.showMoreLink)
            tileGridMoleculeModel.showLessLink = LinkAtomConverter().convert(tileGridMolecule.showLessLink)
            tileGridMoleculeModel.scanCard = FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeConverter<com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMolecule, com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeModel>().convert(tileGridMolecule.scanCard)
            tileGridMoleculeModel.grid = parseGrid(jsonObject)
            // rowHeight keeps the model's default unless the transfer object supplies a value.
            tileGridMolecule.rowHeight?.let {number->
                tileGridMoleculeModel.rowHeight = number.toInt()
            }
        }
        return tileGridMoleculeModel
    }
}
