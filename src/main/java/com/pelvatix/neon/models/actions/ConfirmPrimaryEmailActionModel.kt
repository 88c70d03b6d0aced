/*
 * Carries two nested actions, one for a bottom sheet and one for adding a document, on top of
 * ActionModel's own data, and moves them through an Android Parcel. writeToParcel lets the base
 * class write first and then appends both actions, and the parcel constructor reads them back in
 * that same order after super(parcel), so the two sides must stay in step. equals and hashCode
 * each start from the base class result and then fold in the two actions.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ConfirmPrimaryEmailActionModel : ActionModel {

    /**
     * Either action may stay null, and a null written to the parcel reads back as null.
     */
    var bottomSheetAction : ActionModel? = null
    var addDocumentAction : ActionModel? = null
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow the write order exactly; ActionModel's class loader is used to resolve
        // whichever concrete action class was written.
        bottomSheetAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        addDocumentAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmPrimaryEmailActionModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmPrimaryEmailActionModel {
            return ConfirmPrimaryEmailActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmPrimaryEmailActionModel?> {
            return arrayOfNulls(size)
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConfirmPrimaryEmailActionModel) return false
        if (!super.equals(other)) return false

        if (bottomSheetAction != other.bottomSheetAction) return false
        if (addDocumentAction != other.addDocumentAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: a base hash of 7, a null bottom-sheet action and an add-document hash of 5 give
        // 31*7+0 = 217, then 31*217+5 = 6732.
        result = 31 * result + (bottomSheetAction?.hashCode() ?: 0)
        result = 31 * result + (addDocumentAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(bottomSheetAction, flags)
        parcel.writeParcelable(addDocumentAction, flags)
    }


}
