/*
 * Holds the settings of a progress bar and moves them through an Android Parcel. Every nullable
 * field goes through writeValue and readValue, which store a type tag, so a written null is read
 * back as null and the as? cast yields null instead of failing. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, after the base state, so a new field must
 * be added at the same spot in both.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Public model that contains data for atomic Progress Bar Atom: bar colour, progress in percent,
 * rounded ends and thickness (dp).
 */
open class ProgressBarAtomModel : BaseModel {
    var color: String? = null
    var percent: Float? = null
    var roundedCorners: Boolean? = null
    /**
     * Defaults to 8 here and in the constructor, but it can still be null when set so or when a
     * null was parceled.
     */
    var thickness: Int? = 8

    @JvmOverloads
    constructor(
        color: String? = null,
        percent: Float? = null,
        roundedCorners: Boolean? = null,
        thickness: Int? = 8
    ) : super() {
        this.color = color
        this.percent = percent
        this.roundedCorners = roundedCorners
        this.thickness = thickness
    }

    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readString()
        percent = parcel.readValue(Float::class.java.classLoader) as? Float
        roundedCorners = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        thickness = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(color)
        parcel.writeValue(percent)
        parcel.writeValue(roundedCorners)
        parcel.writeValue(thickness)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ProgressBarAtomModel
        if (color != other.color) return false
        if (percent != other.percent) return false
        if (roundedCorners != other.roundedCorners) return false
        if (thickness != other.thickness) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (percent?.hashCode() ?: 0)
        result = 31 * result + (roundedCorners?.hashCode() ?: 0)
        // Adds the Int itself as its hash; for example a thickness of 8 adds 8 after the previous
        // result is multiplied by 31, and a null adds 0.
        result = 31 * result + (thickness ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ProgressBarAtomModel> {
        override fun createFromParcel(parcel: Parcel): ProgressBarAtomModel = ProgressBarAtomModel(parcel)
        override fun newArray(size: Int): Array<ProgressBarAtomModel?> = arrayOfNulls(size)
    }
}
