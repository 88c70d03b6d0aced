/*
 * Adds an image reference and a flag for hiding the back image button to a navigation button
 * model, with value equality, a reflection-based toString and Parcel support. Fields are written
 * after the parent's and read back in the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.builder.ToStringBuilder

open class NavigationImageButtonAtomModel : BaseNavigationButtonAtomModel {
    var image: String? = null
    /**
     * The constructor does not set this flag, so it stays false unless assigned afterwards. It is
     * still parceled and compared in equals.
     */
    var hideBackImageButton: Boolean = false

    @JvmOverloads
    constructor(image: String? = null) : super() {
        this.image = image
    }

    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readString()
        // Reads the byte written by writeToParcel, where 1 means true and 0 means false. Any
        // non-zero byte is treated as true.
        hideBackImageButton = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NavigationImageButtonAtomModel

        if (image != other.image) return false
        if (hideBackImageButton != other.hideBackImageButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + hideBackImageButton.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(image)
        parcel.writeByte(if (hideBackImageButton) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationImageButtonAtomModel> {
        override fun createFromParcel(parcel: Parcel): NavigationImageButtonAtomModel {
            return NavigationImageButtonAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<NavigationImageButtonAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
