/*
 * Wraps a single nested action, stored as downloadAction, inside an ActionModel and carries it
 * across Android parcels. The base fields go first and the nested action follows, written with
 * writeParcelable and rebuilt with readParcelable in the constructor. Equality and hashing combine
 * the base results with the nested action's own equals and hashCode.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class TemplateDownloadActionModel : ActionModel {
    var downloadAction: ActionModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // readParcelable rebuilds whatever concrete Parcelable class was written, found through
        // this class's loader, and returns null if null was written.
        downloadAction = parcel.readParcelable(TemplateDownloadActionModel::class.java.classLoader)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateDownloadActionModel) return false
        if (!super.equals(other)) return false

        if (downloadAction != other.downloadAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (downloadAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(downloadAction, flags)
    }

    /* Parcelable interface implementation */
    companion object CREATOR : Parcelable.Creator<TemplateDownloadActionModel> {
        override fun createFromParcel(parcel: Parcel): TemplateDownloadActionModel {
            return TemplateDownloadActionModel(parcel)
        }

        override fun newArray(size: Int): Array<TemplateDownloadActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
