/*
 * Parcelable text-view atom model that adds placeholder styling, border hiding, height,
 * editability, font style and alignment to the edit-text atom model. The defaulted constructor
 * takes plain values, while the parcel constructor reads the parent's fields first and then these
 * seven in a fixed order. writeToParcel writes them in that same order after the parent's write,
 * so the two must always change together. equals and hashCode combine the parent's result with all
 * seven fields, and CREATOR rebuilds instances from a parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

open class TextViewAtomModel :
    EditTextAtomModel {
    var editable: Boolean = true
    var placeholderTextColor: String? = null
    var placeholderFontStyle: String? = null
    // Hide Border
    var hideBorders: Boolean = false
    var height: Float? = null
    var fontStyle: String? = null
    var textAlignment: String? = null

    /**
     * JvmOverloads lets Java callers drop trailing parameters, but the parameter order differs
     * from the field order, so positional callers must follow this list, with editable fifth.
     */
    @JvmOverloads
    constructor(
        placeholderTextColor: String? = null,
        placeholderFontStyle: String? = null,
        hideBorders: Boolean = false,
        height: Float? = null,
        editable: Boolean = true,
        fontStyle: String? = null,
        textAlignment: String? = null
    ) : super() {
        this.placeholderTextColor = placeholderTextColor
        this.placeholderFontStyle = placeholderFontStyle
        this.hideBorders = hideBorders
        this.height = height
        this.editable = editable
        this.fontStyle = fontStyle
        this.textAlignment = textAlignment
    }

    /**
     * Each read must match writeToParcel: parent fields, two strings, a byte, a boxed value, a
     * byte, then two strings; one mismatch shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        placeholderTextColor = parcel.readString()
        placeholderFontStyle = parcel.readString()
        // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
        hideBorders = parcel.readByte() != 0.toByte()
        // writeValue tags its value, so a null height comes back as null; the safe cast also turns
        // any non-Float value into null.
        height = parcel.readValue(Float::class.java.classLoader) as? Float
        editable = parcel.readByte() != 0.toByte()
        fontStyle = parcel.readString()
        textAlignment = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, not an is-check, so an instance of a subclass never equals a plain
        // TextViewAtomModel and equality stays symmetric.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as TextViewAtomModel
        if (placeholderTextColor != other.placeholderTextColor) return false
        if (placeholderFontStyle != other.placeholderFontStyle) return false
        if (hideBorders != other.hideBorders) return false
        if (height != other.height) return false
        if (editable != other.editable) return false
        if (fontStyle != other.fontStyle) return false
        if (textAlignment != other.textAlignment) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeded with the parent's hash, matching equals, which also defers to super; each
        // nullable field adds 0 when null.
        var result = super.hashCode()
        result = 31 * result + (placeholderTextColor?.hashCode() ?: 0)
        result = 31 * result + (placeholderFontStyle?.hashCode() ?: 0)
        result = 31 * result + hideBorders.hashCode()
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + editable.hashCode()
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Reflection builds the text from field values, so new fields appear without changes here.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(placeholderTextColor)
        parcel.writeString(placeholderFontStyle)
        parcel.writeByte(if (hideBorders) 1 else 0)
        parcel.writeValue(height)
        parcel.writeByte(if (editable) 1 else 0)
        parcel.writeString(fontStyle)
        parcel.writeString(textAlignment)
    }

    companion object CREATOR : Parcelable.Creator<TextViewAtomModel> {
        override fun createFromParcel(parcel: Parcel): TextViewAtomModel {
            return TextViewAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<TextViewAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
