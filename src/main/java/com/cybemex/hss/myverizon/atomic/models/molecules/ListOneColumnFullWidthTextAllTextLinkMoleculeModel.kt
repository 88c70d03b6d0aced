/*
 * Holds up to five optional label models for a one-column text molecule, and moves them through an
 * Android Parcel one field at a time after the base class's own state. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order: base first, then eyebrow, headline,
 * subHeadline, body and link. getChildren exposes the non-null labels in that same order. equals
 * and hashCode cover the base state plus all five fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListOneColumnFullWidthTextAllTextLinkMoleculeModel : BaseModel, MoleculeContainer {

    var eyebrow: LabelAtomModel? = null
    var headline: LabelAtomModel? = null
    var subHeadline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var link: LabelAtomModel? = null

    /**
     * Restores what writeToParcel wrote, and super(parcel) consumes the base fields first. Each
     * read below must follow the write order exactly, or later fields would receive another
     * field's data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subHeadline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        link = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * JvmOverloads lets Java callers pass any leading subset of the labels; for example, (eyebrow,
     * headline) leaves subHeadline, body and link null.
     */
    @JvmOverloads
    constructor(
        eyebrow: LabelAtomModel? = null,
        headline: LabelAtomModel? = null,
        subHeadline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        link: LabelAtomModel? = null
    ) : super() {
        this.eyebrow = eyebrow
        this.headline = headline
        this.subHeadline = subHeadline
        this.body = body
        this.link = link
    }

    /**
     * Builds a new list on every call holding only the non-null labels, in fixed order. With only
     * headline and link set it returns [headline, link], and with nothing set it returns an empty
     * list.
     */
    override fun getChildren(): MutableList<BaseModel> = arrayListOf<BaseModel>().apply {
        eyebrow?.let(this::add)
        headline?.let(this::add)
        subHeadline?.let(this::add)
        body?.let(this::add)
        link?.let(this::add)
    }

    /**
     * A null field is still written as the Parcel's null marker, which keeps the reader's position
     * aligned; readParcelable returns null for that slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(subHeadline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(link, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class means an instance of a subclass never equals an
        // instance of this class, even with identical labels.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListOneColumnFullWidthTextAllTextLinkMoleculeModel

        if (eyebrow != other.eyebrow) return false
        if (headline != other.headline) return false
        if (subHeadline != other.subHeadline) return false
        if (body != other.body) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Mixes in the same fields that equals compares, counting null as 0, so equal objects produce
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (subHeadline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * This is the CREATOR that Android looks up to rebuild instances from a Parcel; it only
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ListOneColumnFullWidthTextAllTextLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListOneColumnFullWidthTextAllTextLinkMoleculeModel =
            ListOneColumnFullWidthTextAllTextLinkMoleculeModel(parcel)

        override fun newArray(size: Int): Array<ListOneColumnFullWidthTextAllTextLinkMoleculeModel?> =
            arrayOfNulls(size)
    }
}
