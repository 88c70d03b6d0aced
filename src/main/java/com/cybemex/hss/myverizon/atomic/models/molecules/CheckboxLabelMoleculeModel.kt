/*
 * Pairs an optional checkbox atom with an optional label atom and an alignment string for the
 * checkbox, and lets the pair take part in both the molecule tree and form validation. Only the
 * checkbox counts as a form field: getFields, registerField and unregisterField all pass through
 * to it, so the label never reaches the validator. The parcel constructor reads the base state
 * first and then follows the write order of writeToParcel. equals and hashCode cover the base
 * state and all three properties.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.CheckBoxVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class CheckboxLabelMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer {

    /**
     * Alignment is held as the enum constant's string form rather than as the enum itself. It is
     * written to and read from the parcel as a plain nullable string.
     */
    var checkboxAlignment: String? = CheckBoxVerticalAlignment.CENTER.toString()
    var labelAtomModel: LabelAtomModel? = null
    var checkBoxAtom: CheckboxAtomModel? = null

    @JvmOverloads
    constructor(
        labelAtomModel: LabelAtomModel? = null,
        checkBoxAtom: CheckboxAtomModel? = null,
        checkboxAlignment: String? = null
    ) : super() {
        this.labelAtomModel = labelAtomModel
        this.checkBoxAtom = checkBoxAtom
        this.checkboxAlignment = checkboxAlignment
    }

    // The base model reads its own state from the parcel first
    constructor(parcel: Parcel) : super(parcel) {
        // The order must match writeToParcel: label, then checkbox, then the alignment string.
        labelAtomModel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        checkBoxAtom = parcel.readParcelable(CheckboxAtomModel::class.java.classLoader)
        checkboxAlignment = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CheckboxLabelMoleculeModel

        if (labelAtomModel != other.labelAtomModel) return false
        if (checkBoxAtom != other.checkBoxAtom) return false
        if (checkboxAlignment != other.checkboxAlignment) return false
        return true
    }

    /**
     * The label comes first and the checkbox second, and nulls are left out. With no checkbox the
     * list holds only the label; with neither it is empty.
     */
    override fun getChildren(): List<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            labelAtomModel?.apply { add(this) }
            checkBoxAtom?.apply { add(this) }
        }
    }

    /**
     * This is always a one-element list. When checkBoxAtom is null that element is null, so
     * callers get a null entry rather than an empty list.
     */
    override fun getFields(): ArrayList<FormField?> = arrayListOf(checkBoxAtom)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (labelAtomModel?.hashCode() ?: 0)
        result = 31 * result + (checkBoxAtom?.hashCode() ?: 0)
        result = 31 * result + (checkboxAlignment?.hashCode() ?: 0)
        return result
    }

    /**
     * With no checkbox nothing is registered, and unregisterField does nothing in the same case,
     * so the two calls stay in step.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        checkBoxAtom?.registerField(formValidator)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun unregisterField(formValidator: AtomicFormValidator) {
        checkBoxAtom?.unregisterField(formValidator)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeParcelable(labelAtomModel, flags)
            writeParcelable(checkBoxAtom, flags)
            writeString(checkboxAlignment)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckboxLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): CheckboxLabelMoleculeModel {
            return CheckboxLabelMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckboxLabelMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
