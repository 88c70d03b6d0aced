/*
 * Models one list row made of a radio button and a headline-body molecule. It offers both as
 * children for traversal and the radio button as the form field the validator sees. The row
 * travels through Android parcels: the parcel constructor reads the fields in the same order that
 * writeToParcel writes them, after the base class part.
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

/**
 * The model that contains information for variable radio button and body text.
 */
open class ListLeftVariableRadioButtonBodyTextMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer
{
    // Either child may be null; a null child is skipped by getChildren and goes through the parcel
    // as null.
    var radioButton: RadioButtonAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null

    // @JvmOverloads gives Java callers overloads taking zero, one or two arguments, and each one
    // they leave out stays null.
    @JvmOverloads
    constructor(
        radioButton: RadioButtonAtomModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null
    ) : super() {
        this.radioButton = radioButton
        this.headlineBody = headlineBody
    }

    // Reads base class data, then the radio button, then the headline body, matching writeToParcel
    // exactly.
    constructor(parcel: Parcel) : super(parcel) {
        radioButton = parcel.readParcelable(RadioButtonAtomModel::class.java.classLoader)
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    // Children come radio button first, then headline body; with both null the list is empty.
    override fun getChildren(): List<BaseModel> {
        val list: MutableList<BaseModel> = ArrayList()
        radioButton?.let { list.add(it) }
        headlineBody?.let { list.add(it) }
        return list
    }

    // The radio button is the only form field; the list holds it even when it is not set.
    @Suppress("UNCHECKED_CAST")
    override fun getFields(): java.util.ArrayList<FormField> {
        return arrayListOf<FormField?>(radioButton) as java.util.ArrayList<FormField>
    }

    // Without a radio button this does nothing, and unregisterField below behaves the same way.
    override fun registerField(formValidator: AtomicFormValidator) {
        radioButton?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        radioButton?.unregisterField(formValidator)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps subclass instances unequal to this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableRadioButtonBodyTextMoleculeModel

        if (radioButton != other.radioButton) return false
        if (headlineBody != other.headlineBody) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With base hash h and both children null, the result is 31*31*h = 961*h.
        result = 31 * result + (radioButton?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base class data goes first so that super(parcel) reads it back first.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(radioButton, flags)
        parcel.writeParcelable(headlineBody, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Because the companion is named CREATOR, it becomes the static field that Android looks up to
    // rebuild the row from a parcel.
    companion object CREATOR : Parcelable.Creator<ListLeftVariableRadioButtonBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVariableRadioButtonBodyTextMoleculeModel {
            return ListLeftVariableRadioButtonBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVariableRadioButtonBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
