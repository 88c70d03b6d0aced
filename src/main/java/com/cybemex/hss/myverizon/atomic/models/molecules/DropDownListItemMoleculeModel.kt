/*
 * Models a drop-down together with one row of delegate molecules per drop-down option, and exposes
 * them to form validation, to child traversal and to Android parceling. Field and action lookups
 * scan every row. registerField and unregisterField touch only the row whose index matches the
 * drop-down's selectedItem, and fall back to row 0 when no drop-down is set. The parcel
 * constructor must read values in the same order writeToParcel writes them: base state, then the
 * drop-down, then the row list.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class DropDownListItemMoleculeModel : BaseModel, FormFieldContainer, FormActionContainer, MoleculeContainer {

    var dropDown: DropDownAtomModel? = null
    /**
     * The outer index lines up with the drop-down's selectedItem, and each inner list holds the
     * delegates for that option.
     */
    var molecules: List<List<DelegateModel>>? = null

    @JvmOverloads
    constructor(dropDown: DropDownAtomModel? = null, molecules: List<List<DelegateModel>>? = null) : super() {
        this.dropDown = dropDown
        this.molecules = molecules
    }

    constructor(parcel: Parcel) : super(parcel) {
        dropDown = parcel.readParcelable(DropDownAtomModel::class.java.classLoader)
        // Reads into a fresh list, so molecules is always non-null after this constructor.
        molecules = mutableListOf<MutableList<DelegateModel>>().apply {
            parcel.readList(this, DelegateModel::class.java.classLoader)
        }
    }

    /**
     * Returns the drop-down first, then every row's delegates flattened in row order. For example,
     * a drop-down with rows of 2 and 3 delegates yields 6 children.
     */
    override fun getChildren(): MutableList<BaseModel> {
        var childList = mutableListOf<BaseModel>()
        dropDown?.let {
            childList.add(it)
        }

        molecules?.forEach {
            childList.addAll(it)
        }
        return childList
    }

    @Suppress("UNCHECKED_CAST")
    override fun getFields(): ArrayList<FormField> {
        val fieldArrayList: ArrayList<FormField> = arrayListOf()
        // The drop down is added even when it is not set
        (fieldArrayList as ArrayList<FormField?>).add(dropDown)
        // Unlike registration, fields are collected from every row, not only the selected one.
        molecules?.forEach {
            it.forEach {
                if (it.molecule is FormFieldContainer) {
                    fieldArrayList.addAll((it.molecule as FormFieldContainer).fields)
                }
            }
        }
        return fieldArrayList
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        dropDown?.registerField(formValidator)
        // Only the row whose index equals selectedItem is registered. With selectedItem 2 and
        // three rows, only the third row's form fields are registered. Index 0 is used when there
        // is no drop-down.
        molecules?.forEachIndexed { index, it ->
            if (index == (dropDown?.selectedItem ?: 0)) {
                it.forEach {
                    if (it.molecule is FormFieldContainer) {
                        (it.molecule as FormFieldContainer).registerField(formValidator)
                    }
                }
            }
        }
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        dropDown?.unregisterField(formValidator)
        // Picks the row from the current selectedItem, so this undoes registerField only if the
        // selection has not changed since registration.
        molecules?.forEachIndexed { index, it ->
            if (index == (dropDown?.selectedItem ?: 0)) {
                it.forEach {
                    if (it.molecule is FormFieldContainer) {
                        (it.molecule as FormFieldContainer).unregisterField(formValidator)
                    }
                }
            }
        }
    }

    /**
     * Collects actions from all rows regardless of selection, and the drop-down itself contributes
     * none here.
     */
    override fun getAction(): ArrayList<FormAction> {
        val actionArrayList: ArrayList<FormAction> = arrayListOf()
        molecules?.forEach {
            it.forEach {
                if ((it.molecule is FormActionContainer)) {
                    actionArrayList.addAll((it.molecule as FormActionContainer).action)
                }
            }
        }
        return actionArrayList
    }

    /**
     * Registers the actions of every row, not just the selected one, and never the drop-down's.
     */
    override fun registerAction(formValidator: AtomicFormValidator) {
        molecules?.forEach {
            it.forEach {
                if (it.molecule is FormActionContainer) {
                    (it.molecule as FormActionContainer).registerAction(formValidator)
                }
            }
        }
    }

    /**
     * Parcelable methods
     */
    override fun describeContents(): Int {
        // 0 means the parceled content holds no special objects such as file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DropDownListItemMoleculeModel

        if (dropDown != other.dropDown) return false
        if (molecules != other.molecules) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the base hash with each field using the usual multiply-by-31 scheme, counting
        // null as 0, over the same fields that equals compares.
        var result = super.hashCode()
        result = 31 * result + (dropDown?.hashCode() ?: 0)
        result = 31 * result + (molecules?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(dropDown, flags)
        // Each DelegateModel element must be writable to a parcel. The constructor reads them back
        // with DelegateModel's class loader.
        dest.writeList(molecules)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when recreating this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DropDownListItemMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): DropDownListItemMoleculeModel {
            return DropDownListItemMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<DropDownListItemMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
