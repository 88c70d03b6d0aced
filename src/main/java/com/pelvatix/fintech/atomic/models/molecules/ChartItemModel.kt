/*
 * Holds the display data for one chart entry: colors, text, an optional height, a stripe flag, a
 * bottom message and two label models. It writes these to a Parcel and rebuilds them in a fixed
 * order, after BaseModel's own fields. Equality and hashing cover every field plus the base state.
 * Any field added or reordered must change writeToParcel, the Parcel constructor, equals and
 * hashCode together.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class ChartItemModel : BaseModel {

    var color: String? = null
    var textValue: String? = null
    var height: Float? = null
    var stripeColor: String? = null
    var titleLabel: LabelAtomModel? = null
    var isStripe: Boolean = false
    var bottomMsg: String? = null
    var toolTip: LabelAtomModel? = null

    /**
     * Two parameter names differ from the properties they fill: stripColor sets stripeColor and
     * title sets titleLabel.
     */
    @JvmOverloads
    constructor(
        color: String? = null
        ,textValue: String? = null
        ,height: Float? = null
        ,stripColor: String? = null
        ,title: LabelAtomModel? = null
        ,isStripe: Boolean = false
        ,bottomMsg: String? = null
        ,toolTip: LabelAtomModel? = null
    ) : super() {
        this.color = color
        this.textValue = textValue
        this.height = height
        stripeColor = stripColor
        titleLabel = title
        this.isStripe = isStripe
        this.bottomMsg = bottomMsg
        this.toolTip = toolTip
    }

    /**
     * The read order must match writeToParcel exactly: four strings around a tagged height, two
     * parcelables, and a stripe byte between them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readString()
        textValue = parcel.readString()
        // readValue returns whatever writeValue tagged, including null, and the safe cast keeps a
        // null height null instead of throwing.
        height = parcel.readValue(Float::class.java.classLoader) as? Float
        stripeColor = parcel.readString()
        // The class loader passed here is used to find LabelAtomModel's creator; a null written by
        // writeParcelable reads back as null.
        titleLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        isStripe = parcel.readByte() != 0.toByte()
        bottomMsg = parcel.readString()
        toolTip = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartItemModel) return false
        if (!super.equals(other)) return false

        if (color != other.color) return false
        if (textValue != other.textValue) return false
        if (height != other.height) return false
        if (stripeColor != other.stripeColor) return false
        if (titleLabel != other.titleLabel) return false
        if (isStripe != other.isStripe) return false
        if (bottomMsg != other.bottomMsg) return false
        if (toolTip != other.toolTip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (textValue?.hashCode() ?: 0)
        // A null height adds 0; a non-null one uses the Float hash.
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (stripeColor?.hashCode() ?: 0)
        result = 31 * result + (titleLabel?.hashCode() ?: 0)
        result = 31 * result + isStripe.hashCode()
        result = 31 * result + (bottomMsg?.hashCode() ?: 0)
        result = 31 * result + (toolTip?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields first, matching super(parcel) in the Parcel constructor.
        super.writeToParcel(parcel, flags)

        parcel.writeString(color)
        parcel.writeString(textValue)
        // writeValue is used instead of writeFloat because it writes a type tag, which lets a null
        // height survive the round trip.
        parcel.writeValue(height)
        parcel.writeString(stripeColor)
        parcel.writeParcelable(titleLabel, flags)
        // The boolean goes out as one byte, 1 or 0, which the constructor turns back with a
        // non-zero test.
        parcel.writeByte(if (isStripe) 1 else 0)
        parcel.writeString(bottomMsg)
        parcel.writeParcelable(toolTip, flags)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * The named companion becomes the static CREATOR field that Parcel uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ChartItemModel> {
        override fun createFromParcel(parcel: Parcel): ChartItemModel {
            return ChartItemModel(parcel)
        }

        override fun newArray(size: Int): Array<ChartItemModel?> {
            return arrayOfNulls(size)
        }
    }

}
