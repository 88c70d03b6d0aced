/*
 * Parcelable rule model that holds the optional years cutoff. ValidateYearCompletionRuleSupplier
 * reads it to configure ValidateYearCompletionRule.
 */
package com.pelvatix.fintech.atomic.views.validation

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel

open class ValidateYearCompletionRuleModel : RuleModel {

    var years: Int? = null

    @JvmOverloads
    constructor(years: Int? = null) : super() {
        this.years = years
    }

    /**
     * Reads years after the base RuleModel data, in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        years = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        years?.let { parcel.writeInt(it) }
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<ValidateYearCompletionRuleModel> {
        override fun createFromParcel(parcel: Parcel): ValidateYearCompletionRuleModel {
            return ValidateYearCompletionRuleModel(parcel)
        }

        override fun newArray(size: Int): Array<ValidateYearCompletionRuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
