/*
 * Describes a form molecule that lets the user pick a CSV or a JSON export, where JSON also needs
 * a password field. Its seven child atom models are exposed as children for rendering and travel
 * through a Parcel in one fixed order. registerField adds the radio buttons and the password field
 * to the form validator, then adds the molecule itself as a required field. The molecule's own
 * validity is derived from the radio states and the password's validity.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField

import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class FTExportFileSelectViewMoleculeModel : BaseModel, RequiredField, MoleculeContainer {
    override var fieldKey: String? = null
    override var initialValue: Any? = null
    /**
     * New instances start in the default form group, considered valid, with an empty validity map.
     */
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    override var isValidMap: MutableMap<String, Boolean> = mutableMapOf()

    var title: LabelAtomModel? = null
    var csvRadioLabel: LabelAtomModel? = null
    var csvRadioButton: RadioButtonAtomModel? = null
    var jsonRadioLabel: LabelAtomModel? = null
    var jsonRadioButton: RadioButtonAtomModel? = null
    var jsonPasswordField: FTEditTextAtomModel? = null
    var jsonGenerateButton: ButtonAtomModel? = null

    constructor() : super()

    /**
     * Reads the children in exactly the order writeToParcel writes them after the base data, so
     * any change to one order must be made in the other too.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        csvRadioLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        csvRadioButton = parcel.readParcelable(RadioButtonAtomModel::class.java.classLoader)
        jsonRadioLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        jsonRadioButton = parcel.readParcelable(RadioButtonAtomModel::class.java.classLoader)
        jsonPasswordField = parcel.readParcelable(FTEditTextAtomModel::class.java.classLoader)
        jsonGenerateButton = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
    }

    override fun fieldValue(): Any? {
        return null
    }

    override fun enable() {

    }

    override fun disable() {

    }

    override val isEnabled: Boolean
        get() = true

    /**
     * Builds a fresh list in a fixed order, from title through generate button, skipping nulls;
     * with only title and csvRadioButton set, the result holds those two.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        title?.let { children.add(it) }
        csvRadioLabel?.let { children.add(it) }
        csvRadioButton?.let { children.add(it) }
        jsonRadioLabel?.let { children.add(it) }
        jsonRadioButton?.let { children.add(it) }
        jsonPasswordField?.let { children.add(it) }
        jsonGenerateButton?.let { children.add(it) }
        return children
    }

    /**
     * Reports only the molecule itself, not its children; the children reach the validator through
     * registerField.
     */
    override fun getFields(): ArrayList<FormField> {
        return arrayListOf(this)
    }

    // Valid when CSV is selected, or when JSON is selected with a valid password.
    override fun isValidStateForRequired(): Boolean
        {
            if (csvRadioButton?.state == true) {
                return true
            } else if (jsonRadioButton?.state == true && jsonPasswordField?.isValidStateForRequired() == true) {
                return true
            }
            return false
        }

    /**
     * Registers the three interactive children before the molecule itself, so the validator tracks
     * both the individual inputs and the combined required check.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        csvRadioButton?.registerField(formValidator)
        jsonRadioButton?.registerField(formValidator)
        jsonPasswordField?.registerField(formValidator)
        formValidator.registerField(this)
    }

    /**
     * Removes the same four fields that registerField added.
     */
    override fun unregisterField(formValidator: AtomicFormValidator) {
        csvRadioButton?.unregisterField(formValidator)
        jsonRadioButton?.unregisterField(formValidator)
        jsonPasswordField?.unregisterField(formValidator)
        formValidator.unregisterField(this)
    }

    override fun toString(): String {
        // Builds the text by reflection, so it lists every field of the instance, including the
        // child models.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Beyond whatever the base class compares, equality checks the seven child models one by one,
     * so two instances with the same children are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTExportFileSelectViewMoleculeModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (csvRadioLabel != other.csvRadioLabel) return false
        if (csvRadioButton != other.csvRadioButton) return false
        if (jsonRadioLabel != other.jsonRadioLabel) return false
        if (jsonRadioButton != other.jsonRadioButton) return false
        if (jsonPasswordField != other.jsonPasswordField) return false
        if (jsonGenerateButton != other.jsonGenerateButton) return false

        return true
    }

    /**
     * Mixes the same seven children as equals, with 31 as the multiplier and 0 for a null child,
     * so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (csvRadioLabel?.hashCode() ?: 0)
        result = 31 * result + (csvRadioButton?.hashCode() ?: 0)
        result = 31 * result + (jsonRadioLabel?.hashCode() ?: 0)
        result = 31 * result + (jsonRadioButton?.hashCode() ?: 0)
        result = 31 * result + (jsonPasswordField?.hashCode() ?: 0)
        result = 31 * result + (jsonGenerateButton?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The base data comes first, then the seven children in the order the Parcel constructor reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(csvRadioLabel, flags)
        parcel.writeParcelable(csvRadioButton, flags)
        parcel.writeParcelable(jsonRadioLabel, flags)
        parcel.writeParcelable(jsonRadioButton, flags)
        parcel.writeParcelable(jsonPasswordField, flags)
        parcel.writeParcelable(jsonGenerateButton, flags)
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances through the Parcel
     * constructor; newArray returns an array of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<FTExportFileSelectViewMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTExportFileSelectViewMoleculeModel {
            return FTExportFileSelectViewMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTExportFileSelectViewMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
