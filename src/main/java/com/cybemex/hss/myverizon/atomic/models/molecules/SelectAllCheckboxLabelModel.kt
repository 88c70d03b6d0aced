/*
 * Models a select-all checkbox with its label. It carries titles and accessibility text for both
 * the select and deselect states, a nullable `willSelect` default, and a vertical alignment stored
 * as a string. Form validation is passed straight to the nested checkbox. The class also declares
 * that its page needs the behavior named "pageSelectAllBoxesBehavior", and `getRequiredBehavior`
 * builds a `SelectAllActionHandlerBehaviorModel` under that same name. Parceling writes and reads
 * the fields in one fixed order, and equality and hashing cover every field together with the base
 * state.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.CheckBoxVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorAdder
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model for a select-all checkbox with a label.
 *
 * @property deSelectAllTitle : NonSelectedTitle
 * @property selectAllTitle : Select Title
 * @property willSelect : Default State
 * @property checkbox : Atom CheckBox
 * @property label : Atom Label
 */

class SelectAllCheckboxLabelModel : BaseModel,
    FormFieldContainer,
    BehaviorAdder,
    MoleculeContainer,BehaviorConsumer {

    var deSelectAllTitle: String? = null
    var selectAllTitle: String? = null
    var deselectAllTitleAccessibilityText: String? = null
    var selectAllTitleAccessibilityText: String? = null
    /**
     * Nullable, so it has three states: true, false, and unset. Parceling keeps null as a distinct
     * value.
     */
    var willSelect: Boolean? = null
    var checkbox: CheckboxAtomModel? = null
    var label: LabelAtomModel? = null
    /**
     * Holds the string form of a `CheckBoxVerticalAlignment` value, not the enum itself.
     */
    var checkboxAlignment: String? = CheckBoxVerticalAlignment.CENTER.toString()

    @JvmOverloads
    constructor(
        deSelectAllTitle: String? = null,
        selectAllTitle: String? = null,
        deselectAllTitleAccessibilityText: String? = null,
        selectAllTitleAccessibilityText: String? = null,
        willSelect: Boolean? = null,
        checkbox: CheckboxAtomModel? = null,
        label: LabelAtomModel? = null,
        checkboxAlignment: String? = null
    ) : super() {
        this.deSelectAllTitle = deSelectAllTitle
        this.selectAllTitle = selectAllTitle
        this.deselectAllTitleAccessibilityText = deselectAllTitleAccessibilityText
        this.selectAllTitleAccessibilityText = selectAllTitleAccessibilityText
        this.willSelect = willSelect
        this.checkbox = checkbox
        this.label = label
        this.checkboxAlignment = checkboxAlignment
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime classes are compared, so a subclass instance never equals this class,
        // and the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SelectAllCheckboxLabelModel

        if (deSelectAllTitle != other.deSelectAllTitle) return false
        if (selectAllTitle != other.selectAllTitle) return false
        if (deselectAllTitleAccessibilityText != other.deselectAllTitleAccessibilityText) return false
        if (selectAllTitleAccessibilityText != other.selectAllTitleAccessibilityText) return false
        if (willSelect != other.willSelect) return false
        if (checkbox != other.checkbox) return false
        if (label != other.label) return false
        if (checkboxAlignment != other.checkboxAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (deSelectAllTitle?.hashCode() ?: 0)
        result = 31 * result + (selectAllTitle?.hashCode() ?: 0)
        result = 31 * result + (deselectAllTitleAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (selectAllTitleAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (willSelect?.hashCode() ?: 0)
        result = 31 * result + (checkbox?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (checkboxAlignment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * The reads follow the same order as `writeToParcel`. Adding a field means inserting it at the
     * same position in both methods.
     */
    constructor(parcel: Parcel) : super(parcel) {
        deSelectAllTitle = parcel.readString()
        selectAllTitle = parcel.readString()
        deselectAllTitleAccessibilityText = parcel.readString()
        selectAllTitleAccessibilityText = parcel.readString()
        // `readValue` restores whatever `writeValue` stored, including null. `as?` turns anything
        // that is not a Boolean into null instead of throwing.
        willSelect = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        checkbox = parcel.readParcelable(CheckboxAtomModel::class.java.classLoader)
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        checkboxAlignment = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(deSelectAllTitle)
        parcel.writeString(selectAllTitle)
        parcel.writeString(deselectAllTitleAccessibilityText)
        parcel.writeString(selectAllTitleAccessibilityText)
        // `writeValue` is used instead of a primitive write so that a null `willSelect` survives
        // the round trip.
        parcel.writeValue(willSelect)
        parcel.writeParcelable(checkbox, flags)
        parcel.writeParcelable(label, flags)
        parcel.writeString(checkboxAlignment)
    }

    companion object CREATOR : Parcelable.Creator<SelectAllCheckboxLabelModel> {
        override fun createFromParcel(parcel: Parcel): SelectAllCheckboxLabelModel {
            return SelectAllCheckboxLabelModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectAllCheckboxLabelModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Atomic Field Selection Implementation for Form Submission
     */

    override fun getFields(): ArrayList<FormField?> {
        // The list always has exactly one element. That element is null when no checkbox is set.
        return arrayListOf(checkbox)
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        // Registration goes only to the checkbox and does nothing when the checkbox is null; the
        // label is never registered.
        checkbox?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        checkbox?.unregisterField(formValidator)
    }

    /**
     * Builds a new behavior model on each call. Its `behaviorName` has to match the string
     * returned by `getRequiredBehaviorName` below.
     */
    override fun getRequiredBehavior(): BaseBehaviorModel = SelectAllActionHandlerBehaviorModel().apply {
        behaviorName = "pageSelectAllBoxesBehavior"
    }

     /**
      * Must stay identical to the name set on the behavior in `getRequiredBehavior`, since the two
      * describe the same behavior.
      */
     override fun getRequiredBehaviorName() : String = "pageSelectAllBoxesBehavior"

    /**
     * The checkbox and the label, in that order; null parts are left out.
     */
    override fun getChildren(): MutableList<BaseModel> {
        // A new mutable list is built on each call, so callers can change it without affecting
        // this model.
        val children = mutableListOf<BaseModel>()
        checkbox?.let { children.add(it) }
        label?.let { children.add(it) }
        return children
    }
}
