/*
 * Inherits all conversion from BaseCarouselIndicatorAtomConverter and only fixes the model type,
 * by returning a new NumericalCarouselIndicatorAtomModel from getModel.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.models.atoms.NumericalCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NumericalCarouselIndicatorAtom

open class NumericalCarouselIndicatorAtomConverter :
    BaseCarouselIndicatorAtomConverter<NumericalCarouselIndicatorAtom, NumericalCarouselIndicatorAtomModel>() {

    override fun getModel(): NumericalCarouselIndicatorAtomModel = NumericalCarouselIndicatorAtomModel()

}
