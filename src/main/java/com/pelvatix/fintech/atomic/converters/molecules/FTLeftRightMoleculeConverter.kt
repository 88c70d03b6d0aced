/*
 * Builds an FTLeftRightMoleculeModel straight from raw Gson JSON rather than from a typed transfer
 * object. One shared DynamicMoleculeConverterUtil resolves the nested molecules, the name, the
 * common properties and the spacing.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTLeftRightMoleculeModel
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil

open class FTLeftRightMoleculeConverter {
    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getFTLeftRightMoleculeModel(moleculeObject: JsonObject): FTLeftRightMoleculeModel{
        val transferModel = FTLeftRightMoleculeModel()

        // Each side is read only when its key is present, so an absent side leaves the model's
        // default in place.
        if(moleculeObject.has("leftMolecule")){
            transferModel.leftMolecule = utilConverter.getMoleculeDirect(moleculeObject.getAsJsonObject("leftMolecule"))
        }
        if(moleculeObject.has("rightMolecule")){
            transferModel.rightMolecule = utilConverter.getMoleculeDirect(moleculeObject.getAsJsonObject("rightMolecule"))
        }

        transferModel.moleculeName = utilConverter.getMoleculeName(moleculeObject)
        transferModel.commonPropModel = utilConverter.getCommonPropModel(moleculeObject)
        // The safe call keeps spacing null when the util returns none.
        transferModel.spacing = utilConverter.getSpacing(moleculeObject)?.toFloat()

        return transferModel
    }

}
