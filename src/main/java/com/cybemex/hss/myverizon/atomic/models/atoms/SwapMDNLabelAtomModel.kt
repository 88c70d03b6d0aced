/*
 * Extends the label model with one extra string, mdn, and leaves all label behaviour to
 * LabelAtomModel. mdn is written to the parcel after the superclass data and read back in the same
 * position. Equality and hashing add mdn to the superclass result.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.TextAlignment
import org.apache.commons.lang3.builder.ToStringBuilder

open class SwapMDNLabelAtomModel : LabelAtomModel {
    var mdn: String? = null

    /**
     * Defaults apply to omitted arguments: a left text alignment string, enabled true, visibility
     * 0 and a null mdn. Because mdn is the last parameter, positional callers must supply every
     * label argument first.
     */
    @JvmOverloads
    constructor(
        text: String? = null, textColor: String? = null,
        accessibilityText: String? = null,
        fontName: String? = null,
        fontSize: Float? = null, html: String? = null,
        attributeStyles: List<AttributeStyleModel>? = null,
        fontStyle: String? = null,
        textAlignment: String = TextAlignment.LEFT.toString(),
        enabled: Boolean = true,
        disabledColor: String? = null,
        hero: Int? = null,
        visibility: Int = 0,
        mdn: String? = null
    ) : super(
        text, textColor,
        accessibilityText, fontName, fontSize, html, attributeStyles, fontStyle, textAlignment, enabled, disabledColor,
        hero, visibility
    ) {
        this.mdn = mdn
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Read last, to match writeToParcel, which writes mdn after the superclass data.
        mdn = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(mdn)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class check, so a subclass instance with the same label and mdn is still
        // unequal.
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        other as SwapMDNLabelAtomModel

        if (mdn != other.mdn) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // For example, when mdn is null the result is 31 times the superclass hash.
        var result = super.hashCode()
        result = 31 * result + (mdn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<SwapMDNLabelAtomModel> {
        override fun createFromParcel(parcel: Parcel): SwapMDNLabelAtomModel {
            return SwapMDNLabelAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<SwapMDNLabelAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
