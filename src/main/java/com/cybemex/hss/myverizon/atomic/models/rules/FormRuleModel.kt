/*
 * Groups a list of rules and a list of field effects under a groupName, and can be written to a
 * Parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

import android.os.Parcel
import android.os.Parcelable

open class FormRuleModel : Parcelable {

    var groupName: String? = null
    var ruleModelList: MutableList<RuleModel>? = null
    var effectModelList: MutableList<FormFieldEffectModel>? = null

    @JvmOverloads constructor(
            groupName: String? = null,
            ruleModelList: MutableList<RuleModel>? = null,
            effectModel: FormFieldEffectModel? = null) {

        this.groupName = groupName
        this.ruleModelList = ruleModelList
    }

    constructor(parcel: Parcel) {
        groupName = parcel.readString()
    }

    /**
     * Only groupName goes into the parcel, and the parcel constructor reads just that one string
     * back, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormRuleModel> {
        override fun createFromParcel(parcel: Parcel): FormRuleModel {
            return FormRuleModel(parcel)
        }

        override fun newArray(size: Int): Array<FormRuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
