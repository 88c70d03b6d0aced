/*
 * Describes one card type as a type string and an image string, parcelable on top of BaseModel;
 * the selector in the same package keeps a list of these. Parcel reading mirrors writing field by
 * field, and equality and hashing cover both strings plus the superclass state.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Open so it can be subclassed, yet equals checks the exact javaClass, so a subclass instance
 * never equals a plain cardTypeModel.
 */
open class cardTypeModel : BaseModel {
    var type: String? = null
    var image: String? = null

    constructor(type: String?=null, image: String?=null) : super() {
        this.type = type
        this.image = image
    }

    /**
     * Reads type then image, the same order writeToParcel uses after super.
     */
    constructor(parcel: Parcel) : super(parcel) {
        type = parcel.readString()
        image = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(image)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as cardTypeModel

        if (type != other.type) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Null strings contribute 0, so a model with null type and null image hashes to 961 times the
     * superclass hash (31 * (31 * super)).
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<cardTypeModel> {
        override fun createFromParcel(parcel: Parcel): cardTypeModel {
            return cardTypeModel(parcel)
        }

        override fun newArray(size: Int): Array<cardTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
