/*
 * Converts an image-and-card transfer object into its model. It copies the image position,
 * converts the image with the image atom converter, and turns the container into the stack
 * converter's item list.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTImageAndCardMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTImageAndCardMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.StackConverter

class FTImageAndCardMoleculeConverter :
    BaseAtomicConverter<FTImageAndCardMolecule, FTImageAndCardMoleculeModel>() {

    override fun convert(transferObject: FTImageAndCardMolecule?): FTImageAndCardMoleculeModel {
        return super.convert(transferObject).also {
            if (transferObject != null) {
                // Each part is set only when present, so a missing part keeps the value the model
                // already had.
                transferObject.imagePosition?.let { position ->
                    it.imagePosition = position
                }
                transferObject.image?.let { image ->
                    it.image = ImageAtomConverter().convert(image)
                }
                transferObject.container?.let { stack ->
                    it.container = StackConverter().getStackItemList(stack)
                }
            }
        }
    }

    override fun getModel() = FTImageAndCardMoleculeModel()

}
