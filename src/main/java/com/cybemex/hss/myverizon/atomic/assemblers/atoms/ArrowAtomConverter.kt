/*
 * Builds an ArrowAtomModel from an ArrowAtom. It first takes the model the base converter's
 * convert returns, then copies color, degrees and line width onto it when the transfer object is
 * non-null; getModel supplies a fresh ArrowAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ArrowAtom

open class ArrowAtomConverter : BaseAtomicConverter<ArrowAtom, ArrowAtomModel>() {

    override fun convert(transferObject: ArrowAtom?): ArrowAtomModel {
        var convertedModel = super.convert(transferObject)

        if (transferObject != null) {
            convertedModel.color = transferObject.color
            // The transfer field is named degrees while the model field is named degree.
            convertedModel.degree = transferObject.degrees
            convertedModel.lineWidth = transferObject.lineWidth
        }

        return convertedModel
    }

    override fun getModel(): ArrowAtomModel {
        return ArrowAtomModel()
    }
}
