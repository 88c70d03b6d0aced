/*
 * Holds up to three optional label models, laid out left, center and right, and carries them
 * across Android parcels. Values come in through the constructors or are rebuilt by the parcel
 * constructor. That constructor must read fields in exactly the order writeToParcel writes them,
 * after the base class's own data. getChildren, equals and hashCode all visit the same three
 * fields in the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnSpeedTestDividerMoleculeModel : BaseModel, MoleculeContainer {
    var leftLabel: LabelAtomModel ? = null
    var centerLabel: LabelAtomModel ?= null
    var rightLabel: LabelAtomModel ?= null

    constructor(leftLabel: LabelAtomModel?, centerLabel: LabelAtomModel?, rightLabel: LabelAtomModel?) {
        this.leftLabel = leftLabel
        this.centerLabel = centerLabel
        this.rightLabel = rightLabel
    }

    /**
     * Shorter constructors fill positions from the left and leave later labels null, so a single
     * label always lands in leftLabel.
     */
    constructor(leftLabel: LabelAtomModel?, centerLabel: LabelAtomModel?) : this(leftLabel,centerLabel,null)
    constructor(leftLabel: LabelAtomModel?) : this(leftLabel,null)
    constructor() : this(null,null)
    /**
     * Reads the base data first, then the three labels in write order; a null written by
     * writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        centerLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because exact classes are compared, an instance of a subclass never equals an instance
        // of this class, even with the same labels.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListThreeColumnSpeedTestDividerMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (centerLabel != other.centerLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    /**
     * Builds a new list on each call and skips null labels. With only left and right set, the list
     * has two items and rightLabel sits at index 1.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return ArrayList<BaseModel>().apply {
            leftLabel?.let {add(it)}
            centerLabel?.let {add(it)}
            rightLabel?.let {add(it)}
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies the running value by 31 and adds the next label's hash, counting
        // null as 0. With all labels null the result is super.hashCode() times 29791 (31 cubed),
        // wrapped on Int overflow.
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (centerLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(centerLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }


    /**
     * Named CREATOR so the class exposes the static field that Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ListThreeColumnSpeedTestDividerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnSpeedTestDividerMoleculeModel {
            return ListThreeColumnSpeedTestDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListThreeColumnSpeedTestDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
