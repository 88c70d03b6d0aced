/*
 * Adds a nullable regex string to the base rule fields. The parcel constructor and writeToParcel
 * both handle the base fields first and the regex last, so the read order matches the write order.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

import android.os.Parcel
import android.os.Parcelable

open class RegexRuleModel : RuleModel {
    var regex: String? = null

    @JvmOverloads
    constructor(regex: String? = null) : super() {
        this.regex = regex
    }

    constructor(parcel: Parcel) : super(parcel) {
        regex = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(regex)
    }

    /**
     * This creator builds a RegexRuleModel, so unparceling gives back the subclass rather than a
     * plain RuleModel.
     */
    companion object CREATOR : Parcelable.Creator<RegexRuleModel> {
        override fun createFromParcel(parcel: Parcel): RegexRuleModel {
            return RegexRuleModel(parcel)
        }

        override fun newArray(size: Int): Array<RegexRuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
