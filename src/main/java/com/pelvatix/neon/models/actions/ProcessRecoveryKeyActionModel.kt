/*
 * Extends IdSecureActionModel with four optional actions, for download, share, copy to clipboard
 * and continue, and moves them through an Android Parcel behind the superclass data. writeToParcel
 * and the Parcel constructor use one fixed order: download, share, copy, continue. Any new field
 * has to go in at the same position on both sides. equals and hashCode each start from the
 * superclass result and then cover the four actions.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class ProcessRecoveryKeyActionModel : IdSecureActionModel {

    var actionForDownload: ActionModel? = null
    var actionForShare: ActionModel? = null
    var actionForCopyToClipboard: ActionModel? = null
    var actionForContinue: ActionModel? = null

    @JvmOverloads
    constructor() : super()

    override fun describeContents() = 0

    /**
     * Each action is stored with its concrete class name, so the reader can rebuild the exact
     * ActionModel subtype. A null action is stored as a null entry and comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeParcelable(actionForDownload, flags)
            writeParcelable(actionForShare, flags)
            writeParcelable(actionForCopyToClipboard, flags)
            writeParcelable(actionForContinue, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessRecoveryKeyActionModel) return false
        if (!super.equals(other)) return false

        if (actionForDownload != other.actionForDownload) return false
        if (actionForShare != other.actionForShare) return false
        if (actionForCopyToClipboard != other.actionForCopyToClipboard) return false
        if (actionForContinue != other.actionForContinue) return false

        return true
    }

    /**
     * Each step multiplies by 31 before adding the next hash. The same two actions in swapped
     * slots, such as download and share exchanged, therefore usually give a different result.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (actionForDownload?.hashCode() ?: 0)
        result = 31 * result + (actionForShare?.hashCode() ?: 0)
        result = 31 * result + (actionForCopyToClipboard?.hashCode() ?: 0)
        result = 31 * result + (actionForContinue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * These reads must stay in step with writeToParcel, because the Parcel holds no field names,
     * only positions.
     */
    constructor(parcel: Parcel) : super(parcel) {
        actionForDownload = parcel.readParcelable(ActionModel::class.java.classLoader)
        actionForShare = parcel.readParcelable(ActionModel::class.java.classLoader)
        actionForCopyToClipboard = parcel.readParcelable(ActionModel::class.java.classLoader)
        actionForContinue = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    /**
     * Android uses this creator to rebuild instances. newArray returns an array of the requested
     * size that holds only nulls.
     */
    companion object CREATOR : Parcelable.Creator<ProcessRecoveryKeyActionModel> {
        override fun createFromParcel(parcel: Parcel): ProcessRecoveryKeyActionModel {
            return ProcessRecoveryKeyActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ProcessRecoveryKeyActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
