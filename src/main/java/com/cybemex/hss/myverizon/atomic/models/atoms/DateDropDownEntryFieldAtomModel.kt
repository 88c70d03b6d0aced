/*
 * Extends the drop-down model with a date format (default "MMM d, y") and optional date, minDate
 * and maxDate strings. The field's value, required-state check and change check all read the
 * drop-down's options list at selectedItem, and each treats an out-of-range index as having no
 * selection. Parcel support adds the four strings after the parent's data, and equality requires
 * the exact same runtime class.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.builder.ToStringBuilder

open class DateDropDownEntryFieldAtomModel : DropDownAtomModel {

    var dateFormat: String
    var date: String?
    var minDate: String?
    var maxDate: String?

    @JvmOverloads
    constructor(dateFormat: String = "MMM d, y", date: String? = null, minDate: String? = null, maxDate: String? = null) : super() {
        this.dateFormat = dateFormat
        this.date = date
        this.minDate = minDate
        this.maxDate = maxDate
    }

    /**
     * The parent reads its fields first, then these four are read in writeToParcel order. Only
     * dateFormat must be non-null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        dateFormat = "MMM d, y"

        dateFormat = parcel.readString()!!
        date = parcel.readString()
        minDate = parcel.readString()
        maxDate = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals this type.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DateDropDownEntryFieldAtomModel

        if (dateFormat != other.dateFormat) return false
        if (date != other.date) return false
        if (minDate != other.minDate) return false
        if (maxDate != other.maxDate) return false

        return true
    }

    override fun fieldValue(): Any? {
        // An empty string is returned when there is no valid selection. For example, with 3
        // options, a selectedItem of -1 or 3 gives "", while 2 gives the third option.
        return if (options != null && selectedItem >= 0 && selectedItem < options!!.size) options!![selectedItem] else ""
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + dateFormat.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (minDate?.hashCode() ?: 0)
        result = 31 * result + (maxDate?.hashCode() ?: 0)
        return result
    }

    override fun isValidStateForRequired(): Boolean {
       // This is true only when selectedItem indexes an existing option whose text is non-empty.
       return !(options == null || selectedItem == -1 || selectedItem < 0 || selectedItem >= options!!.size || options!![selectedItem].isEmpty())
    }

    override fun isValueChanged(): Boolean {
        // This returns false without a valid selection. Otherwise it reports whether the selected
        // option differs from initialValue.
        return if (options != null && selectedItem >= 0 && selectedItem < options!!.size) initialValue != options!![selectedItem] else false
    }

    override fun toString(): String {
        // The output lists every field by reflection, including the inherited ones.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(dateFormat)
        parcel.writeString(date)
        parcel.writeString(minDate)
        parcel.writeString(maxDate)
    }

    companion object CREATOR : Parcelable.Creator<DateDropDownEntryFieldAtomModel> {
        override fun createFromParcel(parcel: Parcel): DateDropDownEntryFieldAtomModel {
            return DateDropDownEntryFieldAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<DateDropDownEntryFieldAtomModel?> {
            return arrayOfNulls(size)
        }
    }

}
