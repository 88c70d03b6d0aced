/*
 * Combines a label and a radio button into one molecule, where only the radio button takes part in
 * form validation. getFields, registerField and unregisterField all pass through to the radio
 * button and do nothing, or return an empty list, when it is null. The base state is parceled
 * first, then the label, then the radio button, and read back in that same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A radio button with a label beside it; the radio button is the form field.
 */
open class RadioButtonLabelMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer {
    var labelAtomModel: LabelAtomModel? = null
    var radioButtonAtomModel: RadioButtonAtomModel? = null

    constructor() : super()

    /**
     * Label first, then radio button; a null part is omitted.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(labelAtomModel, radioButtonAtomModel)

    override fun getFields(): ArrayList<FormField> =
        radioButtonAtomModel?.let { arrayListOf<FormField>(it) } ?: arrayListOf()

    override fun registerField(formValidator: AtomicFormValidator) {
        // The label never reaches the validator; only the radio button registers itself.
        radioButtonAtomModel?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        radioButtonAtomModel?.unregisterField(formValidator)
    }

    constructor(parcel: Parcel) : super(parcel) {
        labelAtomModel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        // Each read uses the declared class's loader to find the concrete class written by
        // writeParcelable, so a subclass of the declared type is rebuilt as that subclass.
        radioButtonAtomModel = parcel.readParcelable(RadioButtonAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(labelAtomModel, flags)
        parcel.writeParcelable(radioButtonAtomModel, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as RadioButtonLabelMoleculeModel
        return labelAtomModel == other.labelAtomModel && radioButtonAtomModel == other.radioButtonAtomModel
    }

    /**
     * Uses the same parts as equals; with both parts null it reduces to 961 times the base hash,
     * since each step multiplies by 31 and adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (labelAtomModel?.hashCode() ?: 0)
        result = 31 * result + (radioButtonAtomModel?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<RadioButtonLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): RadioButtonLabelMoleculeModel = RadioButtonLabelMoleculeModel(parcel)
        override fun newArray(size: Int): Array<RadioButtonLabelMoleculeModel?> = arrayOfNulls(size)
    }
}
