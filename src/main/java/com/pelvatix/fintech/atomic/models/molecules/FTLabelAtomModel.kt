/*
 * A label model that adds a fill color and a corner radius from Card to the fields LabelAtomModel
 * already holds. Equality, hashing and parceling each handle the parent's state first and then
 * these two fields. The parcel constructor reads values back in the order writeToParcel writes
 * them.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.Card
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTLabelAtomModel : LabelAtomModel, Card {
    override var cornerRadius: Int? = null
    override var fillColor: String? = null

    @JvmOverloads
    constructor(fillColor: String? = null,
                cornerRadius: Int? = null) : super() {
        this.fillColor = fillColor
        this.cornerRadius = cornerRadius
    }

    /**
     * super(parcel) must run first so the parent's fields are read before fillColor, matching the
     * order of writes in writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        fillColor = parcel.readString()
        cornerRadius = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Compares the inherited LabelAtomModel state, so two models that differ only in parent
        // fields are not equal.
        if (!super.equals(other)) return false

        other as FTLabelAtomModel

        if (fillColor != other.fillColor) return false
        if (cornerRadius != other.cornerRadius) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field counts as 0, so two models with the same null fields hash the same, as
        // equals requires.
        result = 31 * result + (fillColor?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every field of the object, inherited ones included, using reflection.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(fillColor)
        cornerRadius?.let { parcel.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<FTLabelAtomModel> {
        override fun createFromParcel(parcel: Parcel): FTLabelAtomModel {
            return FTLabelAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<FTLabelAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
