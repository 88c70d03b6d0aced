/*
 * Adds title, time format and time to the fields that DropDownAtomConverter fills in. The parent's
 * convert runs first, so these three assignments come last and replace any values of the same
 * fields it may have set.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DropDownAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.TimeDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TimeDropDownEntryFieldAtom

class TimeDropDownEntryFieldConverter : DropDownAtomConverter<TimeDropDownEntryFieldAtom, TimeDropDownEntryFieldAtomModel>() {
    override fun getModel(): TimeDropDownEntryFieldAtomModel {
        return TimeDropDownEntryFieldAtomModel()
    }

    override fun convert(transferObject: TimeDropDownEntryFieldAtom?): TimeDropDownEntryFieldAtomModel {
        val model = super.convert(transferObject)
        // No null check on the model is needed, because the parent's convert is declared to return
        // a non-null model.
        transferObject?.let { to ->
            model.title = to.title
            model.timeFormat = to.timeFormat
            model.time = to.time
        }
        return model
    }

}
