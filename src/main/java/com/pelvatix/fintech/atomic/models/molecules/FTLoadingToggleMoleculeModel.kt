/*
 * Pairs a spinner model with a toggle model as one form-aware molecule. The toggle is the part
 * seen by form validation: it is reported as the single form and accessibility field, and each
 * register or unregister call is passed to it, doing nothing when no toggle is set. Both children
 * are exposed for container traversal, and they are written to a parcel spinner first, then
 * toggle, and read back in that order.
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

open class FTLoadingToggleMoleculeModel : BaseModel, FormFieldContainer,
    MoleculeContainer, FormAccessibilityFieldContainer {
    var ftSpinner: FtSpinnerMoleculeModel? = null
    var ftToggle: FTToggleAtomModel? = null

    @JvmOverloads
    constructor(
        spinner: FtSpinnerMoleculeModel? = null,
        ftToggle: FTToggleAtomModel? = null

    ) : super() {
        ftSpinner = spinner
        this.ftToggle = ftToggle
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow the write order in writeToParcel: parent fields, then spinner, then
        // toggle.
        ftSpinner = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        ftToggle = parcel.readParcelable(FTToggleAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.ftSpinner, flags)
        parcel.writeParcelable(this.ftToggle, flags)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The parent's fields must match before the spinner and toggle are compared.
        if (!super.equals(other)) return false

        other as FTLoadingToggleMoleculeModel

        if (ftSpinner != other.ftSpinner) return false
        if (ftToggle != other.ftToggle) return false

        return true
    }

    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField?> {
        // The list always holds exactly one entry, the toggle, which is null when no toggle is
        // set; the spinner is never listed.
        return arrayListOf(ftToggle)
    }

    override fun getChildren(): List<BaseModel> {
        val list = ArrayList<BaseModel>()

        // The spinner is added before the toggle, and a null child is skipped, so the list has
        // zero, one or two entries.
        ftSpinner?.let { list.add(it!!) }
        ftToggle?.let { list.add(it!!) }
        return list
    }

    override fun getFields(): ArrayList<FormField?> {
        // This is the same single-entry list as getAccessibilityFields, so form validation sees
        // the toggle and not the spinner.
        return arrayListOf(ftToggle)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null child adds 0; for example, a parent hash of 2, a spinner hash of 5 and no toggle
        // give (31 * 2 + 5) * 31 = 2077.
        result = 31 * result + (ftSpinner?.hashCode() ?: 0)
        result = 31 * result + (ftToggle?.hashCode() ?: 0)
        return result
    }

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
         // With no toggle set, nothing is registered with the validator.
         ftToggle?.registerAccessibilityField(formValidator)
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        ftToggle?.registerField(formValidator)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun unregisterAccessibilityField(formValidator: AtomicFormValidator) {
        // This mirrors registerAccessibilityField and acts on the toggle alone.
        ftToggle?.unregisterAccessibilityField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        // This mirrors registerField, so the spinner is never involved in form validation.
        ftToggle?.unregisterField(formValidator)
    }

    /**
     * Android uses this CREATOR to rebuild instances from a parcel, routing them through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTLoadingToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel) =
            FTLoadingToggleMoleculeModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FTLoadingToggleMoleculeModel>(size)

    }
}
