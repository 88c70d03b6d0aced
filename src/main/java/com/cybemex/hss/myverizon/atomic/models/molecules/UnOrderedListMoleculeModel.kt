/*
 * Extends the numbered list model with an optional bullet character and bullet color, both stored
 * as plain strings. These fields are written after the parent's state and read back only after the
 * parent's Parcel constructor has consumed its part, so the two orders must stay in step.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

open class UnOrderedListMoleculeModel : NumberedListMoleculeModel {

    var bulletChar: String? = null
    var bulletColor: String? = null

    @JvmOverloads
    constructor(bulletChar: String? = null, bulletColor: String? = null) : super() {
        this.bulletChar = bulletChar
        this.bulletColor = bulletColor
    }

    /**
     * super(parcel) must consume exactly what the parent writes before these two strings are read,
     * or they would pick up the parent's data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        bulletChar = parcel.readString()
        bulletColor = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UnOrderedListMoleculeModel

        if (bulletChar != other.bulletChar) return false
        // list is inherited from NumberedListMoleculeModel and is compared here alongside the
        // bullet fields.
        if (list != other.list) return false
        if (bulletColor != other.bulletColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Fields are combined in the same order that equals checks them, and null fields
        // contribute 0.
        result = 31 * result + (bulletChar?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (bulletColor?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(bulletChar)
        parcel.writeString(bulletColor)
    }

    companion object CREATOR : Parcelable.Creator<UnOrderedListMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): UnOrderedListMoleculeModel {
            return UnOrderedListMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<UnOrderedListMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
