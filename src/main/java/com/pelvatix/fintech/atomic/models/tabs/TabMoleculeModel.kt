/*
 * Parcelable model that extends LabelAtomModel with a nullable title, writing the title after the
 * inherited label fields and including it in equals and hashCode.
 */
package com.pelvatix.fintech.atomic.models.tabs

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel

class TabMoleculeModel : LabelAtomModel {
    var title: String? = null

    /**
     * The title is read only after super(parcel) has consumed the inherited fields, which mirrors
     * the write order in writeToParcel; swapping either side would misread the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
    }

    constructor(title: String? = null) : super() {
        this.title = title
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabMoleculeModel) return false
        if (!super.equals(other)) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null title contributes 0, so a model whose super hash is 5 and whose title is null
        // hashes to 31 * 5 = 155.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<TabMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): TabMoleculeModel {
            return TabMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<TabMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
