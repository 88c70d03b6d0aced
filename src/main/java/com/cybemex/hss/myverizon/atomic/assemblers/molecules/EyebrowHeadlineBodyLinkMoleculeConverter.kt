/*
 * Turns an EyebrowHeadlineBodyLinkMolecule transfer object into its model by starting from the
 * base converter's result and filling four parts. The eyebrow, headline and body each go through
 * MoleculeModelFactory under their own molecule name, and the link goes through a fresh
 * LinkAtomConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.EyebrowHeadlineBodyLinkMolecule

open class EyebrowHeadlineBodyLinkMoleculeConverter :
  BaseAtomicConverter<EyebrowHeadlineBodyLinkMolecule, EyebrowHeadlineBodyLinkMoleculeModel>() {

  override fun getModel() = EyebrowHeadlineBodyLinkMoleculeModel()

  override fun convert(transferObject: EyebrowHeadlineBodyLinkMolecule?): EyebrowHeadlineBodyLinkMoleculeModel {
    val model = super.convert(transferObject)
    transferObject?.apply {
      // A label part with no molecule name, or one whose factory result is not a LabelAtomModel,
      // becomes an empty LabelAtomModel. So once a transfer object is given, eyebrow, headline and
      // body are never left null.
      model.eyebrow = transferObject.eyebrow?.moleculeName?.let {
        MoleculeModelFactory.getMoleculeModel(
          it, transferObject = transferObject.eyebrow
        )
      } as? LabelAtomModel ?: LabelAtomModel()

      model.headline = transferObject.headline?.moleculeName?.let {
        MoleculeModelFactory.getMoleculeModel(
          it, transferObject = transferObject.headline
        )
      } as? LabelAtomModel ?: LabelAtomModel()

      model.body = transferObject.body?.moleculeName?.let {
        MoleculeModelFactory.getMoleculeModel(it, transferObject = transferObject.body)
      } as? LabelAtomModel ?: LabelAtomModel()

      model.link = LinkAtomConverter().convert(transferObject.link)

    }
    return model
  }
}
