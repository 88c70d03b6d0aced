/*
 * Holds six optional parts of a two-column row: an eyebrow label, a headline label and a line for
 * each column. It supports equality, hashing, listing children and passing through a Parcel. Every
 * method handles the left column's three parts before the right column's. The Parcel constructor
 * must read them in the order writeToParcel writes them, after the base state. A new part has to
 * be added to the constructors, equals, hashCode, getChildren and both Parcel methods together, or
 * copies would lose it or compare equal when they differ.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListTwoColumnCompareChangesEyebrowDividerMoleculeModel :
    BaseModel, MoleculeContainer {

    var leftEyebrowLabel: LabelAtomModel? = null
    var leftHeadlineLabel: LabelAtomModel? = null
    var leftLine: LineAtomModel? = null
    var rightEyebrowLabel: LabelAtomModel? = null
    var rightHeadlineLabel: LabelAtomModel? = null
    var rightLine: LineAtomModel? = null

    @JvmOverloads
    constructor(
        leftEyebrowLabel: LabelAtomModel? = null,
        leftHeadlineLabel: LabelAtomModel? = null,
        leftLine: LineAtomModel? = null,
        rightEyebrowLabel: LabelAtomModel? = null,
        rightHeadlineLabel: LabelAtomModel? = null,
        rightLine: LineAtomModel? = null
    ) : super() {
        this.leftEyebrowLabel = leftEyebrowLabel
        this.leftHeadlineLabel = leftHeadlineLabel
        this.leftLine = leftLine
        this.rightEyebrowLabel = rightEyebrowLabel
        this.rightHeadlineLabel = rightHeadlineLabel
        this.rightLine = rightLine
    }

    // The base model reads its own state from the parcel first
    constructor(parcel: Parcel) : super(parcel) {
        // Each column needs two label reads in a row, and both labels have the same type. If the
        // write order were swapped, the eyebrow and headline would be swapped silently, with no
        // error.
        leftEyebrowLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftHeadlineLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftLine = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        rightEyebrowLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightHeadlineLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLine = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of the exact same class can be equal, so subclasses never compare equal
        // to this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListTwoColumnCompareChangesEyebrowDividerMoleculeModel

        if (leftEyebrowLabel != other.leftEyebrowLabel) return false
        if (leftHeadlineLabel != other.leftHeadlineLabel) return false
        if (leftLine != other.leftLine) return false
        if (rightEyebrowLabel != other.rightEyebrowLabel) return false
        if (rightHeadlineLabel != other.rightHeadlineLabel) return false
        if (rightLine != other.rightLine) return false

        return true
    }

    /**
     * Non-null parts are added as left eyebrow, left headline and left line, then the right column
     * in the same pattern. With only rightLine set, the list holds one element.
     */
    override fun getChildren(): List<BaseModel> {
        val list = mutableListOf<BaseModel>()
        leftEyebrowLabel?.let {
            list.add(it)
        }

        leftHeadlineLabel?.let {
            list.add(it)
        }

        leftLine?.let {
            list.add(it)
        }

        rightEyebrowLabel?.let {
            list.add(it)
        }

        rightHeadlineLabel?.let {
            list.add(it)
        }

        rightLine?.let {
            list.add(it)
        }
        return list
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each part's hash is weighted by a different power of 31, so the same label in the
        // eyebrow slot or the headline slot usually gives a different result. Null parts add 0.
        result = 31 * result + (leftEyebrowLabel?.hashCode() ?: 0)
        result = 31 * result + (leftHeadlineLabel?.hashCode() ?: 0)
        result = 31 * result + (leftLine?.hashCode() ?: 0)
        result = 31 * result + (rightEyebrowLabel?.hashCode() ?: 0)
        result = 31 * result + (rightHeadlineLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLine?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftEyebrowLabel, flags)
        parcel.writeParcelable(leftHeadlineLabel, flags)
        parcel.writeParcelable(leftLine, flags)
        parcel.writeParcelable(rightEyebrowLabel, flags)
        parcel.writeParcelable(rightHeadlineLabel, flags)
        parcel.writeParcelable(rightLine, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<ListTwoColumnCompareChangesEyebrowDividerMoleculeModel> {
        /**
         * Delegates to the Parcel constructor, which reads the base state and then the six parts.
         */
        override fun createFromParcel(parcel: Parcel): ListTwoColumnCompareChangesEyebrowDividerMoleculeModel {
            return ListTwoColumnCompareChangesEyebrowDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListTwoColumnCompareChangesEyebrowDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
