/*
 * Builds a SectionFooterMoleculeModel from raw JSON in two passes. First Gson maps the object onto
 * the transfer class so the inherited conversion can fill the model. Then the nested molecule is
 * resolved from the same JSON by DynamicMoleculeConverterUtil and set on the result.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionFooterMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.SectionFooterMolecule

open class SectionFooterMoleculeConverter : BaseAtomicConverter<SectionFooterMolecule, SectionFooterMoleculeModel>() {
    override fun getModel(): SectionFooterMoleculeModel {
        return SectionFooterMoleculeModel()
    }

    fun getSectionFooterModel(jsonObject: JsonObject): SectionFooterMoleculeModel {
        // A new helper is created on every call, so nothing is kept between calls.
        val converterUtil = DynamicMoleculeConverterUtil()
        val testClass = MoleculeModelFactory.GSON.fromJson(jsonObject, SectionFooterMolecule::class.java);
        return convert(testClass).apply {
            molecule = converterUtil.getMolecule(jsonObject)
        }
    }
}
