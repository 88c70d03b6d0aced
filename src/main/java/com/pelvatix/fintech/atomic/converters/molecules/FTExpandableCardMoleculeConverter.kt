/*
 * Converts an expandable card transfer object into its model by copying title and detail straight
 * across. With a null transfer object, the model from super.convert is returned with neither set.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTExpandableCardMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTExpandableCardMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTExpandableCardMoleculeConverter :
    BaseAtomicConverter<FTExpandableCardMolecule, FTExpandableCardMoleculeModel>() {

    override fun convert(transferObject: FTExpandableCardMolecule?): FTExpandableCardMoleculeModel {
        return super.convert(transferObject).also {
            if (transferObject != null) {
                it.title = transferObject.title
                it.detail = transferObject.detail
            }
        }
    }

    override fun getModel() = FTExpandableCardMoleculeModel()

}
