/*
 * Copies a LineAtom's type and an uppercased frequency onto the base converter's LineAtomModel; a
 * null input returns the base result unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom

open class LineAtomConverter : BaseAtomicConverter<LineAtom, LineAtomModel>(){

    override fun getModel(): LineAtomModel = LineAtomModel()

    override fun convert(transferObject: LineAtom?): LineAtomModel {
        val lineAtomModel = super.convert(transferObject)

        transferObject?.let {
            lineAtomModel.type = it.type
            // The frequency is read without a null check and uppercased, so "never" is stored as
            // "NEVER".
            lineAtomModel.frequency = it.frequency.uppercase()
        }

        return lineAtomModel
    }
}
