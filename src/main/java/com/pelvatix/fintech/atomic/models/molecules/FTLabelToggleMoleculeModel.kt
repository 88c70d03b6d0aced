/*
 * A model for a molecule made of an off label, a label and a toggle, where the toggle is its only
 * form and accessibility field. A validator reaches the toggle through the register and unregister
 * calls, which do nothing while ftToggle is null. getChildren gives the child models to code that
 * walks the model tree and leaves out null slots. Parceling writes the base state and then the
 * three children in a fixed order, and the parcel constructor reads them back in that same order.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTLabelToggleMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer,
        FormAccessibilityFieldContainer {
    /**
     * All three parts are optional. A null part is left out of getChildren and turns the register
     * calls into no-ops.
     */
    var offLabel: LabelAtomModel? = null
    var label: LabelAtomModel? = null
    var ftToggle: FTToggleAtomModel? = null

    @JvmOverloads
    constructor(offLabel: LabelAtomModel? = null,
                label: LabelAtomModel? = null,
                ftToggle: FTToggleAtomModel? = null) : super() {
        this.offLabel = offLabel
        this.label = label
        this.ftToggle = ftToggle
    }

    /**
     * The reads must follow writeToParcel's order: offLabel, label, ftToggle. Each class loader
     * lets the parcel rebuild the stored concrete type.
     */
    constructor(parcel: Parcel) : super(parcel) {
        offLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        ftToggle = parcel.readParcelable(FTToggleAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Compares the base model state before comparing the three children.
        if (!super.equals(other)) return false

        other as FTLabelToggleMoleculeModel

        if (offLabel != other.offLabel) return false
        if (label != other.label) return false
        if (ftToggle != other.ftToggle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (offLabel?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (ftToggle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // With a null value, writeParcelable writes a null marker and readParcelable then returns
        // null. The three slots therefore stay aligned even when some parts are missing.
        parcel.writeParcelable(offLabel, flags)
        parcel.writeParcelable(label, flags)
        parcel.writeParcelable(ftToggle, flags)
    }

    /**
     * Always returns a list of one element. When ftToggle is null, that element is null, which the
     * FormField? element type allows.
     */
    override fun getFields(): ArrayList<FormField?> {
        return arrayListOf(ftToggle)
    }

    /**
     * Children come in the order offLabel, label, ftToggle, and null ones are skipped. For
     * example, with only label and ftToggle set, the list is [label, ftToggle].
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children: MutableList<BaseModel> = ArrayList()
        if (offLabel != null) {
            children.add(offLabel!!)
        }
        if (label != null) {
            children.add(label!!)
        }
        if (ftToggle != null) {
            children.add(ftToggle!!)
        }
        return children
    }

    /**
     * Only the toggle takes part in validation. The labels are never registered.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        ftToggle?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        ftToggle?.unregisterField(formValidator)
    }

    /**
     * Mirrors getFields: a single-element list holding the toggle, which may be null.
     */
    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField?> {
        return arrayListOf(ftToggle)
    }

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
        ftToggle?.registerAccessibilityField(formValidator)
    }

    override fun unregisterAccessibilityField(formValidator: AtomicFormValidator) {
        ftToggle?.unregisterAccessibilityField(formValidator)
    }

    /**
     * Parcelable requires the creator to be named CREATOR so that readParcelable can find it.
     */
    companion object CREATOR : Parcelable.Creator<FTLabelToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTLabelToggleMoleculeModel {
            return FTLabelToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTLabelToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
