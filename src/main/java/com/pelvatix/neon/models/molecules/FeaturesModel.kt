/*
 * Holds a title and a list of strings for the Features molecule and carries them across a Parcel
 * after the parent BaseModel's data. equals and hashCode combine both fields with the parent's
 * results.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

/**
 * Model class that contains all the data needed to render Features molecule.
 *
 * @param title text
 * @param list
 */
class FeaturesModel : BaseModel {

    var title: String? = null
    var list: List<String>? = null

    @JvmOverloads
    constructor(
        title: String? = null,
        list: List<String>? = null
    ) : super() {
        this.title = title
        this.list = list
    }

    /**
     * Reads the title, then fills a new mutable list from the parcel, matching the order
     * writeToParcel uses after the parent's data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        list = mutableListOf<String>().apply { parcel.readList(this, List::class.java.classLoader) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FeaturesModel

        if (title != other.title) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        // writeList stores the element count followed by each element, which the Parcel
        // constructor's readList consumes in that order.
        parcel.writeList(list)
    }


    /**
     * Parcelable factory found by Android as the static CREATOR; createFromParcel delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FeaturesModel> {
        override fun createFromParcel(parcel: Parcel): FeaturesModel {
            return FeaturesModel(parcel)
        }

        override fun newArray(size: Int): Array<FeaturesModel?> {
            return arrayOfNulls(size)
        }
    }
}
