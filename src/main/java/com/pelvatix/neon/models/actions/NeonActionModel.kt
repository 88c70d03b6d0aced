/*
 * Adds an optional success action and failure action to the base ActionModel fields and carries
 * them through an Android Parcel. writeToParcel appends the two actions after the superclass data,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 * equals and hashCode fold in the same two fields after the superclass result, so equal objects
 * keep equal hashes.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class NeonActionModel : ActionModel {

    var successAction: ActionModel? = null
    var failureAction: ActionModel? = null

    @JvmOverloads
    constructor() : super()

    override fun describeContents() = 0

    /**
     * The order is fixed: superclass data first, then successAction, then failureAction. A null
     * action is written as a null entry and comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeParcelable(successAction, flags)
            writeParcelable(failureAction, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeonActionModel) return false
        if (!super.equals(other)) return false

        if (successAction != other.successAction) return false
        if (failureAction != other.failureAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With both actions null, the result is 31 * (31 * base + 0) + 0, which is 961 times the
        // superclass hash.
        result = 31 * result + (successAction?.hashCode() ?: 0)
        result = 31 * result + (failureAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Each read must mirror writeToParcel, because the Parcel holds values by position and not by
     * field name.
     */
    constructor(parcel: Parcel) : super(parcel) {
        successAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        failureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<NeonActionModel> {
        override fun createFromParcel(parcel: Parcel): NeonActionModel {
            return NeonActionModel(parcel)
        }

        override fun newArray(size: Int): Array<NeonActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
