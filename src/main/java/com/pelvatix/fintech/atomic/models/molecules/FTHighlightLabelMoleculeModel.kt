/*
 * Holds a label plus a list of highlight strings and a font style name for it, all optional. The
 * constructors chain down to the three-argument one and fill unspecified values with null. An
 * instance is written to an Android Parcel as the base state followed by the highlights list, the
 * label and the font style. Two instances compare equal when they have the same class, the same
 * base state and the same three fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTHighlightLabelMoleculeModel: BaseModel {
    var highlights: List<String>? = null
    var text: LabelAtomModel? = null
    var fontStyle: String? = null

    constructor(): this(null)

    constructor(text: LabelAtomModel?): this(text, null)

    constructor(text: LabelAtomModel?, highlights: List<String>?): this(text, highlights, null)

    constructor(text: LabelAtomModel?, highlights: List<String>?, fontStyle: String?): super() {
        this.highlights = ArrayList<String>()
        this.text = text
        this.highlights = highlights
        this.fontStyle = fontStyle
    }

    /**
     * Only the label is read after the base state, so a rebuilt instance has an empty highlights
     * list and a null fontStyle.
     */
    constructor(parcel: Parcel): super(parcel) {
        this.highlights = ArrayList<String>()
        this.highlights = ArrayList<String>()
        this.text = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != FTHighlightLabelMoleculeModel::class.java) return false
        if (!super.equals(other)) return false
        val that: FTHighlightLabelMoleculeModel = other as FTHighlightLabelMoleculeModel
        // List equality compares elements one by one in order, and a null list differs from an
        // empty one; their hash contributions are 0 and 1.
        if (highlights != that.highlights) return false
        if (text != that.text) return false
        if (fontStyle != that.fontStyle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines text, highlights and fontStyle with factor 31; for example, with all three null
        // the result is 29791 times the base hash.
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (highlights?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(highlights)
        dest.writeValue(text)
        dest.writeString(fontStyle)
    }

    companion object CREATOR : Parcelable.Creator<FTHighlightLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTHighlightLabelMoleculeModel {
            return FTHighlightLabelMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTHighlightLabelMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
