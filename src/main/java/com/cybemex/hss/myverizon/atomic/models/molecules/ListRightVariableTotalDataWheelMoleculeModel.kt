/*
 * Holds the optional left label, right label and wheel of one list row, and moves them in and out
 * of an Android Parcel. The parcel constructor and writeToParcel must mirror each other: first the
 * parent's state, then the three children in one fixed order, because Parcel data is read back by
 * position. getChildren, equals and hashCode cover the same three fields, so a new field has to be
 * added to each of them and to both parcel paths.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.WheelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Data Model: ListRightVariableTotalDataWheel
 *
 * Wrapper class around the ListView Molecule (ListItem) for a Circular ("wheel") list item type
 * Children:
 *   1) Label Atom (left)
 *   2) Label Atom (right)
 *   3) Circular Graph Atom (wheel)
 */
open class ListRightVariableTotalDataWheelMoleculeModel : BaseModel, MoleculeContainer {

    /** Label shown on the left side of the list item. */
    var leftLabel: LabelAtomModel? = null

    /** Label shown on the right side of the list item. */
    var rightLabel: LabelAtomModel? = null

    /** Circular graph shown in the list item. */
    var wheel: WheelAtomModel? = null

    /**
     * JvmOverloads gives Java callers one constructor for each trailing default, including a
     * no-argument one that leaves every child null.
     */
    @JvmOverloads
    constructor(
            leftLabel: LabelAtomModel? = null,
            rightLabel: LabelAtomModel? = null,
            wheel: WheelAtomModel? = null
    ) : super() {
        this.leftLabel = leftLabel
        this.rightLabel = rightLabel
        this.wheel = wheel
    }

    constructor(parcel: Parcel) : super(parcel) {
        // By this point super(parcel) has read the parent's part, so these reads must follow the
        // write order in writeToParcel; a null written there comes back as null here.
        leftLabel = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        wheel = parcel.readParcelable<WheelAtomModel>(WheelAtomModel::class.java.classLoader)
    }

    /** Returns list of children inside the container */
    override fun getChildren(): List<BaseModel> = ArrayList<BaseModel>().apply {
        // Null children are skipped, so positions shift: with only rightLabel and wheel set, the
        // list is [rightLabel, wheel] and rightLabel sits at index 0.
        leftLabel?.let { add(it) }
        rightLabel?.let { add(it) }
        wheel?.let { add(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes are compared, an instance of a subclass never equals an
        // instance of this class, even when all fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListRightVariableTotalDataWheelMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (rightLabel != other.rightLabel) return false
        if (wheel != other.wheel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null child adds 0, so with all three children null the result is 29791 times the
        // parent hash, and Int overflow wraps silently.
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (wheel?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(wheel, flags)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<ListRightVariableTotalDataWheelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariableTotalDataWheelMoleculeModel {
            return ListRightVariableTotalDataWheelMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariableTotalDataWheelMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
