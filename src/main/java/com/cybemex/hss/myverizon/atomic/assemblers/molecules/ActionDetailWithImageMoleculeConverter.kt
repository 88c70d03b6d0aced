/*
 * Builds an ActionDetailWithImageMoleculeModel from its transfer object. The base converter fills
 * the shared fields first, then fresh converters turn the nested headline-body-button molecule and
 * image atom into their models.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ActionDetailWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ActionDetailWithImageMolecule

open class ActionDetailWithImageMoleculeConverter :
    BaseAtomicConverter<ActionDetailWithImageMolecule, ActionDetailWithImageMoleculeModel>() {
    override fun getModel(): ActionDetailWithImageMoleculeModel {
        return ActionDetailWithImageMoleculeModel()
    }

    override fun convert(transferObject: ActionDetailWithImageMolecule?): ActionDetailWithImageMoleculeModel {
        val model = super.convert(transferObject)
        // With a null transfer object, the result is whatever super.convert returns, with no
        // headline-body-button or image set.
        if(transferObject != null) {
            model.headlineBodyButton = HeadlineBodyButtonMoleculeConverter().convert(transferObject.headlineBodyButton)
            model.image = ImageAtomConverter().convert(transferObject.image)
        }
        return model
    }
}
