/*
 * Converts a card transfer object into a model holding two images and two labels. Each of them is
 * built by a new image or label converter, and only when the input is non-null.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.CreditCardMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.CreditCardMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

/**
 * A class that converts response to a CreditCardMoleculeModel
 */
class CreditCardMoleculeConverter : BaseAtomicConverter<CreditCardMolecule, CreditCardMoleculeModel>() {


    override fun convert(itemModel: CreditCardMolecule?): CreditCardMoleculeModel {
        // This cast throws if the base conversion returns a model of another type.
        val model = super.convert(itemModel) as CreditCardMoleculeModel
        // With a null input, the base model is returned with no images or labels set.
        itemModel?.let {
            model.topLeftImage = ImageAtomConverter().convert(itemModel.topLeftImage)
            model.topRightImage = ImageAtomConverter().convert(itemModel.topRightImage)
            model.name = LabelAtomConverter().convert(itemModel.name)
            model.number = LabelAtomConverter().convert(itemModel.number)
        }
        return model
    }

    /**
     * The return type is inferred from the constructor call, which fixes the model type that the
     * cast in convert needs.
     */
    override fun getModel() = CreditCardMoleculeModel()

}
