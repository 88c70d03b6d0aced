/*
 * Models a pair of child molecules, one left and one right, adding a vertical alignment for each
 * side and a softWidth side to the left/right model it extends. It stores the three values in a
 * Parcel as strings after the superclass data, and the parcel constructor reads them back in that
 * same order. It is also a form field container: getFields, registerField and unregisterField each
 * check the left child, then the right one, and pass on only children that are FormField
 * instances. A validator therefore sees zero, one or two fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.utils.FTSide
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class FTPushLeftRightMoleculeModel: FTLeftRightMoleculeModel, FormFieldContainer {

    var leftVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center
    var rightVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center
    /**
     * Defaults to left in both constructors, and also when the parcel holds a null string in its
     * place.
     */
    var softWidth: FTSide = FTSide.left

    /**
     * Must read the three strings in the order writeToParcel writes them, after super has read its
     * own data. A null string falls back to the default, while a string that matches no constant
     * makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftVerticalAlignment = FTVerticalAlignment.valueOf(parcel.readString() ?: FTVerticalAlignment.center.toString())
        rightVerticalAlignment = FTVerticalAlignment.valueOf(parcel.readString() ?: FTVerticalAlignment.center.toString())
        softWidth = FTSide.valueOf(parcel.readString() ?: "left")
    }

    @JvmOverloads
    constructor(leftMolecule: BaseModel? = null, rightMolecule: BaseModel? = null, spacing: Float = 0F, leftVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center, rightVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center, softWidth: FTSide = FTSide.left): super(leftMolecule, rightMolecule, spacing) {
        this.leftVerticalAlignment = leftVerticalAlignment
        this.rightVerticalAlignment = rightVerticalAlignment
        this.softWidth = softWidth
    }

    /**
     * Builds a new list on each call, with the left child first; if neither child is a FormField,
     * the list is empty.
     */
    override fun getFields(): ArrayList<FormField> {
        val retVal = arrayListOf<FormField>()
        if (leftMolecule is FormField) {
            retVal.add(leftMolecule as FormField)
        }
        if (rightMolecule is FormField) {
            retVal.add(rightMolecule as FormField)
        }

        return retVal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares runtime classes, a subclass instance never equals an instance of
        // this class, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTPushLeftRightMoleculeModel

        if (leftVerticalAlignment != other.leftVerticalAlignment) return false
        if (rightVerticalAlignment != other.rightVerticalAlignment) return false
        if (softWidth != other.softWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds in each field with the usual 31 multiplier, so swapping the left and right
        // alignment values usually changes the hash.
        result = 31 * result + leftVerticalAlignment.hashCode()
        result = 31 * result + rightVerticalAlignment.hashCode()
        result = 31 * result + softWidth.hashCode()
        return result
    }


    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Registers only the children that are FormField; unregisterField removes the same children
     * from the validator.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        if (this.leftMolecule is FormField) {
            formValidator.registerField(this.leftMolecule as FormField)
        }
        if (this.rightMolecule is FormField) {
            formValidator.registerField(this.rightMolecule as FormField)
        }
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        if (this.leftMolecule is FormField) {
            formValidator.unregisterField(this.leftMolecule as FormField)
        }
        if (this.rightMolecule is FormField) {
            formValidator.unregisterField(this.rightMolecule as FormField)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Each value is stored with toString and restored with valueOf, so the round trip works
        // only if each enum's toString returns its constant name.
        parcel.writeString(leftVerticalAlignment.toString())
        parcel.writeString(rightVerticalAlignment.toString())
        parcel.writeString(softWidth.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable lookup finds this object through the name CREATOR, and it hands the
     * work to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTPushLeftRightMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTPushLeftRightMoleculeModel {
            return FTPushLeftRightMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTPushLeftRightMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
