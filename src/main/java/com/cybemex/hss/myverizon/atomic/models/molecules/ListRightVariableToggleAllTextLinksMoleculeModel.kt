/*
 * Models a list row that pairs a toggle with an eyebrow-headline-body-link molecule and lets that
 * toggle take part in form validation. Form and accessibility lookups, and every register or
 * unregister call from an AtomicFormValidator, are passed only to the toggle. The text molecule is
 * reached only through getChildren. The model travels in a Parcel with the base fields first, then
 * the toggle, then the text molecule, and the parcel constructor reads them back in that same
 * order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListRightVariableToggleAllTextLinksMoleculeModel
    : BaseModel, FormFieldContainer, MoleculeContainer, FormAccessibilityFieldContainer {

    var toggle: ToggleAtomModel? = null
    var eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMoleculeModel? = null

    // Either child may be left out, and Java sees overloads with zero, one or two arguments.
    @JvmOverloads
    constructor(toggle: ToggleAtomModel? = null,
                eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMoleculeModel? = null) : super() {
        this.toggle = toggle
        this.eyebrowHeadlineBodyLink = eyebrowHeadlineBodyLink
    }

    // Base fields come first in the parcel, matching writeToParcel.
    constructor(parcel: Parcel) : super(parcel) {
        toggle = parcel.readParcelable(ToggleAtomModel::class.java.classLoader)
        eyebrowHeadlineBodyLink = parcel.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
    }

    // The list holds the toggle even when it is null.
    @Suppress("UNCHECKED_CAST")
    override fun getFields(): ArrayList<FormField> = arrayListOf<FormField?>(toggle) as ArrayList<FormField>

    // Mirrors getFields for accessibility by returning a single-entry list that holds the toggle
    // cast to FormAccessibilityField.
    @Suppress("UNCHECKED_CAST")
    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField> =
        arrayListOf<FormAccessibilityField?>(toggle) as ArrayList<FormAccessibilityField>

    // Includes only the non-null children, with the toggle first; with neither set the list is
    // empty.
    override fun getChildren(): List<BaseModel> = arrayListOf<BaseModel>().apply {
        if (toggle != null) add(toggle!!)
        if (eyebrowHeadlineBodyLink != null) add(eyebrowHeadlineBodyLink!!)
    }

    // Does nothing when toggle is null, so a row without a toggle adds no field to the validator;
    // the three methods below follow the same rule.
    override fun registerField(formValidator: AtomicFormValidator) {
        toggle?.registerField(formValidator)
    }

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
        toggle?.registerAccessibilityField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        toggle?.unregisterField(formValidator)
    }

    override fun unregisterAccessibilityField(formValidator: AtomicFormValidator) {
        toggle?.unregisterAccessibilityField(formValidator)
    }

    // Compares only toggle and eyebrowHeadlineBodyLink, and hashCode below uses exactly these two
    // fields, so equal models produce equal hashes as long as the children's hashes agree with
    // their equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListRightVariableToggleAllTextLinksMoleculeModel

        if (toggle != other.toggle) return false
        if (eyebrowHeadlineBodyLink != other.eyebrowHeadlineBodyLink) return false

        return true
    }

    // For example, a toggle hash of 5 and no text molecule give 31*5+0 = 155.
    override fun hashCode(): Int {
        var result = toggle?.hashCode() ?: 0
        result = 31 * result + (eyebrowHeadlineBodyLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun describeContents(): Int = 0

    // Must keep the same order as the parcel constructor: base fields, then toggle, then
    // eyebrowHeadlineBodyLink.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(toggle, flags)
        parcel.writeParcelable(eyebrowHeadlineBodyLink, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListRightVariableToggleAllTextLinksMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariableToggleAllTextLinksMoleculeModel {
            return ListRightVariableToggleAllTextLinksMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariableToggleAllTextLinksMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
