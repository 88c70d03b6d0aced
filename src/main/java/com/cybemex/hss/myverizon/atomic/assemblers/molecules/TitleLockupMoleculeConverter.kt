/*
 * Converts a TitleLockupMolecule into a TitleLockupMoleculeModel by building its eyebrow, title
 * and subtitle labels through MoleculeModelFactory. Each label's own moleculeName picks the model
 * the factory makes, and anything that is not a LabelAtomModel falls back to an empty one. The
 * subtitle type, alignment, style and inverted flag are copied unchanged. Null input leaves the
 * model from the base converter unfilled.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TitleLockupMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TitleLockupMolecule

class TitleLockupMoleculeConverter :
    BaseAtomicConverter<TitleLockupMolecule, TitleLockupMoleculeModel>() {
    override fun getModel() = TitleLockupMoleculeModel()

    override fun convert(transferObject: TitleLockupMolecule?): TitleLockupMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model.eyebrow = to.eyebrow?.moleculeName?.let {
                MoleculeModelFactory.getMoleculeModel(
                    it,
                    null,
                    to.eyebrow
                ) as? LabelAtomModel
            }
                ?: LabelAtomModel()
            model.title = to.title?.moleculeName?.let {
                MoleculeModelFactory.getMoleculeModel(
                    it,
                    null,
                    to.title
                ) as? LabelAtomModel
            }
                ?: LabelAtomModel()
            model.subtitle = to.subtitle?.moleculeName?.let {
                MoleculeModelFactory.getMoleculeModel(
                    it,
                    null,
                    to.subtitle
                ) as? LabelAtomModel
            }
                ?: LabelAtomModel()
            // These values are copied as they come, with no validation or defaults, so nulls from
            // the transfer object pass through.
            model.subtitleType = to.subtitleType
            model.alignment = to.alignment
            model.style = to.style
            model.inverted = to.inverted
        }
        return model
    }
}
