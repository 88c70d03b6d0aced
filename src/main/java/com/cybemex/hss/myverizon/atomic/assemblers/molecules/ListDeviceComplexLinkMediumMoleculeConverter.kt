/*
 * Converts a ListDeviceComplexLinkMediumMolecule into its model: four labels, a link built by
 * TwoLinkMoleculeConverter, and an image. The labels are converted before the check because the
 * check reads their text from the model. When every label text is null,
 * RequiredFieldMissingException with the key listDvcLnkM stops conversion before the link and
 * image are set. A null input skips everything and returns the base model.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkMediumMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListDeviceComplexLinkMediumMolecule

/**
 * Converter class that converts {@link ListDeviceComplexLinkMediumMolecule} into {@link ListDeviceComplexLinkMediumMoleculeModel}
 */

class ListDeviceComplexLinkMediumMoleculeConverter : BaseAtomicConverter<ListDeviceComplexLinkMediumMolecule, ListDeviceComplexLinkMediumMoleculeModel>() {

    override fun getModel(): ListDeviceComplexLinkMediumMoleculeModel {
        return ListDeviceComplexLinkMediumMoleculeModel()
    }

    override fun convert(transferObject: ListDeviceComplexLinkMediumMolecule?): ListDeviceComplexLinkMediumMoleculeModel {
        val model = super.convert(transferObject)

        transferObject?.let {
            model.eyebrow = LabelAtomConverter().convert(transferObject.eyebrow)
            model.headline = LabelAtomConverter().convert(transferObject.headline)
            model.body = LabelAtomConverter().convert(transferObject.body)
            model.bodyTwo = LabelAtomConverter().convert(transferObject.bodyTwo)

            // The check passes on the first non-null text among eyebrow, headline, body and
            // bodyTwo. For example, only headline text set is enough, and a label that is missing
            // altogether counts the same as one with null text.
            if (model.eyebrow?.text == null && model.headline?.text == null &&
                    model.body?.text == null && model.bodyTwo?.text == null) {
                throw RequiredFieldMissingException("listDvcLnkM",
                        Throwable("RequiredFieldMissingException:At least one label from eyebrow,headline,body,body2 is required"))
            }

            model.link = TwoLinkMoleculeConverter().convert(transferObject.link)
            model.image = ImageAtomConverter().convert(transferObject.image)
        }

        return model
    }
}
