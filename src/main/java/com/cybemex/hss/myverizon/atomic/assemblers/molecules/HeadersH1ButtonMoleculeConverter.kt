/*
 * Converts an H1 header with buttons. On top of the header base conversion it adds the
 * headline-and-body part and the button pair from TwoButtonMoleculeConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1ButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadersH1ButtonMolecule

open class HeadersH1ButtonMoleculeConverter : HeaderBaseMoleculeConverter<HeadersH1ButtonMolecule, HeadersH1ButtonMoleculeModel>() {
    override fun getModel() = HeadersH1ButtonMoleculeModel()

    override fun convert(transferObject: HeadersH1ButtonMolecule?): HeadersH1ButtonMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
            model.buttons = TwoButtonMoleculeConverter().convert(transferObject.buttons)

            // LANDINGHEADER is only a default for a style that the headline-body conversion left
            // null. If headlineBody itself is null, nothing is set.
            if (model.headlineBody?.style == null) {
                model.headlineBody?.style = HeadLineBodyStyle.LANDINGHEADER.toString()
            }
        }
        return model
    }
}
