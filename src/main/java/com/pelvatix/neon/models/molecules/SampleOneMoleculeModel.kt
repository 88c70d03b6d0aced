/*
 * Holds a nullable image position string, an image and a stack container, on top of BaseModel
 * state. Fields pass through a Parcel in one order shared by writeToParcel and the parcel
 * constructor: superclass first, then position, image and container. equals and hashCode cover the
 * same three fields after the superclass check.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

import org.apache.commons.lang3.builder.ToStringBuilder

class SampleOneMoleculeModel : BaseModel {
    var imagePosition: String? = null
    var image: ImageAtomModel? = null
    var container: StackModel? = null

    @JvmOverloads
    constructor(
        imagePosition: String? = null,
        image: ImageAtomModel? = null,
        container: StackModel? = null
    ) : super() {
        this.imagePosition = imagePosition
        this.image = image
        this.container = container
    }

    /**
     * Must read in writeToParcel's order; readString gives back null when writeString was given
     * null, so a null position survives the round trip.
     */
    constructor(parcel: Parcel) : super(parcel) {
        imagePosition = parcel.readString()
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        container = parcel.readParcelable(StackModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SampleOneMoleculeModel) {
            return false
        }
        // Inherited BaseModel state must match before the three local fields are compared.
        if (!super.equals(other)) return false

        if (imagePosition != other.imagePosition) return false
        if (image != other.image) return false
        if (container != other.container) return false

        return true
    }


    /**
     * A null field adds 0, so with all three fields null the result is 31 * 31 * 31 = 29791 times
     * the superclass hash, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (imagePosition?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(imagePosition)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(container, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SampleOneMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SampleOneMoleculeModel {
            return SampleOneMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<SampleOneMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
