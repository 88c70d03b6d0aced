/*
 * Wraps a single optional child model and lets it take part in form validation through this
 * container. Each registration and lookup call is handed to the child only when the child
 * implements the matching field or action interface; otherwise registration does nothing and
 * lookups return a new empty list. Parceling writes the base data and then the child, and the
 * parcel constructor reads them back in that order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class FooterMoleculeContainerModel : BaseModel, FormFieldContainer, FormActionContainer, MoleculeContainer {

    var molecule: BaseModel? = null

    @JvmOverloads
    constructor(
        molecule: BaseModel? = null
    ) : super() {
        this.molecule = molecule
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The child is read with BaseModel's class loader after the base class has consumed its
        // part of the parcel.
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    /**
     * A child that is not a FormFieldContainer, or a null child, makes registration a silent
     * no-op.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        (molecule as? FormFieldContainer)?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        (molecule as? FormFieldContainer)?.unregisterField(formValidator)
    }

    /**
     * The child's own list is returned when it supplies one; a null child, a child without field
     * support, or a null result all yield a new empty list.
     */
    override fun getFields(): ArrayList<FormField> {
        val fields = (molecule as? FormFieldContainer)?.getFields()
        return fields ?: ArrayList<FormField>()
    }

    override fun registerAction(formValidator: AtomicFormValidator) {
        (molecule as? FormActionContainer)?.registerAction(formValidator)
    }

    /**
     * Same fallback as getFields, applied to form actions through FormActionContainer.
     */
    override fun getAction(): ArrayList<FormAction> {
        val actions = (molecule as? FormActionContainer)?.getAction()
        return actions ?: ArrayList<FormAction>()
    }

    /**
     * Returns a one-element list with the wrapped child, or an empty list when none is set.
     */
    override fun getChildren(): List<BaseModel> {
        return ArrayList<BaseModel>().apply {
            molecule?.let {
                add(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule,flags)
    }

    companion object CREATOR : Parcelable.Creator<FooterMoleculeContainerModel> {
        override fun createFromParcel(parcel: Parcel): FooterMoleculeContainerModel {
            return FooterMoleculeContainerModel(parcel)
        }

        override fun newArray(size: Int): Array<FooterMoleculeContainerModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FooterMoleculeContainerModel

        if (molecule != other.molecule) return false

        return true
    }

    /**
     * With a null child the result is 31 times the base hash, since the null child adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = ToStringBuilder.reflectionToString(this)
        return result
    }
}
