/*
 * Converts a LeftImageWithProgressHeadlineBodyMolecule into its model. After the base conversion,
 * six parts are each passed to their own converter: two images, a headline/body, two labels and a
 * progress bar. A null transfer object returns the base model with none of these parts set.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.LeftImageWithProgressHeadlineBodyMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.LeftImageWithProgressHeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ProgressBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter

class LeftImageWithProgressHeadlineBodyMoleculeConverter :
    BaseAtomicConverter<LeftImageWithProgressHeadlineBodyMolecule, LeftImageWithProgressHeadlineBodyMoleculeModel>() {

    override fun convert(
        transferObject: LeftImageWithProgressHeadlineBodyMolecule?
    ): LeftImageWithProgressHeadlineBodyMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            with(model) {
                // This is the left-side image. The arrow image further down uses the same
                // converter type through a separate instance.
                mainImage = ImageAtomConverter().convert(it.mainImage)

                headlineBody = HeadlineBodyMoleculeConverter().convert(it.headlineBody)
                progressLabel = LabelAtomConverter().convert(it.progressLabel)
                // progressLabel and progress are converted independently of each other. Nothing
                // here keeps the label's text in step with the bar's value.
                progress = ProgressBarAtomConverter().convert(it.progress)

                arrowImage = ImageAtomConverter().convert(it.arrowImage)
                // The state label is converted like the progress label, with no check against the
                // progress value.
                stateLabel = LabelAtomConverter().convert(it.stateLabel)
            }
        }
        return model
    }

    override fun getModel(): LeftImageWithProgressHeadlineBodyMoleculeModel {
        return LeftImageWithProgressHeadlineBodyMoleculeModel()
    }
}
