/*
 * Holds a view's layout and appearance settings: background color, margin flags, two alignments,
 * four paddings and several boolean flags. Equality, hashing and string output each cover the
 * whole state, so two models compare equal only when every setting matches. The model is an
 * Android Parcelable: writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.cybemex.hss.myverizon.atomic.models.base

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.Alignment
import org.apache.commons.lang3.builder.ToStringBuilder

open class CommonPropModel @JvmOverloads constructor(
    var backgroundColor: String? = null,
    var useVerticalMargins: Boolean? = null,
    var useHorizontalMargins: Boolean? = null,
    var verticalAlignment: Alignment = Alignment.FILL,
    var horizontalAlignment: Alignment = Alignment.FILL,
    var topPadding: Float? = null,
    var bottomPadding: Float? = null,
    var leftPadding: Float? = null,
    var rightPadding: Float? = null,
    var inverted: Boolean = false,
    var isFooter: Boolean = false) : Parcelable {

    /**
     * These three are not constructor parameters and must be set after construction, yet equals,
     * hashCode and the parcel round trip all include them.
     */
    var gone: Boolean = false
    var footerlessSpacerHeight: Int? = null
    var footerlessSpacerColor: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The exact runtime class must match, so an instance of a subclass never equals a plain
     * CommonPropModel with identical values.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            backgroundColor != (other as CommonPropModel).backgroundColor -> false
            useVerticalMargins != other.useVerticalMargins -> false
            useHorizontalMargins != other.useHorizontalMargins -> false
            verticalAlignment != other.verticalAlignment -> false
            horizontalAlignment != other.horizontalAlignment -> false
            topPadding != other.topPadding -> false
            bottomPadding != other.bottomPadding -> false
            leftPadding != other.leftPadding -> false
            rightPadding != other.rightPadding -> false
            inverted != other.inverted -> false
            isFooter != other.isFooter -> false
            gone != other.gone -> false
            footerlessSpacerHeight != other.footerlessSpacerHeight -> false
            footerlessSpacerColor != other.footerlessSpacerColor -> false
            else -> true
        }
    }

    /**
     * Hashes the same fields equals compares, with null counted as 0, so any two models that are
     * equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (useVerticalMargins?.hashCode() ?: 0)
        result = 31 * result + (useHorizontalMargins?.hashCode() ?: 0)
        result = 31 * result + verticalAlignment.hashCode()
        result = 31 * result + horizontalAlignment.hashCode()
        result = 31 * result + (topPadding?.hashCode() ?: 0)
        result = 31 * result + (bottomPadding?.hashCode() ?: 0)
        result = 31 * result + (leftPadding?.hashCode() ?: 0)
        result = 31 * result + (rightPadding?.hashCode() ?: 0)
        result = 31 * result + inverted.hashCode()
        result = 31 * result + isFooter.hashCode()
        result = 31 * result + gone.hashCode()
        result = 31 * result + (footerlessSpacerHeight?.hashCode() ?: 0)
        result = 31 * result + (footerlessSpacerColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the text by reflection, so fields added later appear without editing this method.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, so renaming this companion
     * would break unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CommonPropModel> {
        override fun createFromParcel(parcel: Parcel): CommonPropModel {
            return CommonPropModel(parcel)
        }

        override fun newArray(size: Int): Array<CommonPropModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nullable values use writeValue, which stores a type tag so null reads back as null; non-null
     * booleans take one byte each, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeValue(useVerticalMargins)
        parcel.writeValue(useHorizontalMargins)
        // Alignments travel as strings and are turned back into values with Alignment.valueOf in
        // the Parcel constructor.
        parcel.writeString(verticalAlignment.toString())
        parcel.writeString(horizontalAlignment.toString())
        parcel.writeValue(topPadding)
        parcel.writeValue(bottomPadding)
        parcel.writeValue(leftPadding)
        parcel.writeValue(rightPadding)
        parcel.writeByte(if (this.inverted) 1 else 0)
        parcel.writeByte(if (this.isFooter) 1 else 0)
        parcel.writeByte(if (this.gone) 1 else 0)
        parcel.writeString(footerlessSpacerColor)
        parcel.writeValue(footerlessSpacerHeight)
    }

    /**
     * Starts from the default values via this(), then overwrites every field in the order
     * writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {

        backgroundColor = parcel.readString()
        // as? yields null when the parcel held null, which keeps the unset state of the margin
        // flag.
        useVerticalMargins = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        useHorizontalMargins = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // The !! holds because writeToParcel always writes a non-null string in this slot.
        verticalAlignment = Alignment.valueOf(parcel.readString()!!)
        horizontalAlignment = Alignment.valueOf(parcel.readString()!!)
        topPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        bottomPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        leftPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        rightPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        inverted = parcel.readByte().toInt() != 0
        isFooter = parcel.readByte().toInt() != 0
        gone = parcel.readByte().toInt() != 0
        // Same order as writeToParcel: color first, then the nullable height value
        footerlessSpacerColor = parcel.readString()
        footerlessSpacerHeight = parcel.readValue(Int::class.java.classLoader) as? Int
    }
}
