/*
 * Holds a type, name and value string triple on top of BaseModel and carries it across Android
 * Parcel boundaries. The Parcel constructor reads the three strings in the same order
 * writeToParcel writes them, after the base fields, so the two must change together. Equality and
 * hashing extend the base model's.
 */
package com.pelvatix.fintech.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class LocalDataStoreItemModel : BaseModel {

    var type: String? = null
    var name: String? = null
    var value: String? = null

    @JvmOverloads
    constructor(
        type: String? = null
        , name: String? = null
        , value: String? = null
    ) : super() {
        this.type = type
        this.name = name
        this.value = value
    }

    /**
     * super(parcel) must consume the base fields first so the three readString calls start at this
     * class's data; a null written by writeString reads back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {

        type = parcel.readString()
        name = parcel.readString()
        value = parcel.readString()

    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalDataStoreItemModel) return false
        // Items with identical type, name and value still differ if the BaseModel parts are
        // unequal.
        if (!super.equals(other)) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field adds 0, and each step multiplies by 31, so the hash covers the same three
        // fields equals compares.
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base fields go first, mirroring the Parcel constructor; swapping these steps would
        // shift every read.
        super.writeToParcel(parcel, flags)

        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(value)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object {

        val SERVERFLAGS: String = "serverFlags"
        val TIMESTAMP: String = "timeStamp"

        @JvmField
        val CREATOR: Parcelable.Creator<LocalDataStoreItemModel> = object : Parcelable.Creator<LocalDataStoreItemModel> {
            override fun createFromParcel(parcel: Parcel): LocalDataStoreItemModel {
                return LocalDataStoreItemModel(parcel)
            }

            override fun newArray(size: Int): Array<LocalDataStoreItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
