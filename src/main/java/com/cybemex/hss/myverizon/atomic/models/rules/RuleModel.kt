/*
 * Base model for a validation rule, holding a type, the field names it applies to, a map of error
 * messages and a rule id, all nullable. Parcelable uses a fixed field order. Subclasses extend it
 * by calling super.writeToParcel first and then appending their own fields, and their parcel
 * constructors call super(parcel) before reading theirs. Equality and hashing look only at these
 * four base fields.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import org.apache.commons.lang3.builder.ToStringBuilder

open class RuleModel @JvmOverloads constructor(
    var type: String? = null,
    var fieldModelList: MutableList<String>? = null,
    var errorMessage: Map<String, String>? = null,
    var ruleId: String? = null) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: type, ruleId, fieldModelList, errorMessage. A null
     * list written by writeStringList comes back as null from createStringArrayList.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        ruleId = parcel.readString()
        fieldModelList = parcel.createStringArrayList()
        errorMessage = ParcelableExtensor.readStringMapFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RuleModel) return false
        if (type != other.type) return false
        if (fieldModelList != other.fieldModelList) return false
        if (errorMessage != other.errorMessage) return false
        if (ruleId != other.ruleId) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: type "a" (hash 97) with every other field null gives 97 * 31 * 31 * 31 =
        // 2889727.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (fieldModelList?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (ruleId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Reflection reads the fields of the runtime class, so subclass fields such as regex or
        // min also appear in the output.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(ruleId)
        parcel.writeStringList(fieldModelList)
        ParcelableExtensor.writeStringMapToParcel(parcel, errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<RuleModel> {
        override fun createFromParcel(parcel: Parcel): RuleModel {
            return RuleModel(parcel)
        }

        override fun newArray(size: Int): Array<RuleModel?> {
            return arrayOfNulls(size)
        }
    }
}
