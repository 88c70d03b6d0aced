/*
 * Extends drop-down conversion with date fields. DropDownAtomConverter fills options, selection
 * and group first. This converter then copies the date format and any minimum, maximum and current
 * date present, and records the resulting date as the initial value.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.atoms.DateDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DateDropDownEntryFieldAtom

open class DateDropDownEntryFieldAtomConverter :
    DropDownAtomConverter<DateDropDownEntryFieldAtom, DateDropDownEntryFieldAtomModel> () {

    override fun convert(transferObject: DateDropDownEntryFieldAtom?): DateDropDownEntryFieldAtomModel {
        val entryFieldAtomModel = super.convert(transferObject)
        transferObject?.let {
            entryFieldAtomModel.dateFormat = it.dateFormat
            // minDate, maxDate and date each overwrite the model only when non-null, so absent
            // bounds keep the model's defaults.
            it.minDate?.let {
                entryFieldAtomModel.minDate = it
            }
            it.maxDate?.let {
                entryFieldAtomModel.maxDate = it
            }
            it.date?.let { date ->
                entryFieldAtomModel.date = date
            }
            // This is read after the assignment above: it is the transfer object's date when one
            // is given, otherwise the model's existing date.
            entryFieldAtomModel.initialValue = entryFieldAtomModel.date
        }
        return entryFieldAtomModel
    }

    override fun getModel(): DateDropDownEntryFieldAtomModel {
        return DateDropDownEntryFieldAtomModel()
    }
}
