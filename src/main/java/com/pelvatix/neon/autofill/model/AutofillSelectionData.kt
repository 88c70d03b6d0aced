/*
 * Records which framework and data type an autofill selection targets, plus an optional URI, as a
 * Parcelable that can cross a Parcel.
 */
package com.pelvatix.neon.autofill.model

import android.os.Parcel
import android.os.Parcelable

data class AutofillSelectionData(
    val framework: Framework,
    val type: Type,
    val uri: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A missing enum name fails on !!,
     * and an unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        Framework.valueOf(parcel.readString()!!),
        Type.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    enum class Framework {
        ACCESSIBILITY,
        AUTOFILL
    }

    enum class Type {
        CREDIT_CARD,
        USERNAME_PASSWORD,
        IDENTITY,
    }

    /**
     * Enums travel by name, so renaming a constant breaks reading them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.framework.name)
        parcel.writeString(this.type.name)
        parcel.writeString(this.uri)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AutofillSelectionData> {
        override fun createFromParcel(parcel: Parcel): AutofillSelectionData {
            return AutofillSelectionData(parcel)
        }

        override fun newArray(size: Int): Array<AutofillSelectionData?> {
            return arrayOfNulls(size)
        }
    }
}
