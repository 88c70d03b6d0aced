/*
 * Describes an effect by its type, the key of the field it targets and the rules it depends on,
 * and can be written to and rebuilt from a Parcel. activatedRuleIds lives only in memory: it is
 * not written to the parcel and takes no part in equals or hashCode. The parcel reads type, then
 * fieldKey, then the rules list, matching the order of the writes.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

import android.os.Parcel
import android.os.Parcelable

open class FormFieldEffectModel : Parcelable {

    var type: String? = null
    var fieldKey: String? = null
    var rules: MutableList<RuleModel>? = null
    var activatedRuleIds: List<String>? = null

    @JvmOverloads constructor(type: String? = null, fieldKey: String? = null, rules: MutableList<RuleModel>? = null) {
        this.type = type
        this.fieldKey = fieldKey
        this.rules = rules
    }

    constructor(parcel: Parcel) {
        type = parcel.readString()
        fieldKey = parcel.readString()
        // After unparcelling, rules is always a non-null list, even if the model that was written
        // held none.
        rules = ArrayList()
        parcel.readList(rules!!, RuleModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(fieldKey)
        parcel.writeList(rules)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormFieldEffectModel> {
        override fun createFromParcel(parcel: Parcel): FormFieldEffectModel {
            return FormFieldEffectModel(parcel)
        }

        override fun newArray(size: Int): Array<FormFieldEffectModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The check uses is rather than an exact class match. A subclass such as
     * EnableDisableFormFieldEffectModel with the same type, fieldKey and rules therefore compares
     * equal to a plain FormFieldEffectModel.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormFieldEffectModel) return false

        if (type != other.type) return false
        if (fieldKey != other.fieldKey) return false
        if (rules != other.rules) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so objects that are equal get equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (rules?.hashCode() ?: 0)
        return result
    }
}
