/*
 * Makes the toggle converter return an FTToggleAtomModel and, for fintech toggles, copies the
 * ignore flag and the on and off accessibility texts; the class is open for further extension.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTToggleAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom

open class FTToggleAtomConverter: ToggleAtomConverter() {
    override fun getModel(): FTToggleAtomModel {
        return FTToggleAtomModel()
    }

    override fun convert(transferObject: ToggleAtom?): ToggleAtomModel {
        var baseModel = super.convert(transferObject) as FTToggleAtomModel
        // The is check lets a plain ToggleAtom still convert: it gets the fintech model with these
        // three fields left unset.
        if (transferObject is FTToggleAtom) {
            baseModel.ignoreToggle = transferObject.ignoreToggle
            (baseModel).dynamicOffAccessibilityText =
                transferObject.dynamicOffAccessibilityText
            (baseModel).dynamicOnAccessibilityText =
                transferObject.dynamicOnAccessibilityText
        }
        return baseModel
    }
}
