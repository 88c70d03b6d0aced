/*
 * A form-aware model that pairs an optional headline/body molecule with an optional toggle atom.
 * Child traversal reports whichever of the two is set, headline/body first. Form-field and
 * accessibility registration, and the matching field lists, involve only the toggle, so the
 * headline/body part never takes part in validation. Parcelling writes the superclass state first,
 * then headline/body, then toggle, and the parcel constructor reads them back in that same order.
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

open class HeadlineBodyToggleMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer, FormAccessibilityFieldContainer {

    var headlineBody: HeadlineBodyMoleculeModel? = null
    var toggle: ToggleAtomModel? = null

    /**
     * Always returns a one-slot list holding the toggle, even when the toggle is null, so callers
     * get one entry either way.
     */
    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField?> {
        return arrayListOf(toggle)
    }

    /**
     * Builds a fresh list on each call and skips null parts; with both parts unset it returns an
     * empty list.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children = mutableListOf<BaseModel>()
        headlineBody?.let {
            children.add(it)
        }
        toggle?.let {
            children.add(it)
        }
        return children
    }

    /**
     * The list always has exactly one slot, mirroring the accessibility list above.
     */
    override fun getFields(): ArrayList<FormField?> {
        return arrayListOf(toggle)
    }

    @JvmOverloads
    constructor(headlineBody: HeadlineBodyMoleculeModel? = null, toggle: ToggleAtomModel? = null) {
        this.headlineBody = headlineBody
        this.toggle = toggle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals an instance of this class,
        // even when every field matches.
        if (javaClass != other?.javaClass) return false
        // Superclass state has to match before the two own fields are compared.
        if (!super.equals(other)) return false

        other as HeadlineBodyToggleMoleculeModel

        if (headlineBody != other.headlineBody) return false
        if (toggle != other.toggle) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the superclass hash and folds in each field with the multiplier 31, treating
        // null as 0; with both fields null and a super hash h, the result is 31*(31*h) = 961h.
        var result = super.hashCode()
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (toggle?.hashCode() ?: 0)
        return result
    }

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
        // When the toggle is unset, nothing is registered and the call does nothing.
        toggle?.registerAccessibilityField(formValidator)
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        toggle?.registerField(formValidator)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun unregisterAccessibilityField(formValidator: AtomicFormValidator) {
        toggle?.unregisterAccessibilityField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        toggle?.unregisterField(formValidator)
    }

    /**
     * A companion object named CREATOR is the Parcelable.Creator that Android looks up to rebuild
     * instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<HeadlineBodyToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadlineBodyToggleMoleculeModel {
            return HeadlineBodyToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadlineBodyToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The superclass reads its own part first; the fields must then be read in exactly the order
     * writeToParcel writes them, or every later value would be misaligned.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // The expected type's class loader is passed so the nested parcelable can be instantiated.
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        toggle = parcel.readParcelable(ToggleAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(toggle, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
