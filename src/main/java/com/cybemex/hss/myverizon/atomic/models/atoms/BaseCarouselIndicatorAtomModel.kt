/*
 * Holds the settings shared by carousel page indicators: colours, current index, position, and
 * flags for single-page hiding, animation, accessibility wording, enabled state and action
 * sending. Subclasses such as the bars indicator call into it for parcelling, equality and
 * hashing, then append their own fields afterwards. The Parcel constructor and writeToParcel must
 * walk the fields in the same order, and booleans travel as single bytes.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class BaseCarouselIndicatorAtomModel : BaseModel {

    /**
     * Colour values are kept as strings exactly as given; nothing here parses or checks them.
     */
    var indicatorColor: String? = null
    var disabledIndicatorColor: String? = null
    var hidesForSinglePage: Boolean = false
    var currentIndex: Int = 0
    var animated: Boolean = true
    var accessibilityHasSlidesInsteadOfPage: Boolean = false
    var enabled: Boolean = true
    var position: Float = 0.0f
    var alwaysSendAction: Boolean = false

    // The inverted parameter is accepted but not stored
    @JvmOverloads
    constructor(
            indicatorColor: String? = null,
            disabledIndicatorColor: String? = null,
            hidesForSinglePage: Boolean = false,
            currentIndex: Int = 0,
            animated: Boolean = true,
            accessibilityHasSlidesInsteadOfPage: Boolean = false,
            enabled: Boolean = true,
            position: Float = 0.0f,
            alwaysSendAction: Boolean = false,
            inverted: Boolean = false) : super() {
        this.indicatorColor = indicatorColor
        this.disabledIndicatorColor = disabledIndicatorColor
        this.hidesForSinglePage = hidesForSinglePage
        this.currentIndex = currentIndex
        this.animated = animated
        this.accessibilityHasSlidesInsteadOfPage = accessibilityHasSlidesInsteadOfPage
        this.enabled = enabled
        this.position = position
        this.alwaysSendAction = alwaysSendAction
    }

    /**
     * Each boolean is read as a byte and is true for any non-zero value, matching the 1 or 0 that
     * writeToParcel writes. The strings may come back null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        indicatorColor = parcel.readString()
        disabledIndicatorColor = parcel.readString()
        hidesForSinglePage = parcel.readByte() != 0.toByte()
        currentIndex = parcel.readInt()
        animated = parcel.readByte() != 0.toByte()
        accessibilityHasSlidesInsteadOfPage = parcel.readByte() != 0.toByte()
        enabled = parcel.readByte() != 0.toByte()
        position = parcel.readFloat()
        alwaysSendAction = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(indicatorColor)
        parcel.writeString(disabledIndicatorColor)
        // Each flag is written as one byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean.
        parcel.writeByte(if (hidesForSinglePage) 1 else 0)
        parcel.writeInt(currentIndex)
        parcel.writeByte(if (animated) 1 else 0)
        parcel.writeByte(if (accessibilityHasSlidesInsteadOfPage) 1 else 0)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeFloat(position)
        parcel.writeByte(if (alwaysSendAction) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Using is lets a subclass instance pass this check; subclasses then compare their own
        // extra fields in their own equals.
        if (other !is BaseCarouselIndicatorAtomModel) return false
        if (!super.equals(other)) return false

        if (indicatorColor != other.indicatorColor) return false
        if (disabledIndicatorColor != other.disabledIndicatorColor) return false
        if (hidesForSinglePage != other.hidesForSinglePage) return false
        if (currentIndex != other.currentIndex) return false
        if (animated != other.animated) return false
        if (accessibilityHasSlidesInsteadOfPage != other.accessibilityHasSlidesInsteadOfPage) return false
        if (enabled != other.enabled) return false
        // position is a Float compared by value, so only an exact match counts; for instance, 0.5f
        // and 0.50001f are unequal.
        if (position != other.position) return false
        if (alwaysSendAction != other.alwaysSendAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (indicatorColor?.hashCode() ?: 0)
        result = 31 * result + (disabledIndicatorColor?.hashCode() ?: 0)
        result = 31 * result + hidesForSinglePage.hashCode()
        // currentIndex is added as the Int itself, which serves as its own hash; for example,
        // index 2 after a running value r gives 31 * r + 2.
        result = 31 * result + currentIndex
        result = 31 * result + animated.hashCode()
        result = 31 * result + accessibilityHasSlidesInsteadOfPage.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + alwaysSendAction.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android finds this companion as the static CREATOR field and rebuilds instances through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BaseCarouselIndicatorAtomModel> {
        override fun createFromParcel(parcel: Parcel): BaseCarouselIndicatorAtomModel {
            return BaseCarouselIndicatorAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseCarouselIndicatorAtomModel?> {
            return arrayOfNulls(size)
        }
    }

}
