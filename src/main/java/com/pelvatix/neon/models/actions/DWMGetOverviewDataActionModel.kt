/*
 * Pairs an overview-page action with an in-progress action on top of NeonActionModel and passes
 * both through a Parcel after the base class's data. The parcel constructor reads them back in the
 * order writeToParcel writes them. equals, hashCode and toString all cover both actions alongside
 * the inherited state.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class DWMGetOverviewDataActionModel : NeonActionModel {

    var overViewPageAction: ActionModel? = null
    var onProgressAction: ActionModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The order here must match writeToParcel, or each action would be read into the other's
        // property.
        overViewPageAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onProgressAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<DWMGetOverviewDataActionModel> {
        override fun createFromParcel(parcel: Parcel): DWMGetOverviewDataActionModel {
            return DWMGetOverviewDataActionModel(parcel)
        }

        override fun newArray(size: Int): Array<DWMGetOverviewDataActionModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DWMGetOverviewDataActionModel) return false
        if (!super.equals(other)) return false

        if (overViewPageAction != other.overViewPageAction) return false
        if (onProgressAction != other.onProgressAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: a base hash of 0, an overview action hash of 3 and a null progress action give
        // 31*0+3 = 3, then 31*3+0 = 93.
        result = 31 * result + (overViewPageAction?.hashCode() ?: 0)
        result = 31 * result + (onProgressAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // reflectionToString reads the fields when it is called, so new properties show up in the
        // output without any change to this method.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(overViewPageAction, flags)
        parcel.writeParcelable(onProgressAction, flags)
    }

}
