/*
 * Rule that compares a field against one optional numeric value using an optional operator string.
 * The value goes through writeValue and readValue so that null survives parceling. The operator
 * follows it as a plain string, and both come after the base fields in matching order.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

import android.os.Parcel
import android.os.Parcelable

class ValidateValueModel : RuleModel {
    var validValue: Double? = null
    var valueOperator: String? = null

    @JvmOverloads
    constructor(
        validValue: Double? = null,
        valueOperator: String? = null
    ) : super() {
        this.validValue = validValue
        this.valueOperator = valueOperator
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The value is written with writeValue, so it is read back the same way
        validValue = parcel.readValue(Double::class.java.classLoader) as? Double
        // Read after validValue because writeToParcel writes the operator second; a null written
        // by writeString reads back as null.
        valueOperator = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(validValue)
        parcel.writeString(valueOperator)
    }

    companion object CREATOR : Parcelable.Creator<ValidateValueModel> {
        override fun createFromParcel(parcel: Parcel): ValidateValueModel {
            return ValidateValueModel(parcel)
        }

        override fun newArray(size: Int): Array<ValidateValueModel?> {
            return arrayOfNulls(size)
        }
    }
}
