/*
 * Converts an object with optional "leftMolecule" and "rightMolecule" keys into a
 * LeftRightMoleculeModel. A missing key leaves that side at the model's default. Unlike
 * HorizontalMoleculeConverter, it sets no alignment or percent on either side, and it reads the
 * name and common properties from the outer object.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightMoleculeModel

open class LeftRightMoleculeConverter {

    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getLeftRightMoleculeModel(moleculeObject: JsonObject): LeftRightMoleculeModel {
        val model = LeftRightMoleculeModel()
        // getAsJsonObject casts the value and throws if it is not a JSON object.
        if (moleculeObject.has(LEFT_MOLECULE)) {
            model.leftMolecule = utilConverter.getMoleculeDirect(
                moleculeObject.getAsJsonObject(LEFT_MOLECULE)
            )
        }

        if (moleculeObject.has(RIGHT_MOLECULE)) {
            model.rightMolecule = utilConverter.getMoleculeDirect(
                moleculeObject.getAsJsonObject(RIGHT_MOLECULE)
            )
        }

        model.moleculeName = utilConverter.getMoleculeName(moleculeObject)
        model.commonPropModel = utilConverter.getCommonPropModel(moleculeObject)
        return model
    }

    companion object {
        private const val LEFT_MOLECULE: String = "leftMolecule"
        private const val RIGHT_MOLECULE: String = "rightMolecule"
    }
}
