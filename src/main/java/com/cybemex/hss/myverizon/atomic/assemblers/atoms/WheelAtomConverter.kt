/*
 * Copies wheel appearance and timing onto a WheelAtomModel: style, size, direction, diameter, line
 * width and duration. The color list is copied into a new mutable list.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.WheelAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.WheelAtom

class WheelAtomConverter : BaseAtomicConverter<WheelAtom, WheelAtomModel>() {

    override fun getModel(): WheelAtomModel {
        return WheelAtomModel()
    }

    override fun convert(transferObject: WheelAtom?): WheelAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { m ->
                m.style = to.style
                m.size = to.size
                m.isClockwise = to.isClockwise
                m.diameter = to.diameter
                m.lineWidth = to.lineWidth
                m.duration = to.duration
                // The model gets its own list in the same order, not the transfer object's list.
                // When colors is null, the model's colors are left untouched.
                to.colors?.let { colors ->
                    val list = mutableListOf<String>()
                    colors.forEach {
                        list.add(it)
                    }
                    m.colors = list
                }
            }
        }

        return model
    }
}
