/*
 * Extends the rounded-image badge row model with an optional button and carries it through
 * parceling, equality, hashing and the child list. Every override defers to the superclass first
 * and then handles buttonAtom, so the parcel holds the parent's fields followed by the button. The
 * class is open, so subclasses that add fields should keep the same super-first order.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel {
    /**
     * Set only by the Parcel constructor or by assigning the property directly.
     */
    var buttonAtom: ButtonAtomModel? = null

    @JvmOverloads
    constructor(
        image: FTBadgeImageWithRoundBgModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null,
        rightLabel: LabelAtomModel? = null
    ) : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Read after the parent's fields, mirroring writeToParcel; reordering either side would
        // misalign every later read.
        buttonAtom = parcel.readParcelable(ButtonAtomModel::class.java.getClassLoader())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(buttonAtom, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class comparison means an instance of a subclass never equals one of this
        // class.
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that =
            other as FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel
        if (buttonAtom != that.buttonAtom) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (buttonAtom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR :
        Parcelable.Creator<FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel {
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Appends the button after the parent's children when it is set, so tree traversals include
     * it.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children = super.getChildren()
        if (buttonAtom != null) {
            children.add(buttonAtom!!)
        }
        return children
    }
}
