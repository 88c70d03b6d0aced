/*
 * Converts a list row with a top image, headline and body, progress bar and progress label into
 * its model, each part through a new instance of the matching atom or molecule converter.
 */
package com.pelvatix.neon.converters.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ProgressBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.pelvatix.neon.models.molecules.ListTopImageBottomLabelWithProgressBarMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.ListTopImageBottomLabelWithProgressBarMolecule

class ListTopImageBottomLabelWithProgressBarMoleculeConverter : BaseAtomicConverter<ListTopImageBottomLabelWithProgressBarMolecule, ListTopImageBottomLabelWithProgressBarMoleculeModel>() {

    override fun convert(transferObject: ListTopImageBottomLabelWithProgressBarMolecule?): ListTopImageBottomLabelWithProgressBarMoleculeModel {
        val model = super.convert(transferObject)
        // When transferObject is null, none of the parts are converted and the model from
        // super.convert is returned as it is.
        transferObject?.let {
            model.topImage = ImageAtomConverter().convert(it.topImage)
            model.headLineBody = HeadlineBodyMoleculeConverter().convert(it.headLineBody)
            model.progressBar = ProgressBarAtomConverter().convert(it.progressBar)
            model.progressLabel = LabelAtomConverter().convert(it.progressLabel)
        }
        return model
    }

    /**
     * Gives the base converter the model type it fills; convert above then adds the four parts to
     * it.
     */
    override fun getModel(): ListTopImageBottomLabelWithProgressBarMoleculeModel = ListTopImageBottomLabelWithProgressBarMoleculeModel()
}
