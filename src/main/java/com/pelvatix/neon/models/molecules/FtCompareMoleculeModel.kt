/*
 * Holds features and a list of options for a comparison molecule, with parcel support and value
 * equality. Parcelling goes through the base class first, then the options list. equals and
 * hashCode combine the base state with both fields, so instances can serve as keys or be compared
 * after rebuilding.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.neon.transformobjects.molecules.Option
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class FtCompareMoleculeModel : BaseModel {

    var features: FeaturesModel? = null
    var options : List<Option>? = null

    constructor(parcel: Parcel) : super(parcel) {
        val list = mutableListOf<Option>()
        // readList fills the fresh list in place, so options is never null after this constructor,
        // even when an empty list was read.
        parcel.readList(list, List::class.java.classLoader)
        options = list
    }

    @JvmOverloads
    constructor(
        features: FeaturesModel? = null,
        options: List<Option>? = null
    ) : super() {
        this.features = features
        this.options = options
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(options)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Needs the exact same runtime class, not a subclass, then base equality; the options lists
     * compare element by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FtCompareMoleculeModel

        if (features != other.features) return false
        if (options != other.options) return false

        return true
    }

    /**
     * Folds in the same fields as equals, with null counting as 0, so two equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (features?.hashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        return result
    }


    companion object CREATOR : Parcelable.Creator<FtCompareMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FtCompareMoleculeModel {
            return FtCompareMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FtCompareMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
