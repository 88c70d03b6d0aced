/*
 * Parcelable rule model that holds the optional checkbox count. CheckboxSelectionRuleSupplier
 * reads this count to configure CheckboxSelectionRuleImpl.
 */
package com.pelvatix.fintech.atomic.views.validation

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel

open class CheckboxSelectionRuleModel : RuleModel {

    var count: Int? = null

    @JvmOverloads
    constructor(count: Int? = null) : super() {
        this.count = count
    }

    /**
     * Reads count after the base RuleModel data, in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        count = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        count?.let { parcel.writeInt(it) }
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<CheckboxSelectionRuleModel> {
        override fun createFromParcel(parcel: Parcel): CheckboxSelectionRuleModel {
            return CheckboxSelectionRuleModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckboxSelectionRuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
