/*
 * Stores a date, a comparison operator and a date format as optional strings on top of the
 * RuleModel base data. It only stores these values and parcels them; it does not interpret them.
 * The parcel constructor and writeToParcel handle the base data first, then these three strings in
 * the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

import android.os.Parcel
import android.os.Parcelable

class DateValidationRuleModel : RuleModel {

    var date: String? = null
    var dateOperator: String? = null
    var dateFormat: String? = null

    @JvmOverloads constructor(
            date: String? = null, dateOperator: String? = null, dateFormat: String? = null) : super() {
        this.date = date
        this.dateOperator = dateOperator
        this.dateFormat = dateFormat
    }

    constructor(parcel: Parcel) : super(parcel) {
        date = parcel.readString()
        dateOperator = parcel.readString()
        dateFormat = parcel.readString()
    }

    /**
     * The order date, dateOperator, dateFormat must match the reads in the parcel constructor;
     * null strings round-trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(date)
        parcel.writeString(dateOperator)
        parcel.writeString(dateFormat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateValidationRuleModel> {
        override fun createFromParcel(parcel: Parcel): DateValidationRuleModel {
            return DateValidationRuleModel(parcel)
        }

        override fun newArray(size: Int): Array<DateValidationRuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
