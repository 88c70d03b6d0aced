/*
 * Holds the settings for a caret drawn by an atom view: two stroke colours, a line width, a size
 * name and three flags, with defaults of "#000000", "#FFFFFF", 1f and "medium". The model can be
 * built from arguments or rebuilt from a Parcel through CREATOR. The parcel constructor must read
 * the fields in the same order that writeToParcel writes them, after BaseModel's own data.
 * Equality and hashing cover every field plus the BaseModel state.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

open class CaretViewAtomModel: BaseModel {

    var strokeColor: String
    var strokeColorInverted: String
    var lineWidth: Float
    var size: String
    var inverted: Boolean
    var isHidden: Boolean
    var isOpaque: Boolean

    @JvmOverloads
    constructor(strokeColor: String = "#000000", strokeColorInverted: String = "#FFFFFF", lineWidth: Float = 1f, inverted: Boolean = false, isHidden: Boolean = false, isOpaque: Boolean = false, size: String = "medium")
            : super() {
        this.strokeColor = strokeColor
        this.strokeColorInverted = strokeColorInverted
        this.lineWidth = lineWidth
        this.inverted = inverted
        this.isHidden = isHidden
        this.isOpaque = isOpaque
        this.size = size
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Placeholder values are set first, then replaced by the parcel reads below.
        strokeColor = "#000000"
        strokeColorInverted = "#FFFFFF"
        lineWidth = 1f
        size = "medium"

        // A null string in the parcel throws here because of the !! operator.
        strokeColor = parcel.readString()!!
        strokeColorInverted = parcel.readString()!!
        lineWidth = parcel.readFloat()
        // Booleans travel as ints, where 1 means true and any other value means false.
        inverted = parcel.readInt() == 1
        isHidden = parcel.readInt() == 1
        isOpaque= parcel.readInt() == 1
        size = parcel.readString()!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is check is used, so an instance of a subclass can compare equal to this type, unlike
        // the exact-class checks in the sibling models.
        if (other !is CaretViewAtomModel) return false
        if (!super.equals(other)) return false

        if (strokeColor != other.strokeColor) return false
        if (strokeColorInverted != other.strokeColorInverted) return false
        if (lineWidth != other.lineWidth) return false
        if (inverted != other.inverted) return false
        if (isHidden != other.isHidden) return false
        if (isOpaque != other.isOpaque) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        // This is the usual 31-multiplier fold over the same fields that equals checks, so equal
        // objects hash alike.
        var result = super.hashCode()
        result = 31 * result + strokeColor.hashCode()
        result = 31 * result + strokeColorInverted.hashCode()
        result = 31 * result + lineWidth.hashCode()
        result = 31 * result + inverted.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + isOpaque.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base data goes first so it lines up with super(parcel) in the reading constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeString(strokeColor)
        parcel.writeString(strokeColorInverted)
        parcel.writeFloat(lineWidth)
        parcel.writeInt(if(inverted) 1 else 0)
        parcel.writeInt(if(isHidden) 1 else 0)
        parcel.writeInt(if(isOpaque) 1 else 0)
        parcel.writeString(size)
    }

    /**
     * Android finds this companion through the CREATOR name when it unparcels the model.
     */
    companion object CREATOR : Parcelable.Creator<CaretViewAtomModel> {
        override fun createFromParcel(parcel: Parcel): CaretViewAtomModel {
            return CaretViewAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<CaretViewAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
