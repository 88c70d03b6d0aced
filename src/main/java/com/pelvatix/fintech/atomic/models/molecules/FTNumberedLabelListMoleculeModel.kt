/*
 * Holds the data for a numbered list: an optional heading, footer, divider, bullet flag and two
 * spacings, added to the list data kept by NumberedListMoleculeModel. It is built either through
 * the defaulted constructor or from a Parcel by CREATOR, which calls the Parcel constructor. That
 * constructor must read fields in the order writeToParcel writes them, after the superclass part.
 * equals and hashCode both start from the superclass result and then use the same six fields, so
 * equal models hash alike.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NumberedListMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * class:FTNumberedLabelListMoleculeModel
 *
 * Model for a numbered label list, inherits from [NumberedListMoleculeModel].
 *
 * @property [headline] - appears above list as heading
 * @property [footers] - appears below list of elements as footer,
 * @property [listLeftSpacing] - space customization of left of list contained view with respect to left of screen
 */

class FTNumberedLabelListMoleculeModel : NumberedListMoleculeModel
{
    var headline: LabelAtomModel? = null
    var footers: FTHyperLinkLabelMoleculeModel? = null
    // Nullable, but writeToParcel stores null as 0, so a model read back from a Parcel holds 0
    // here rather than null; listLeftSpacing behaves the same way.
    var listTopSpacing: Int? = null
    var listLeftSpacing: Int? = null
    var showBulletPointers: Boolean = false
    var divider: LineAtomModel? = null

    // JvmOverloads gives Java callers overloads that drop parameters from the end, so they can
    // pass only showBulletPointers, or it plus headline, and so on; the footer and line parameters
    // fill the fields footers and divider.
    @JvmOverloads
    constructor(
        showBulletPointers: Boolean = false,
        headline: LabelAtomModel? = null,
        footer: FTHyperLinkLabelMoleculeModel? = null,
        listTopSpacing: Int? = null,
        listLeftSpacing: Int? = null,
        line: LineAtomModel? = null
    ) : super() {
        this.headline = headline
        footers = footer
        this.listTopSpacing = listTopSpacing
        this.listLeftSpacing = listLeftSpacing
        this.showBulletPointers = showBulletPointers
        divider = line
    }

    // Reads each field in exactly the order writeToParcel writes it, once the superclass has read
    // its own part; reordering either side shifts every later read.
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        footers = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        listTopSpacing = parcel.readInt()
        listLeftSpacing = parcel.readInt()
        showBulletPointers = parcel.readBoolean()
        divider = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass never equals an instance of
        // this class, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTNumberedLabelListMoleculeModel

        if (headline != other.headline) return false
        if (footers != other.footers) return false
        if (listTopSpacing != other.listTopSpacing) return false
        if (listLeftSpacing != other.listLeftSpacing) return false
        if (showBulletPointers != other.showBulletPointers) return false
        if (divider != other.divider) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the superclass hash and folds in each field with factor 31, counting null as
        // 0. Example: a super hash of 1, every nullable field null and showBulletPointers false
        // (hash 1237) give 1, 31, 961, 29791, 923521, 28630388 and then 887542028.
        var result = super.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (footers?.hashCode() ?: 0)
        result = 31 * result + (listTopSpacing?.hashCode() ?: 0)
        result = 31 * result + (listLeftSpacing?.hashCode() ?: 0)
        result = 31 * result + showBulletPointers.hashCode()
        result = 31 * result + (divider?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(footers, flags)
        parcel.writeInt(listTopSpacing ?: 0)
        parcel.writeInt(listLeftSpacing ?: 0)
        parcel.writeBoolean(showBulletPointers)
        parcel.writeParcelable(divider, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTNumberedLabelListMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTNumberedLabelListMoleculeModel {
            return FTNumberedLabelListMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTNumberedLabelListMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
