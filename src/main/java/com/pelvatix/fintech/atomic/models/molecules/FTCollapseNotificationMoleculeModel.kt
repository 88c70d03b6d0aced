/*
 * Holds the data for a notification molecule that can collapse and expand: an optional molecule
 * shown when expanded, a line colour, and a flag for whether the line shows on expand. It extends
 * FTNotificationMoleculeModel and adds these three fields to that parent's Parcel, equality and
 * hash logic. writeToParcel and the Parcel constructor must keep the same field order, with the
 * parent's data first. getChildren exposes the expandable molecule as this container's only
 * possible child.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTCollapseNotificationMoleculeModel : FTNotificationMoleculeModel , MoleculeContainer{
    /**
     * Color for the line
     */
    var lineColor: String? = null

    /**
     * Does the line appear on expand?
     */
    var lineOnExpand: Boolean

    /**
     * Molecule to expand
     */
    var expandMolecule: BaseModel? = null

    /**
     * lineOnExpand defaults to true here, so a model built without arguments shows the line on
     * expand.
     */
    constructor(
        lineColor: String? = null,
        lineOnExpand: Boolean = true,
        expandMolecule: BaseModel? = null
    ) : super() {
        this.lineColor = lineColor
        this.lineOnExpand = lineOnExpand
        this.expandMolecule = expandMolecule
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact runtime classes means a subclass instance never equals an instance of
        // this class, even with identical fields.
        if (FTCollapseNotificationMoleculeModel::class.java != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that: FTCollapseNotificationMoleculeModel = (other as FTCollapseNotificationMoleculeModel)
        // title is not declared in this class; it is compared here on top of whatever super.equals
        // already checks.
        if (title != that.title) {
            return false
        }

        if (lineColor != that.lineColor) {
            return false
        }

        if ((lineOnExpand != that.lineOnExpand)) {
            return false
        }

        if (expandMolecule != that.expandMolecule) {
            return false
        }
        return true
    }

    /**
     * Reads must run in the same order as writeToParcel: parent fields, then lineColor, then the
     * flag byte, then expandMolecule.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Sets the same default as the main constructor before the byte read below replaces it.
        lineOnExpand = true
        lineColor = parcel.readString()
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        lineOnExpand = parcel.readByte() != 0.toByte()
        expandMolecule = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(lineColor)
        parcel.writeByte(if (lineOnExpand) 1 else 0)
        parcel.writeParcelable(expandMolecule, flags)
    }

    companion object CREATOR : Parcelable.Creator<FTCollapseNotificationMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTCollapseNotificationMoleculeModel {
            return FTCollapseNotificationMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTCollapseNotificationMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // A null field adds 0, so a null lineColor adds nothing beyond the 31 multiplier.
        result = 31 * result + (lineColor?.hashCode() ?: 0)
        result = 31 * result + lineOnExpand.hashCode()
        result = 31 * result + (expandMolecule?.hashCode() ?: 0)
        return result

    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Builds a new list on each call, holding one entry if expandMolecule is set and none
     * otherwise.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            expandMolecule?.let { add(it) }
        }
    }

}
