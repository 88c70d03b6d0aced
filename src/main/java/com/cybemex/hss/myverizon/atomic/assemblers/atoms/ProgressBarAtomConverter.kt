/*
 * Copies a ProgressBarAtom's color, percent, rounded-corner flag and thickness onto the
 * ProgressBarAtomModel produced by the base converter. When the transfer object is null, only the
 * base result is returned.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ProgressBarAtom

open class ProgressBarAtomConverter : BaseAtomicConverter<ProgressBarAtom, ProgressBarAtomModel>() {

    override fun getModel(): ProgressBarAtomModel = ProgressBarAtomModel()

    override fun convert(transferObject: ProgressBarAtom?): ProgressBarAtomModel {
        val progressBarModel = super.convert(transferObject)

        transferObject?.let {
            progressBarModel.color = it.color
            // Values are copied directly, with no range check or scaling, so percent keeps
            // whatever scale the transfer object uses.
            progressBarModel.percent = it.percent
            progressBarModel.roundedCorners = it.roundedCorners
            progressBarModel.thickness = it.thickness
        }

        return progressBarModel
    }
}
