/*
 * Wraps an optional BaseModel notification for an action, together with a scrollToTop flag. Only
 * the notification is written to and read from the Parcel, after the parent's data. Equality needs
 * the same type, the parent's equality and equal notifications. The hash mixes the notification's
 * hash into the parent's hash.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTNotificationActionModel : ActionModel {
    var scrollToTop = false
    var notification: BaseModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // BaseModel's class loader is used to rebuild whatever Parcelable type was written. A
        // notification written as null comes back as null.
        notification = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTNotificationActionModel) return false
        // Two instances with equal notifications still differ if the fields checked by the parent
        // differ.
        if (!super.equals(other)) return false
        if (notification != other.notification) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With a parent hash of 2 and a null notification, this gives 31 * 2 + 0 = 62.
        result = 31 * result + (notification?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(notification, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTNotificationActionModel> {
        override fun createFromParcel(parcel: Parcel): FTNotificationActionModel {
            return FTNotificationActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FTNotificationActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
