/*
 * Holds the data for a date navigator: a left and a right image button and a label for the
 * selected date between them, all optional. The base model's data is written to a Parcel first,
 * then the left button, the right button and the label, and the Parcel constructor reads them back
 * in that order. equals compares the base model and all three fields. Unlike the other molecule
 * models in this package, it does not implement MoleculeContainer, so it offers no getChildren
 * list of its parts.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.builder.ToStringBuilder

class FTDateNavigatorMoleculeModel : BaseModel {

    // Arrows to select date
    var leftNavigationButton : ImageButtonMoleculeModel? = null
    var rightNavigationButton : ImageButtonMoleculeModel? = null

    // Selected Date label
    var centerLabel : LabelAtomModel? = null

    /**
     * Constructor for the Date Navigator model
     * @param leftNavigationButton Model for the left navigation button
     * @param rightNavigationButton Model for the right navigation button
     * @param label Center label
     */
    @JvmOverloads
    constructor(leftNavigationButton: ImageButtonMoleculeModel? = null, rightNavigationButton: ImageButtonMoleculeModel? = null, label: LabelAtomModel? = null) {
        // The constructor parameter named label is stored in centerLabel.
        this.leftNavigationButton = leftNavigationButton
        this.rightNavigationButton = rightNavigationButton
        this.centerLabel = label
    }

    /**
     * Reads run in the order writeToParcel writes: base data, left button, right button, centre
     * label.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftNavigationButton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
        rightNavigationButton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
        centerLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeParcelable accepts null, so a missing button or label is written as null and read
        // back as null.
        parcel.writeParcelable(leftNavigationButton, flags)
        parcel.writeParcelable(rightNavigationButton, flags)
        parcel.writeParcelable(centerLabel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is check, so subclass instances can compare equal when the base and field checks all
        // pass.
        if (other !is FTDateNavigatorMoleculeModel) return false
        if (!super.equals(other)) return false

        if (leftNavigationButton != other.leftNavigationButton) return false
        if (rightNavigationButton != other.rightNavigationButton) return false
        if (centerLabel != other.centerLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null button adds 0 to the hash, the same convention used in equals, where two nulls
        // count as equal.
        result = 31 * result + (leftNavigationButton?.hashCode() ?: 0)
        result = 31 * result + (rightNavigationButton?.hashCode() ?: 0)
        result = 31 * result + (rightNavigationButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * The CREATOR companion is the object Android's Parcelable lookup uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FTDateNavigatorMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTDateNavigatorMoleculeModel {
            return FTDateNavigatorMoleculeModel(parcel)
        }

        // Returns an array of nulls with the requested size, which the Parcel framework then
        // fills.
        override fun newArray(size: Int): Array<FTDateNavigatorMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
