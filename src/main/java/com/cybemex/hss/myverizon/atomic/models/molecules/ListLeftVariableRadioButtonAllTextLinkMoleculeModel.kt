/*
 * Pairs an optional RadioButtonAtomModel with an optional EyebrowHeadlineBodyLinkMoleculeModel and
 * takes part in form validation as well as the model tree. As a FormFieldContainer it offers only
 * the radio button as a field, and it forwards register and unregister calls from an
 * AtomicFormValidator to that button. As a MoleculeContainer it lists both parts as children.
 * Equality, hashing and Parcel round trips cover both fields on top of the base model's state,
 * with writes and reads kept in the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVariableRadioButtonAllTextLinkMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer {
    var radioButton: RadioButtonAtomModel? = null
    var eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null

    /**
     * Both parameters are optional; a model built without a radio button still works, but
     * registerField and unregisterField then do nothing.
     */
    @JvmOverloads
    constructor(
            radioButton: RadioButtonAtomModel? = null,
            eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null
    ) : super() {
        this.radioButton = radioButton
        this.eyebrowHeadlineBodyLinkMoleculeModel = eyebrowHeadlineBodyLinkMoleculeModel
    }

    override fun getChildren(): List<BaseModel> {
        val list = ArrayList<BaseModel>()
        // The radio button comes before the text molecule, and whichever is null is left out of
        // the list.
        radioButton?.let { list += it }
        eyebrowHeadlineBodyLinkMoleculeModel?.let { list += it }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime-class comparison keeps equals symmetric for this open class, since
        // subclasses never match it.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableRadioButtonAllTextLinkMoleculeModel

        if (radioButton != other.radioButton) return false
        if (eyebrowHeadlineBodyLinkMoleculeModel != other.eyebrowHeadlineBodyLinkMoleculeModel) return false

        return true
    }

    // The radio button is passed on as is, even when it is not set
    @Suppress("UNCHECKED_CAST")
    override fun getFields(): ArrayList<FormField> {
        // Only the radio button counts as a form field, so the list always has exactly one entry
        // and the nested text molecule contributes none.
        return arrayListOf<FormField?>(radioButton) as ArrayList<FormField>
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, with base hash 1, radio hash 2 and a null molecule, the result is 31 * (31
        // * 1 + 2) + 0 = 1023.
        result = 31 * result + (radioButton?.hashCode() ?: 0)
        result = 31 * result + (eyebrowHeadlineBodyLinkMoleculeModel?.hashCode() ?: 0)
        return result
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        // Registration goes straight to the radio button; when it is null the safe call skips it
        // and nothing is registered.
        radioButton?.registerField(formValidator)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        // This mirrors registerField and passes the validator straight to the radio button, so a
        // null button makes it a no-op too.
        radioButton?.unregisterField(formValidator)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // After the base state, the radio button is written before the text molecule; the Parcel
        // constructor below reads them in that same sequence.
        parcel.writeParcelable(radioButton, flags)
        parcel.writeParcelable(eyebrowHeadlineBodyLinkMoleculeModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListLeftVariableRadioButtonAllTextLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVariableRadioButtonAllTextLinkMoleculeModel {
            return ListLeftVariableRadioButtonAllTextLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVariableRadioButtonAllTextLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Each value is read with its own class's loader, and a null written by writeParcelable is
        // read back as null.
        radioButton = parcel.readParcelable(RadioButtonAtomModel::class.java.classLoader)
        eyebrowHeadlineBodyLinkMoleculeModel = parcel.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
    }
}
