/*
 * Rule carrying optional numeric max and min bounds on top of the base rule fields. Both are
 * written after the base fields with writeValue, which records a type tag and so keeps null. They
 * are read back in the same max-then-min order.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

import android.os.Parcel
import android.os.Parcelable

class ValidateMinMaxValueModel : RuleModel {
    var max: Double? = null
    /**
     * Either bound may stay null. For example, a rule built with only max = 10.0 still has min
     * null after a parcel round trip.
     */
    var min: Double? = null

    @JvmOverloads
    constructor(max: Double? = null,
                min: Double? = null) : super() {
        this.max = max
        this.min = min
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Values are written with writeValue, so they are read back the same way
        max = parcel.readValue(Double::class.java.classLoader) as? Double
        min = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(max)
        parcel.writeValue(min)
    }

    companion object CREATOR : Parcelable.Creator<ValidateMinMaxValueModel> {
        override fun createFromParcel(parcel: Parcel): ValidateMinMaxValueModel {
            return ValidateMinMaxValueModel(parcel)
        }

        override fun newArray(size: Int): Array<ValidateMinMaxValueModel?> {
            return arrayOfNulls(size)
        }
    }
}
