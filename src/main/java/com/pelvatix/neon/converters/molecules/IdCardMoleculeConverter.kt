/*
 * Converts an IdCardMolecule into its model. The title and image go through the label and image
 * converters. The nested lists of information labels are converted one element at a time, which
 * keeps their row-by-column shape.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.IdCardMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.IdCardMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter

class IdCardMoleculeConverter :
    BaseAtomicConverter<IdCardMolecule, IdCardMoleculeModel>() {

    override fun convert(transferObject: IdCardMolecule?): IdCardMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            with(model) {
                title = LabelAtomConverter().convert(it.title)
                image = ImageAtomConverter().convert(it.image)
                // A null outer list becomes an empty list, and each inner list is mapped in place,
                // so its length is kept. For example, [[a, b], [c]] becomes [[A, B], [C]].
                informationLabels = it.informationLabels?.map { labelList ->
                    labelList.map { headlineBodyMolecule ->
                        HeadlineBodyMoleculeConverter().convert(headlineBodyMolecule)
                    }
                } ?: emptyList()
            }
        }
        return model
    }

    override fun getModel(): IdCardMoleculeModel {
        return IdCardMoleculeModel()
    }
}
