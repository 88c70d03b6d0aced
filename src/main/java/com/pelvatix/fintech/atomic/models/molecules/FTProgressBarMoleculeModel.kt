/*
 * Holds the data for a progress bar: two optional labels, a fill percentage, a thickness and a
 * color string, added to BaseModel. It is passed around as a Parcelable: CREATOR rebuilds it
 * through the Parcel constructor. That constructor reads the fields in the order writeToParcel
 * writes them, after BaseModel's part. equals and hashCode use the superclass result plus the same
 * five fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * class: FTProgressBarMoleculeModel
 *
 * @property [rightLabel] contains the right label reading details
 * @property [topLabel] supplies the text and label to render
 * @property [color] color of the bar
 * @property [percent] percentage the progress bar to be filled
 */
class FTProgressBarMoleculeModel : BaseModel {
    var rightLabel: LabelAtomModel? = null
    var topLabel: LabelAtomModel? = null
    var percent: Float? = null
    var thickness: Float? = null
    var color: String? = null

    constructor() : super()

    /**
     * color keeps null through a round trip because writeString stores it. A null percent or
     * thickness is written as 0f, so the rebuilt model holds 0f instead of null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        topLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        percent = parcel.readFloat()
        thickness = parcel.readFloat()
        color = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance passes this is check, unlike the exact class comparison in
        // FTNumberedLabelListMoleculeModel; whether the result is true still depends on
        // super.equals and the fields.
        if (other !is FTProgressBarMoleculeModel) return false
        if (!super.equals(other)) return false

        if (rightLabel != other.rightLabel) return false
        if (topLabel != other.topLabel) return false
        if (percent != other.percent) return false
        if (thickness != other.thickness) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (topLabel?.hashCode() ?: 0)
        result = 31 * result + (percent?.hashCode() ?: 0)
        result = 31 * result + (thickness?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Writes each nested label with the same flags; the Parcel constructor reads both back in
        // this order with LabelAtomModel's class loader.
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(topLabel, flags)
        parcel.writeFloat(percent ?: 0f)
        parcel.writeFloat(thickness ?: 0f)
        parcel.writeString(color)
    }

    companion object CREATOR : Parcelable.Creator<FTProgressBarMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTProgressBarMoleculeModel {
            return FTProgressBarMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTProgressBarMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
