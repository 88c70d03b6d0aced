/*
 * A toggle atom model with one extra nullable flag, ignoreToggle. The flag is kept across Parcel
 * round trips and included in equals and hashCode.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Toggle atom that can be told to ignore taps on itself (ignoreToggle): its actions still run
 * but the switch does not flip on its own.
 */
open class FTToggleAtomModel : ToggleAtomModel {
    /**
     * Has three states: null when unset, or true or false when given.
     */
    var ignoreToggle: Boolean? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // writeValue tags the Boolean, so null, true and false all come back as written. The as?
        // Boolean cast turns any other stored type into null.
        ignoreToggle = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(ignoreToggle)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTToggleAtomModel
        if (ignoreToggle != other.ignoreToggle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // null hashes to 0, true to 1231 and false to 1237.
        result = 31 * result + ignoreToggle.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTToggleAtomModel> {
        override fun createFromParcel(parcel: Parcel): FTToggleAtomModel = FTToggleAtomModel(parcel)
        override fun newArray(size: Int): Array<FTToggleAtomModel?> = arrayOfNulls(size)
    }
}
