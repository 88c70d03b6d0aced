/*
 * Builds a CornerLabelsMoleculeModel from JSON. Gson first parses the object into a
 * CornerLabelsMolecule, then convert maps each of the four corner labels with its own
 * LabelAtomConverter. The central molecule is then attached from the same JSON object. The String
 * overload first extracts the cornerLabels object from a raw response and then delegates to the
 * JsonObject overload.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CornerLabelsMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CornerLabelsMolecule

open class CornerLabelsMoleculeConverter :
    BaseAtomicConverter<CornerLabelsMolecule, CornerLabelsMoleculeModel>() {
    private val utilConverter = DynamicMoleculeConverterUtil()

    override fun getModel(): CornerLabelsMoleculeModel {
        return CornerLabelsMoleculeModel()
    }

    override fun convert(transferObject: CornerLabelsMolecule?): CornerLabelsMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.topLeftLabel = LabelAtomConverter().convert(it.topLeftLabel)
            // On the transfer object this field is spelled topRightlabel, with a lowercase l.
            model.topRightLabel = LabelAtomConverter().convert(it.topRightlabel)
            model.bottomLeftLabel = LabelAtomConverter().convert(it.bottomLeftLabel)
            model.bottomRightLabel = LabelAtomConverter().convert(it.bottomRightLabel)
        }
        return model
    }

    fun getCornerLabels(jsonObject: JsonObject): CornerLabelsMoleculeModel {
        val model = convert(MoleculeModelFactory.GSON.fromJson(jsonObject, CornerLabelsMolecule::class.java))
        BaseModel()
        // The molecule is read from the original JsonObject, not from the parsed transfer object.
        model.molecule = utilConverter.getMolecule(jsonObject)
        return model
    }

    fun getCornerLabels(jsonResponse: String): CornerLabelsMoleculeModel? {
        val jsonObject = utilConverter.getObject(jsonResponse, "cornerLabels")
        // When getObject yields null, the result is null rather than an empty model.
        jsonObject?.let {
            return getCornerLabels(it)
        }
        return null
    }
}
