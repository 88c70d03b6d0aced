/*
 * Converts a ListDeviceComplexButtonSmallMolecule into its model. The eyebrow, headline, body and
 * bodyTwo labels are converted first, then checked, and only after that are the button and image
 * converted. The button gets a default size if it has none. The check reads text from the
 * converted labels, so it cannot move above those conversions. It throws
 * RequiredFieldMissingException with the key listDvcBtnS when no label carries text. A null input
 * returns the base model with none of these steps run.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexButtonSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListDeviceComplexButtonSmallMolecule

/**
 * Converter class that converts {@link ListDeviceComplexButtonSmallMolecule} into {@link ListDeviceComplexButtonSmallMoleculeModel}
 */

class ListDeviceComplexButtonSmallMoleculeConverter : BaseAtomicConverter<ListDeviceComplexButtonSmallMolecule, ListDeviceComplexButtonSmallMoleculeModel>() {

    override fun getModel(): ListDeviceComplexButtonSmallMoleculeModel {
        return ListDeviceComplexButtonSmallMoleculeModel()
    }

    override fun convert(transferObject: ListDeviceComplexButtonSmallMolecule?): ListDeviceComplexButtonSmallMoleculeModel {
        val model = super.convert(transferObject)

        transferObject?.let {
            model.eyebrow = LabelAtomConverter().convert(transferObject.eyebrow)
            model.headline = LabelAtomConverter().convert(transferObject.headline)
            model.body = LabelAtomConverter().convert(transferObject.body)
            model.bodyTwo = LabelAtomConverter().convert(transferObject.bodyTwo)

            // At least one of the four labels needs non-null text. For example, only bodyTwo text
            // set is enough, while four null labels or four labels with null text throw. An empty
            // string still counts as present because the test is only for null.
            if (model.eyebrow?.text == null && model.headline?.text == null &&
                    model.body?.text == null && model.bodyTwo?.text == null) {
                throw RequiredFieldMissingException("listDvcBtnS",
                        Throwable("RequiredFieldMissingException:At least one label from eyebrow,headline,body,body2 is required"))
            }

            model.button = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.button)
            model.image = ImageAtomConverter().convert(transferObject.image)


            // A converted button without a size defaults to TINY. A sent size stays, and a null
            // button is left null.
            model.button?.run {
                if (model.button?.size== null) {
                    model.button?.size = ButtonSize.TINY.toString()
                }
            }
        }

        return model
    }
}
