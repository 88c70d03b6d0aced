/*
 * Builds a SampleTwoMoleculeModel from a molecule's JSON. The inherited left/right parsing
 * supplies both molecules, the name and the common properties, and an optional spacing value is
 * read on top.
 */
package com.pelvatix.neon.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.neon.models.molecules.SampleTwoMoleculeModel
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.LeftRightMoleculeConverter

/**
 * Reads the left/right molecules like LeftRightMoleculeConverter, plus the spacing between them.
 */
class SampleTwoMoleculeConverter : LeftRightMoleculeConverter() {

    fun getSampleTwoMoleculeModel(moleculeObject: JsonObject): SampleTwoMoleculeModel {
        val leftRight = getLeftRightMoleculeModel(moleculeObject)
        val model = SampleTwoMoleculeModel(leftRight.leftMolecule, leftRight.rightMolecule)
        model.moleculeName = leftRight.moleculeName
        model.commonPropModel = leftRight.commonPropModel
        // Spacing is set only when the key holds a primitive, so a JSON object, array or null
        // leaves the model's spacing as constructed.
        if (moleculeObject.has(SPACING) && moleculeObject.get(SPACING).isJsonPrimitive) {
            model.spacing = moleculeObject.get(SPACING).asFloat
        }
        return model
    }

    companion object {
        private const val SPACING = "spacing"
    }
}
