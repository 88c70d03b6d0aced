/*
 * Holds the models behind a file-picking form piece: a browse button, a file-name edit field, a
 * file drop-down and a second edit field named passwordButton. All but the button are exposed as
 * form fields and handed to an AtomicFormValidator on register and unregister, each skipped when
 * null. The model is Parcelable, and the parcel constructor must read the four children in the
 * order writeToParcel writes them, after the BaseModel state.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.atoms.FTDropDownAtomModel
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Implements FormFieldContainer so a validator can reach the nested edit and drop-down fields
 * through this one molecule.
 */
class BrowseFileSelectViewMoleculeModel : BaseModel, FormFieldContainer {

    /**
     * All four children are nullable public vars, and null means the part is absent; the methods
     * below accept null for each.
     */
    var browseButton: ButtonAtomModel? = null
    var fileNameSetter: FTEditTextAtomModel? = null
    var fileDropDown: FTDropDownAtomModel? = null
    var passwordButton: FTEditTextAtomModel? = null

    /**
     * Creates a [BrowseFileSelectViewMoleculeModel].
     *
     * @param browseBtn The [ButtonAtomModel] for the browse button
     * @param fileNameSet The [FTEditTextAtomModel] for the file name field
     * @param fileChooser The [FTDropDownAtomModel] for the file selection
     * @param pwdField The [FTEditTextAtomModel] for the password field
     */
    @JvmOverloads
    constructor(
            browseBtn: ButtonAtomModel? = null,
            fileNameSet: FTEditTextAtomModel? = null,
            fileChooser: FTDropDownAtomModel? = null,
            pwdField: FTEditTextAtomModel? = null
    ) : super() {
        // With @JvmOverloads, Java callers get overloads taking zero to four leading arguments,
        // and omitted ones stay null.
        browseButton = browseBtn
        fileNameSetter = fileNameSet
        fileDropDown = fileChooser
        passwordButton = pwdField
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow writeToParcel's order exactly, and each uses the child class's loader
        // so the parcel can instantiate it; a mismatch would put values into the wrong field.
        browseButton = parcel.readParcelable<ButtonAtomModel>(ButtonAtomModel::class.java.classLoader)
        fileNameSetter = parcel.readParcelable<FTEditTextAtomModel>(FTEditTextAtomModel::class.java.classLoader)
        fileDropDown = parcel.readParcelable<FTDropDownAtomModel>(FTDropDownAtomModel::class.java.classLoader)
        passwordButton = parcel.readParcelable<FTEditTextAtomModel>(FTEditTextAtomModel::class.java.classLoader)
    }

    /**
     * Returns the [FormField]s for the [BrowseFileSelectViewMoleculeModel].
     */
    override fun getFields(): ArrayList<FormField?> {
        // The list always has three entries in fixed order, with null slots for absent fields;
        // browseButton is not included.
        val fields = ArrayList<FormField?>()
        fields.add(fileNameSetter)
        fields.add(fileDropDown)
        fields.add(passwordButton)
        return fields
    }

    /**
     * Registers the form fields with the given form validator.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        // Each child registers itself, and a null child is skipped.
        fileNameSetter?.registerField(formValidator)
        fileDropDown?.registerField(formValidator)
        passwordButton?.registerField(formValidator)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun unregisterField(formValidator: AtomicFormValidator) {
        // Mirrors registerField for the same three children, so a validator that received them can
        // drop them again.
        fileNameSetter?.unregisterField(formValidator)
        fileDropDown?.unregisterField(formValidator)
        passwordButton?.unregisterField(formValidator)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the exact runtime class, so a subclass instance never equals this one, then
        // checks BaseModel state before the four children.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BrowseFileSelectViewMoleculeModel

        if (browseButton != other.browseButton) return false
        if (fileNameSetter != other.fileNameSetter) return false
        if (fileDropDown != other.fileDropDown) return false
        if (passwordButton != other.passwordButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies by 31 and adds the child hash or 0; with all four children null the
        // result is super.hashCode() times 923521 (31 to the fourth), wrapping on Int overflow.
        result = 31 * result + (browseButton?.hashCode() ?: 0)
        result = 31 * result + (fileNameSetter?.hashCode() ?: 0)
        result = 31 * result + (fileDropDown?.hashCode() ?: 0)
        result = 31 * result + (passwordButton?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state is written first to match the super(parcel) call in the parcel constructor,
        // then the four children in field order.
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeParcelable(browseButton,flags)
            writeParcelable(fileNameSetter, flags)
            writeParcelable(fileDropDown, flags)
            writeParcelable(passwordButton,flags)
        }
    }

    /**
     * Android finds this companion through the static CREATOR field when rebuilding the model;
     * newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR: Parcelable.Creator<BrowseFileSelectViewMoleculeModel>{
        override fun createFromParcel(parcel: Parcel): BrowseFileSelectViewMoleculeModel {
            return BrowseFileSelectViewMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<BrowseFileSelectViewMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
