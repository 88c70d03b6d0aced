/*
 * Builds an ImageHeadlineBodyMoleculeModel after the base convert has produced it. The image and
 * the nested headline-body molecule are each converted with their own converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageHeadlineBodyMolecule

class ImageHeadlineBodyMoleculeConverter :
        BaseAtomicConverter<ImageHeadlineBodyMolecule, ImageHeadlineBodyMoleculeModel>() {

    override fun getModel(): ImageHeadlineBodyMoleculeModel {
        return ImageHeadlineBodyMoleculeModel()
    }

    override fun convert(transferObject: ImageHeadlineBodyMolecule?): ImageHeadlineBodyMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.image = ImageAtomConverter().convert(transferObject.image)
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
            // If the converted headline has no font style, it gets the BOLDBODYSMALL name. A style
            // that was sent is kept. Nothing is set when headlineBody or its headline is null,
            // because the safe calls stop before the assignment.
            val headline = model.headlineBody?.headline?.fontStyle
            headline ?: kotlin.run { model.headlineBody?.headline?.fontStyle = FontStyle.BOLDBODYSMALL.toString() }
        }
        return model
    }
}
