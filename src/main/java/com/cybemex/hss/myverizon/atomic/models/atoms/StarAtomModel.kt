/*
 * Describes a star by a fill percent, border and fill color strings, a size and an optional
 * ImageAtomModel, and exposes that image as its only possible child through MoleculeContainer. The
 * fields go through the defaulted constructor, equals, hashCode, a reflection-based toString and a
 * Parcel round trip. In that round trip, writeToParcel and the Parcel constructor both handle
 * BaseModel's part first, then percent, borderColor, fillColor, size and starImage in that order.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class StarAtomModel : BaseModel, MoleculeContainer {

    var percent: Float = 0f
    var borderColor: String = "#000000"
    var fillColor: String = "#000000"
    var size: Float = 30.0f
    var starImage: ImageAtomModel? = null

    @JvmOverloads
    constructor(
        percent: Float = 0f,
        borderColor: String = "#000000",
        fillColor: String = "#000000",
        size: Float = 30.0f,
        starImage: ImageAtomModel? = null): super() {
        this.percent = percent
        this.borderColor = borderColor
        this.fillColor = fillColor
        this.size = size
        this.starImage = starImage
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Checks the runtime class first, so subclasses of this open class never equal a plain
     * StarAtomModel; it then checks BaseModel state and then each field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as StarAtomModel

        if (this.percent != other.percent) return false
        if (this.borderColor != other.borderColor) return false
        if (this.fillColor != other.fillColor) return false
        if (this.size != other.size) return false
        if (this.starImage != other.starImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + percent.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + fillColor.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (starImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * starImage may be null. writeParcelable records that, and readParcelable in the Parcel
     * constructor yields null again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeFloat(this.percent)
        parcel.writeString(this.borderColor)
        parcel.writeString(this.fillColor)
        parcel.writeFloat(this.size)
        parcel.writeParcelable(this.starImage, flags)
    }

    companion object CREATOR : Parcelable.Creator<StarAtomModel> {
        override fun createFromParcel(parcel: Parcel): StarAtomModel {
            return StarAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<StarAtomModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel): super(parcel) {
        this.percent = parcel.readFloat()
        // These assertions throw if a color string read back is null. Both color properties are
        // non-nullable, so writeToParcel never writes null here.
        this.borderColor = parcel.readString()!!
        this.fillColor = parcel.readString()!!
        this.size = parcel.readFloat()
        this.starImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    /**
     * Builds a new list on each call, holding one element when starImage is set and otherwise
     * empty. Callers can therefore change the returned list without touching this model.
     */
    override fun getChildren(): List<BaseModel?> {
        mutableListOf<BaseModel>().let {
            starImage?.let { child ->
                it += child
            }
            return it
        }
    }
}
