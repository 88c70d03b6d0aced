/*
 * Pairs an optional checkbox with an optional eyebrow, headline, body and link molecule as one
 * list-row model that serves both as a molecule container and as a form-field container. Both
 * parts are exposed as children, but only the checkbox is handed to the form validator, and a
 * missing checkbox turns register and unregister into no-ops. The parcel constructor reads the
 * base fields, the checkbox and then the text molecule, in the same order that writeToParcel
 * writes them. equals and hashCode add both fields to the base class result.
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

open class ListLeftVariableCheckboxTextLinkMoleculeModel : BaseModel,
    FormFieldContainer, MoleculeContainer {

    var checkBoxAtom: CheckboxAtomModel? = null
    var eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null

    /**
     * JvmOverloads lets Java callers supply none, one or both parts; omitted parts stay null.
     */
    @JvmOverloads
    constructor(checkBoxAtom: CheckboxAtomModel? = null,
                eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null) : super() {
        this.checkBoxAtom = checkBoxAtom
        this.eyebrowHeadlineBodyLinkMoleculeModel = eyebrowHeadlineBodyLinkMoleculeModel
    }

    /**
     * The read order must match writeToParcel exactly: super(parcel) takes the base fields, then
     * the checkbox, then the text molecule.
     */
    constructor(parcel: Parcel) : super(parcel) {
        checkBoxAtom = parcel.readParcelable(CheckboxAtomModel::class.java.classLoader)
        eyebrowHeadlineBodyLinkMoleculeModel = parcel.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
    }

    /**
     * Returns a new list with the checkbox first and the text molecule second, leaving out either
     * when null; with both null the list is empty.
     */
    override fun getChildren(): List<BaseModel> {
        val list = ArrayList<BaseModel>()
        checkBoxAtom?.let {
            list.add(it)
        }
        eyebrowHeadlineBodyLinkMoleculeModel?.let {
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
        parcel.writeParcelable(eyebrowHeadlineBodyLinkMoleculeModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListLeftVariableCheckboxTextLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVariableCheckboxTextLinkMoleculeModel {
            return ListLeftVariableCheckboxTextLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVariableCheckboxTextLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    // The list holds a null entry when no checkbox is set.
    @Suppress("UNCHECKED_CAST")
    override fun getFields(): ArrayList<FormField> {
        // Always a one-element list; the unchecked cast changes only the declared type, because
        // erasure means no element is checked at runtime.
        return arrayListOf(checkBoxAtom) as ArrayList<FormField>
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        // The text molecule is never registered with the validator, even when it is set.
        checkBoxAtom?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        checkBoxAtom?.unregisterField(formValidator)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the same runtime class keeps a subclass instance from ever equaling an
        // instance of this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableCheckboxTextLinkMoleculeModel

        if (checkBoxAtom != other.checkBoxAtom) return false
        if (eyebrowHeadlineBodyLinkMoleculeModel != other.eyebrowHeadlineBodyLinkMoleculeModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Fields are folded in with the multiplier 31 in the same order equals compares them, and
        // a null field adds 0.
        result = 31 * result + (checkBoxAtom?.hashCode() ?: 0)
        result = 31 * result + (eyebrowHeadlineBodyLinkMoleculeModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
