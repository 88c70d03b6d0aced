/*
 * Extends BaseModel with one nullable string, liveDataSource, and carries it through equality,
 * hashing and Parcel round trips. Each override defers to BaseModel first and then adds the field.
 * The parceled layout is therefore the parent's data followed by liveDataSource, and the Parcel
 * constructor must read it back in that same order.
 */
package com.pelvatix.fintech.atomic.models.base

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTBaseModel : BaseModel {


    var liveDataSource: String? = null

    /**
     * Equal when the other object is an FTBaseModel (subclasses included), BaseModel's own check
     * passes and liveDataSource matches, with two nulls counting as a match.
     */
    override fun equals(other: Any?) = if (this === other) true
    else if (other is FTBaseModel) if (super.equals(other)) {

        (liveDataSource == other.liveDataSource)

    } else false
    else false

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Multiplies the parent hash by 31 and adds the field's hash, using 0 for null; for
        // example, a parent hash of 7 with a null source gives 217.
        result = 31 * result + (liveDataSource?.hashCode() ?: 0)
        return result
    }


    override fun toString() = ToStringBuilder.reflectionToString(this)

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        liveDataSource = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {


        super.writeToParcel(parcel, flags)
        parcel.writeString(liveDataSource)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTBaseModel> {
        override fun createFromParcel(parcel: Parcel): FTBaseModel {
            return FTBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<FTBaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
