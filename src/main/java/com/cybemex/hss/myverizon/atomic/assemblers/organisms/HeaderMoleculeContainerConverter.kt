/*
 * Builds the header container model from a JSON response. getHeader picks out the "header" object
 * and returns null when none is found. getHeaderModel fills the molecule, a line atom, the name
 * and the common properties. Unlike the footer converter, it writes no global alignment.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel

open class HeaderMoleculeContainerConverter {
    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getHeader(jsonResponse: String): HeaderMoleculeContainerModel? {
        val jsonObject = utilConverter.getObject(jsonResponse, "header")

        return if(jsonObject != null) getHeaderModel(jsonObject) else null
    }

    fun getHeaderModel(headerMoleculeObject: JsonObject): HeaderMoleculeContainerModel {
        val model = HeaderMoleculeContainerModel()
        //Molecule Container Properties
        model?.molecule = utilConverter.getMolecule(headerMoleculeObject)
        model?.lineAtomModel = utilConverter.getLine(headerMoleculeObject)
        model?.moleculeName = utilConverter.getMoleculeName(headerMoleculeObject)
        val commonPropModel = utilConverter.getCommonPropModel(headerMoleculeObject)
        // Margin flags default to true here; only an explicit false stays false.
        if(commonPropModel.useVerticalMargins != false) {
            commonPropModel.useVerticalMargins = true
        }
        if(commonPropModel.useHorizontalMargins != false) {
            commonPropModel.useHorizontalMargins = true
        }
        model?.commonPropModel = commonPropModel
        return model
    }
}
