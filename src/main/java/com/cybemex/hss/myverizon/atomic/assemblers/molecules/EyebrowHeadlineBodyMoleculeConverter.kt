/*
 * Builds an EyebrowHeadlineBodyMoleculeModel from its transfer object. Three labels are resolved
 * through MoleculeModelFactory by molecule name, then the style is copied and the alignment text
 * is mapped onto the Alignment enum.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.EyebrowHeadlineBodyMolecule

open class EyebrowHeadlineBodyMoleculeConverter :
    BaseAtomicConverter<EyebrowHeadlineBodyMolecule, EyebrowHeadlineBodyMoleculeModel>() {

    override fun getModel() = EyebrowHeadlineBodyMoleculeModel()

    override fun convert(transferObject: EyebrowHeadlineBodyMolecule?): EyebrowHeadlineBodyMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            // When a part has no molecule name, or the factory returns something other than a
            // LabelAtomModel, an empty LabelAtomModel is used instead.
            model.eyebrow = transferObject.eyebrow?.moleculeName?.let {
                MoleculeModelFactory.getMoleculeModel(it, transferObject = transferObject.eyebrow)
            } as? LabelAtomModel ?: LabelAtomModel()

            model.headline = transferObject.headline?.moleculeName?.let {
                MoleculeModelFactory.getMoleculeModel(it, transferObject = transferObject.headline)
            } as? LabelAtomModel ?: LabelAtomModel()

            model.body = transferObject.body?.moleculeName?.let {
                MoleculeModelFactory.getMoleculeModel(it, transferObject = transferObject.body)
            } as? LabelAtomModel ?: LabelAtomModel()

            model.style = transferObject.style
            // The text is uppercased before valueOf, so "leading" maps to Alignment.LEADING. A
            // null alignment falls back to the text of LEADING, while text that names no Alignment
            // constant makes valueOf throw.
            model.alignment = Alignment.valueOf(transferObject.alignment?.uppercase() ?: Alignment.LEADING.toString())
        }
        return model
    }
}
