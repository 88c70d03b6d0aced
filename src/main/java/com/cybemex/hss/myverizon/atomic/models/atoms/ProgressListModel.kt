/*
 * Holds one segment's share and colour and moves them through an Android Parcel; it implements
 * Parcelable directly, so unlike the models built on the base class no base state comes before its
 * two fields.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * One coloured segment of a multi-colour progress bar: its share in percent and its colour.
 */
open class ProgressListModel : Parcelable {
    var percent: Float? = null
    var color: String? = null

    constructor()

    constructor(parcel: Parcel) {
        // Read in the same order writeToParcel writes them, percent then colour; a null percent
        // comes back as null.
        percent = parcel.readValue(Float::class.java.classLoader) as? Float
        color = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(percent)
        parcel.writeString(color)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProgressListModel
        return percent == other.percent && color == other.color
    }

    /**
     * With both fields null the hash is 0.
     */
    override fun hashCode(): Int = 31 * (percent?.hashCode() ?: 0) + (color?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<ProgressListModel> {
        override fun createFromParcel(parcel: Parcel): ProgressListModel = ProgressListModel(parcel)
        override fun newArray(size: Int): Array<ProgressListModel?> = arrayOfNulls(size)
    }
}
