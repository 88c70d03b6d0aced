/*
 * Copies a CaretViewAtom's stroke colors, line width, size and its inverted, hidden and opaque
 * flags onto the base converter's CaretViewAtomModel. Each value is copied as it is, nulls
 * included. A null input returns the base model with none of them set.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.CaretViewAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CaretViewAtom

open class CaretViewAtomConverter : BaseAtomicConverter<CaretViewAtom, CaretViewAtomModel>() {
    override fun convert(transferObject: CaretViewAtom?): CaretViewAtomModel {
        return super.convert(transferObject).also {
            transferObject?.let { toModel ->
                it.strokeColor = toModel.strokeColor
                it.strokeColorInverted = toModel.strokeColorInverted
                it.lineWidth = toModel.lineWidth
                it.inverted = toModel.inverted
                it.isHidden = toModel.isHidden
                it.isOpaque = toModel.isOpaque
                it.size = toModel.size
            }
        }
    }

    /**
     * Returns a new CaretViewAtomModel on every call.
     */
    override fun getModel(): CaretViewAtomModel {
        return (CaretViewAtomModel())
    }
}
