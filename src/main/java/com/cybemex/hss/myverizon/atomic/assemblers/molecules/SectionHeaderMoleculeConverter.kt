/*
 * Builds a SectionHeaderMoleculeModel from raw JSON. Gson maps the object onto the transfer class
 * and the inherited conversion fills the model. Then the nested molecule is resolved from the same
 * JSON by the inherited utilConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.SectionHeaderMolecule

open class SectionHeaderMoleculeConverter : HeaderBaseMoleculeConverter<SectionHeaderMolecule, SectionHeaderMoleculeModel>() {

    override fun getModel(): SectionHeaderMoleculeModel {
        return SectionHeaderMoleculeModel()
    }

    fun getSectionHeaderModel(jsonObject: JsonObject): SectionHeaderMoleculeModel {
        val testClass = MoleculeModelFactory.GSON.fromJson(jsonObject, SectionHeaderMolecule::class.java)
        return convert(testClass).apply {
            molecule = utilConverter.getMolecule(jsonObject)
            // Only a missing background color is replaced with "white"; an explicit color from the
            // response is kept.
            if (commonPropModel.backgroundColor == null)
            {
                commonPropModel.backgroundColor = "white"
            }
        }
    }

}
