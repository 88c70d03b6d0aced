/*
 * Holds the data for a spinner bar: two colour strings and two optional padding values. It has no
 * child models. The paddings are nullable Floats and travel through a Parcel as boxed values, so
 * an unset padding stays unset after the round trip. All four fields take part in equals and
 * hashCode.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A loading spinner bar: spinner and background colours, and optional top and bottom padding
 * that set its height.
 */
open class FtSpinnerMoleculeModel : BaseModel {
    var spinnerColor: String? = null
    var backgroundColor: String? = null
    /**
     * Null means no padding was given, which is different from 0f.
     */
    var topPadding: Float? = null
    var bottomPadding: Float? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        spinnerColor = parcel.readString()
        backgroundColor = parcel.readString()
        // Reads the boxed value, and the safe cast gives null for a null slot or a slot holding
        // some other type.
        topPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        bottomPadding = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(spinnerColor)
        parcel.writeString(backgroundColor)
        // writeValue stores a type tag, so 8.5f comes back as 8.5f and null comes back as null.
        parcel.writeValue(topPadding)
        parcel.writeValue(bottomPadding)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FtSpinnerMoleculeModel
        if (spinnerColor != other.spinnerColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (topPadding != other.topPadding) return false
        if (bottomPadding != other.bottomPadding) return false
        return true
    }

    /**
     * A null padding adds 0, while 0f adds Float's own hash of 0.0f, which is also 0, so the two
     * can hash alike even though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + spinnerColor.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FtSpinnerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FtSpinnerMoleculeModel = FtSpinnerMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FtSpinnerMoleculeModel?> = arrayOfNulls(size)
    }
}
