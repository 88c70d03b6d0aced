/*
 * Adds carousel item display settings to a delegate model: a peaking-UI flag, a peaking arrow
 * colour string, optional analytics key-value pairs, an optional field value and a corner radius.
 * The model can be parcelled and compared by value. The parcel constructor reads these settings
 * after the delegate state, in the same order writeToParcel writes them. The map goes through
 * ParcelableExtensor's paired string-map helpers. equals and hashCode combine the delegate state
 * with each setting.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import org.apache.commons.lang3.builder.ToStringBuilder

open class CarouselItemModel : DelegateModel {

    /**
     * This property is non-null, so writeToParcel always writes a real string at this position,
     * and the !! on the read side relies on that.
     */
    var peakingArrowColor: String = "#000000"
    var peakingUI: Boolean = false
    var analyticsData: Map<String, String>? = null
    var fieldValue: String? = null
    var cornerRadius: Float = 0.0f

    @JvmOverloads
    constructor(peakingUI: Boolean = false, peakingArrowColor: String = "#000000", analyticsData: Map<String, String>? = null, fieldValue: String? = null, cornerRadius: Float = 0.0f) : super() {
        this.peakingUI = peakingUI
        this.peakingArrowColor = peakingArrowColor
        this.analyticsData = analyticsData
        this.fieldValue = fieldValue
        this.cornerRadius = cornerRadius
    }

    // The delegate model reads its own state from the parcel first
    constructor(parcel: Parcel) : super(parcel) {
        // The boolean travels as a single byte, 1 for true and 0 for false. Any non-zero byte
        // reads back as true.
        peakingUI = parcel.readByte() != 0.toByte()
        peakingArrowColor = parcel.readString()!!
        // The map must be read with the helper that pairs with writeStringMapToParcel, at the same
        // position in the sequence, or every later read shifts.
        analyticsData = ParcelableExtensor.readStringMapFromParcel(parcel)
        fieldValue = parcel.readString()
        cornerRadius = parcel.readFloat()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This uses an is check rather than an exact class match, so an instance of a subclass
        // passes this step.
        if (other !is CarouselItemModel) return false
        if (!super.equals(other)) return false

        if (peakingUI != other.peakingUI) return false
        if (peakingArrowColor != other.peakingArrowColor) return false
        if (analyticsData != other.analyticsData) return false
        if (fieldValue != other.fieldValue) return false
        if (cornerRadius != other.cornerRadius) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + peakingUI.hashCode()
        result = 31 * result + peakingArrowColor.hashCode()
        result = 31 * result + (analyticsData?.hashCode() ?: 0)
        result = 31 * result + (fieldValue?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeByte(if (peakingUI) 1 else 0)
            writeString(peakingArrowColor)
            ParcelableExtensor.writeStringMapToParcel(this, analyticsData)
            writeString(fieldValue)
            writeFloat(cornerRadius)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarouselItemModel> {
        override fun createFromParcel(parcel: Parcel): CarouselItemModel {
            return CarouselItemModel(parcel)
        }

        override fun newArray(size: Int): Array<CarouselItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
