/*
 * Adds two colour strings and a custom-colour flag to the edit-text atom model for a divider with
 * a rounded top, and lets the model travel through an Android Parcel. The parcel constructor reads
 * backgroundColor, fillColor and useCustomColor after the base data, in the order writeToParcel
 * writes them. equals and hashCode use those three values and the superclass state, so they agree
 * on which objects are equal.
 */
package com.pelvatix.neon.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

class TopRoundContentDividerAtomModel : FTEditTextAtomModel {

    var duplicateAction: ActionModel? = null
    var duplicateMessage: String? = null
    var strengthMessage: String? = null
    var weakAction: ActionModel? = null
    var backgroundColor: String? = null
    var fillColor: String? = null
    /**
     * Stays false when the model is built with the no-argument constructor; the parcel constructor
     * replaces it with the stored value.
     */
    var useCustomColor: Boolean = false

    /**
     * super(parcel) must read the base fields first, because the colour values follow them in the
     * parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        backgroundColor = parcel.readString()
        fillColor = parcel.readString()
        useCustomColor = parcel.readBoolean()
    }

    @JvmOverloads
    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopRoundContentDividerAtomModel) return false
        if (!super.equals(other)) return false

        if (backgroundColor != other.backgroundColor) return false
        if (fillColor != other.fillColor) return false
        if (useCustomColor != other.useCustomColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (fillColor?.hashCode() ?: 0)
        // A Boolean hashes to 1231 when true and 1237 when false. With base hash h, both colours
        // null and the flag false, the result is 29791 * h + 1237, wrapping on Int overflow.
        result = 31 * result + useCustomColor.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(backgroundColor)
        parcel.writeString(fillColor)
        // The boolean is written last, so readBoolean must stay the last read in the parcel
        // constructor.
        parcel.writeBoolean(useCustomColor)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TopRoundContentDividerAtomModel> {
        override fun createFromParcel(parcel: Parcel): TopRoundContentDividerAtomModel {
            return TopRoundContentDividerAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<TopRoundContentDividerAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
