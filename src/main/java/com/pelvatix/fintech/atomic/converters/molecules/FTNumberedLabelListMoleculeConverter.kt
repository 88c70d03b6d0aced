/*
 * Builds a numbered label list model from two sources. List entries come straight from the raw
 * JSON through utilConverter, while headline, footers, spacing, number colour, bullet flag and
 * divider come from the parsed transfer object. Entries that utilConverter resolves to null are
 * dropped, so the model list can be shorter than the JSON array.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.FTNumberedLabelListMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNumberedLabelListMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.NumberedListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class FTNumberedLabelListMoleculeConverter : NumberedListMoleculeConverter<FTNumberedLabelListMolecule, FTNumberedLabelListMoleculeModel>() {

    override fun getModel(): FTNumberedLabelListMoleculeModel {
        return FTNumberedLabelListMoleculeModel()
    }

    override fun getModel(jsonObject: JsonObject, transferObject: FTNumberedLabelListMolecule?): FTNumberedLabelListMoleculeModel {
        val model = convert(transferObject)
        // Without a "list" key the model's list is left as convert produced it.
        if (jsonObject.has("list")) {
            val elements = jsonObject.getAsJsonArray("list")
            var list = ArrayList<BaseModel>()
            // For an empty array the range is 0..-1, which is empty, so the loop does not run.
            for (index in 0..(elements.size() - 1)) {
                utilConverter.getMoleculeDirect(elements.get(index).asJsonObject)?.let { list.add(it) }
            }
            model.list = list
        }

        model.headline = LabelAtomConverter().convert(transferObject?.headline)
        model.footers = FTHyperLinkLabelMoleculeConverter().convert(transferObject?.footers)
        model.listTopSpacing = transferObject?.listTopSpacing
        model.listLeftSpacing = transferObject?.listLeftSpacing
        model.numberColor = transferObject?.numberColor
        model.showBulletPointers = transferObject?.showBulletPointers ?: false
        model.divider = LineAtomConverter().convert(transferObject?.divider)

        return model
    }
}
