/*
 * Turns a SampleOneMolecule transfer object into a SampleOneMoleculeModel. It starts from the
 * model the base converter returns, copies the image position, converts the image with
 * ImageAtomConverter and turns the container into a stack item list with StackConverter.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.SampleOneMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.SampleOneMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.StackConverter

class SampleOneMoleculeConverter : BaseAtomicConverter<SampleOneMolecule, SampleOneMoleculeModel>() {

    override fun convert(transferObject: SampleOneMolecule?): SampleOneMoleculeModel {
        val model = super.convert(transferObject)
        // With a null input the base converter's model is returned with none of these three fields
        // set here.
        transferObject?.let {
            model.imagePosition = it.imagePosition
            model.image = it.image?.let { image -> ImageAtomConverter().convert(image) }
            // The container is kept as raw JSON in the payload and parsed as a stack here.
            model.container = it.container?.let { container -> StackConverter().getStackItemList(container) }
        }
        return model
    }

    override fun getModel(): SampleOneMoleculeModel {
        return SampleOneMoleculeModel()
    }
}
