/*
 * Pairs an optional checkbox with an optional headline-and-body molecule as one list-row model
 * that is both a molecule container and a form-field container. getChildren lists whichever of the
 * two are set, but the form-field methods deal only with the checkbox. registerField and
 * unregisterField pass the validator to it and do nothing when it is null. Parcel writing and
 * reading use the same order: base fields, then checkbox, then headline-body. equals and hashCode
 * cover both fields on top of the base class.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVariableCheckboxBodyTextMoleculeModel : BaseModel,
    FormFieldContainer, MoleculeContainer {

    var checkBoxAtom: CheckboxAtomModel? = null
    var headlineBodyMoleculeModel: HeadlineBodyMoleculeModel? = null

    /**
     * JvmOverloads lets Java callers pass none, one or both values; any value left out stays null.
     */
    @JvmOverloads
    constructor(checkBoxAtom: CheckboxAtomModel? = null,
                headlineBodyMoleculeModel: HeadlineBodyMoleculeModel? = null) : super() {
        this.checkBoxAtom = checkBoxAtom
        this.headlineBodyMoleculeModel = headlineBodyMoleculeModel
    }

    /**
     * Must read in the order writeToParcel writes, base fields first, or each value would be read
     * from another field's bytes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        checkBoxAtom = parcel.readParcelable(CheckboxAtomModel::class.java.classLoader)
        headlineBodyMoleculeModel = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    /**
     * The checkbox comes before the headline-body molecule, and nulls are skipped.
     */
    override fun getChildren(): List<BaseModel> {
        val list = ArrayList<BaseModel>()
        checkBoxAtom?.let {
            list.add(it)
        }
        headlineBodyMoleculeModel?.let {
            list.add(it)
        }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(checkBoxAtom, flags)
        parcel.writeParcelable(headlineBodyMoleculeModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListLeftVariableCheckboxBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVariableCheckboxBodyTextMoleculeModel {
            return ListLeftVariableCheckboxBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVariableCheckboxBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    // The list holds a null entry when no checkbox is set.
    @Suppress("UNCHECKED_CAST")
    override fun getFields(): ArrayList<FormField> {
        // The list always has exactly one element; the cast is unchecked because of type erasure,
        // so nothing is converted or checked at runtime.
        return arrayListOf(checkBoxAtom) as ArrayList<FormField>
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        // Only the checkbox takes part in validation, and the headline-body molecule is never
        // registered here.
        checkBoxAtom?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        checkBoxAtom?.unregisterField(formValidator)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals an instance of this class, because the runtime classes
        // must match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableCheckboxBodyTextMoleculeModel

        if (checkBoxAtom != other.checkBoxAtom) return false
        if (headlineBodyMoleculeModel != other.headlineBodyMoleculeModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each field is folded in with the multiplier 31 after the base hash, and a null field
        // adds 0.
        result = 31 * result + (checkBoxAtom?.hashCode() ?: 0)
        result = 31 * result + (headlineBodyMoleculeModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
