/*
 * Wraps a single molecule, together with an optional line atom, so that a header can carry any
 * model. Form field and action calls go only to the wrapped molecule, and only when it implements
 * the matching container interface. Otherwise the getters return new empty lists and the register
 * and unregister calls do nothing. The children list holds just the molecule and the line. The
 * parcel format appends the molecule and then the line after the superclass state.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * The line atom never takes part in form fields or actions; it appears only in the children list,
 * equality, hashing and the parcel.
 */
open class HeaderMoleculeContainerModel : BaseModel, FormFieldContainer,FormActionContainer, MoleculeContainer {

    var molecule: BaseModel? = null
    var lineAtomModel: LineAtomModel? = null

    @JvmOverloads
    constructor(
            molecule: BaseModel? = null,
            lineAtomModel: LineAtomModel? = null
    ) : super() {
        this.molecule = molecule
        this.lineAtomModel = lineAtomModel
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Besides the superclass check, equality compares the molecule and the line atom, and
        // either may be null on both sides.
        if (!super.equals(other)) return false

        other as HeaderMoleculeContainerModel

        if (molecule != other.molecule) return false
        if (lineAtomModel != other.lineAtomModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        // With a super hash of 2, a molecule hashing to 5 and no line, the result is 31 * (31 * 2
        // + 5) + 0 = 2077.
        result = 31 * result + (lineAtomModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun getFields(): ArrayList<FormField> {
        // The result is whatever list the molecule returns; a null molecule or one that is not a
        // field container gives a new empty list.
        if (molecule != null && molecule is FormFieldContainer) {
            return (molecule as FormFieldContainer).getFields()
        }
        return ArrayList()
    }

    override fun getAction(): ArrayList<FormAction> {
        // The same rule applies as for fields: only a molecule that is an action container
        // supplies actions.
        if (molecule != null && molecule is FormActionContainer) {
            return (molecule as FormActionContainer).getAction()
        }
        return ArrayList()
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        // The molecule unregisters its own fields; when there is no field container this is a
        // no-op.
        if (molecule != null && molecule is FormFieldContainer) {
            return (molecule as FormFieldContainer).unregisterField(formValidator)
        }
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        // Registering is passed to the molecule in the same way as unregistering, so both depend
        // on the same type check.
        if (molecule != null && molecule is FormFieldContainer) {
            return (molecule as FormFieldContainer).registerField(formValidator)
        }
    }

    override fun registerAction(formValidator: AtomicFormValidator) {
        // Only a molecule that is an action container gets the validator; the line atom is never
        // registered.
        if (molecule != null && molecule is FormActionContainer) {
            return (molecule as FormActionContainer).registerAction(formValidator)
        }
    }

    override fun getChildren(): MutableList<BaseModel> {
        // A fresh list is built here instead of extending the superclass's list, so only the
        // molecule and the line, in that order, are reported as children.
        val list = mutableListOf<BaseModel>()
        molecule?.let { list.add(it) }
        lineAtomModel?.let { list.add(it) }
        return list
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The molecule is written with its runtime class, so any Parcelable subtype of BaseModel
        // can be read back.
        parcel.writeParcelable(molecule, flags)
        parcel.writeParcelable(lineAtomModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderMoleculeContainerModel> {
        override fun createFromParcel(parcel: Parcel): HeaderMoleculeContainerModel {
            return HeaderMoleculeContainerModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderMoleculeContainerModel?> {
            return arrayOfNulls(size)
        }
    }


    constructor(parcel: Parcel) : super(parcel) {
        // The reads follow the write order; the BaseModel class loader is used to resolve the
        // molecule's concrete class.
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        lineAtomModel = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

}
