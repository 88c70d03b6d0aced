/*
 * Pairs a string key with a nested ActionModel, both optional, for an action. The Parcel layout is
 * the parent's data, then the key, then the nested action. The Parcel constructor reads in that
 * same order. Equality needs the parent's equality plus equal key and action. The hash folds both
 * fields into the parent's hash in the same order.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTOneTimeKeyActionModel : ActionModel {
    var oneTimeKey: String? = null
    var oneTimeAction: ActionModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The key must be read before the nested action, because writeToParcel writes it first.
        oneTimeKey = parcel.readString()
        oneTimeAction =
                parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTOneTimeKeyActionModel) return false
        if (!super.equals(other)) return false
        if (oneTimeKey != other.oneTimeKey) return false
        if (oneTimeAction != other.oneTimeAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (oneTimeKey?.hashCode() ?: 0)
        // For example, a parent hash of 1, a key hash of 3 and a null action give 31 * (31 * 1 +
        // 3) + 0 = 1054.
        result = 31 * result + (oneTimeAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(oneTimeKey)
        parcel.writeParcelable(oneTimeAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTOneTimeKeyActionModel> {
        override fun createFromParcel(parcel: Parcel): FTOneTimeKeyActionModel {
            return FTOneTimeKeyActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FTOneTimeKeyActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
