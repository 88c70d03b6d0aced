/*
 * Builds the footer container model from a JSON response. getFooter picks out the "footer" object
 * and returns null when none is found; otherwise getFooterModel fills the molecule, the name and
 * the common properties. getFooterModel also writes a horizontal alignment into
 * CommonPropSingleton, so each footer conversion replaces the value left there by the one before
 * it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.utils.CommonPropSingleton

open class FooterMoleculeContainerConverter {
    private val utilConverter = DynamicMoleculeConverterUtil()

    fun getFooter(jsonResponse: String): FooterMoleculeContainerModel? {
        val jsonObject = utilConverter.getObject(jsonResponse, "footer")
        return if(jsonObject != null) getFooterModel(jsonObject) else null
    }

    fun getFooterModel(moleculeObject: JsonObject): FooterMoleculeContainerModel {
        val model = FooterMoleculeContainerModel()
        model?.molecule = utilConverter.getMolecule(moleculeObject)
        model?.moleculeName = utilConverter.getMoleculeName(moleculeObject)
        val commonPropModel = utilConverter.getCommonPropModel(moleculeObject)

        // Only an explicit false is kept for either margin flag; null and true both end as true,
        // so a footer that omits useVerticalMargins gets vertical margins.
        if(commonPropModel.useVerticalMargins != false) {
            commonPropModel.useVerticalMargins = true
        }
        if(commonPropModel.useHorizontalMargins != false) {
            commonPropModel.useHorizontalMargins = true
        }

        model?.commonPropModel = commonPropModel
        // This is shared global state, set as a side effect of building the model rather than
        // stored on it.
        CommonPropSingleton.globalHorizontalAlignment = utilConverter.getHorizontalAlignmentForGlobal(moleculeObject)
        return model

    }
}
