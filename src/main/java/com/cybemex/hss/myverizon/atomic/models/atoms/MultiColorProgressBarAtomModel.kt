/*
 * Carries a multi-color progress bar's thickness, rounded-corner flag and list of
 * ProgressListModel segments as a parcelable BaseModel. writeToParcel appends these fields after
 * the parent's, and the Parcel constructor reads them in the same order. A new field must
 * therefore be added to both places.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class MultiColorProgressBarAtomModel : BaseModel {
    /**
     * Nullable, with a default of 8. writeValue and readValue keep a null thickness distinct from
     * a number.
     */
    var thickness: Int? = 8
    var roundedCorners: Boolean = false
    var progressList: List<ProgressListModel>? = null

    @JvmOverloads
    constructor(
        thickness: Int? = 8,
        roundedCorners: Boolean = false,
        progressList: List<ProgressListModel>? = null,
    ) : super() {
        this.thickness = thickness
        this.roundedCorners = roundedCorners
        this.progressList = progressList
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null written by writeValue comes back as null through the safe cast.
        thickness = parcel.readValue(Int::class.java.classLoader) as? Int
        roundedCorners = parcel.readByte() != 0.toByte()
        // The Parcel constructor always produces a mutable list here, filled in place by readList
        // using ProgressListModel's class loader.
        progressList = mutableListOf<ProgressListModel>().apply {
            parcel.readList(this, ProgressListModel::class.java.classLoader)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MultiColorProgressBarAtomModel

        if (thickness != other.thickness) return false
        if (roundedCorners != other.roundedCorners) return false
        if (progressList != other.progressList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null thickness counts as 0, so null and 0 give the same hash. A boxed Int hashes to
        // its own value, so thickness 8 adds 8 after the base hash is multiplied by 31.
        result = 31 * result + (thickness ?: 0)
        result = 31 * result + roundedCorners.hashCode()
        result = 31 * result + (progressList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(thickness)
        parcel.writeByte(if (roundedCorners) 1 else 0)
        parcel.writeList(progressList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiColorProgressBarAtomModel> {
        override fun createFromParcel(parcel: Parcel): MultiColorProgressBarAtomModel {
            return MultiColorProgressBarAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<MultiColorProgressBarAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
