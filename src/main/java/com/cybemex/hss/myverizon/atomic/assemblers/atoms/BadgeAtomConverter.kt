/*
 * Copies the badge fields of a BadgeAtom onto the model from the base converter; a null input
 * returns that model unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.BadgeAtom

/**
 *
 * This is the BadgeAtomConverter for Badge to model converter.
 */
class BadgeAtomConverter :
    BaseAtomicConverter<BadgeAtom, BadgeAtomModel>() {
    override fun convert(transferObject: BadgeAtom?): BadgeAtomModel {
        return super.convert(transferObject).also {
            transferObject?.let { toModel ->
                it.text = toModel.text
                it.fillColor = toModel.fillColor
                it.accessibilityText = toModel.accessibilityText
                it.maxWidth = toModel.maxWidth
                // The line count defaults to 1 when the transfer object leaves it null; the other
                // fields are copied as they are, nulls included.
                it.numberOfLines = toModel.numberOfLines ?: 1
                it.surface = toModel.surface
            }
        }
    }

    override fun getModel(): BadgeAtomModel {
        return BadgeAtomModel()
    }

}
