/*
 * Models a molecule made of optional eyebrow, headline and body labels plus a free-form style
 * string and an alignment. The labels are reported as children, while style and alignment are
 * carried only as plain values. Parceling writes the base data first, then the three labels, the
 * style string and the alignment's string form, and the parcel constructor reads them back in that
 * same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class EyebrowHeadlineBodyMoleculeModel : BaseModel, MoleculeContainer {

    var eyebrow: LabelAtomModel? = null
    var headline: LabelAtomModel? = null
    var body : LabelAtomModel? = null
    var style: String? = null
    /**
     * Never null; it defaults to LEADING both here and in the primary constructor, which is why
     * hashCode uses it without a null check.
     */
    var alignment: Alignment = Alignment.LEADING

    @JvmOverloads
    constructor(
        eyebrow: LabelAtomModel? = null,
        headline: LabelAtomModel? = null,
        body : LabelAtomModel? = null,
        style: String? = null,
        alignment: Alignment = Alignment.LEADING
    ) : super() {
        this.eyebrow = eyebrow
        this.headline = headline
        this.body = body
        this.style = style
        this.alignment = alignment
    }

    /**
     * The read order must mirror writeToParcel exactly, or each later value is read from the wrong
     * position in the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        style = parcel.readString()
        // The stored string comes from alignment.toString(), so it must match a constant name
        // accepted by valueOf; a mismatch throws IllegalArgumentException, and a null string fails
        // at the non-null assertion.
        alignment = Alignment.valueOf(parcel.readString()!!)
    }

    /**
     * Style and alignment are not models, so only the non-null labels appear here, in eyebrow,
     * headline, body order.
     */
    override fun getChildren(): List<BaseModel> {
        return ArrayList<BaseModel>().apply {
            eyebrow?.let { add(it) }
            headline?.let { add(it) }
            body?.let { add(it) }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeString(style)
        parcel.writeString(alignment.toString())
    }

    companion object CREATOR : Parcelable.Creator<EyebrowHeadlineBodyMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): EyebrowHeadlineBodyMoleculeModel {
            return EyebrowHeadlineBodyMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<EyebrowHeadlineBodyMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two models are equal only when base state, all three labels, style and alignment all match
     * and both have exactly the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as EyebrowHeadlineBodyMoleculeModel

        if (eyebrow != other.eyebrow) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (style != other.style) return false
        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + alignment.hashCode()
        return result
    }

    override fun toString(): String {
        val result = ToStringBuilder.reflectionToString(this)
        return result
    }
}
