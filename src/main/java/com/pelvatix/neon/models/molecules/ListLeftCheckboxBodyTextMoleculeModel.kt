/*
 * Models a list row made of a checkbox, a headline-and-body molecule, an optional timestamp label,
 * an alert id, an alignment and a padding, and moves it through Android parcels. Selection and
 * form validation are delegated to the checkbox, so with no checkbox those calls do nothing and
 * isSelected returns null. The row asks for a batch-selection behavior by name, and
 * getRequiredBehavior and getRequiredBehaviorName must return the same name. The field order in
 * writeToParcel and the parcel constructor must stay identical.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.github.jknack.handlebars.internal.lang3.builder.ToStringBuilder
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorAdder
import com.cybemex.hss.myverizon.atomic.views.behaviors.SelectAllActionBehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import java.util.ArrayList

import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
open class ListLeftCheckboxBodyTextMoleculeModel : BaseModel, MoleculeContainer,
    BehaviorAdder, SelectAllActionBehaviorConsumer, FormFieldContainer {


    var alertID: String? = null
    var chekbox: CheckboxAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var roundImageVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center
    var padding: Int? = null
    var timestamp: LabelAtomModel? = null

    /**
     * Sets every field except timestamp, which starts null here and is filled only from a parcel
     * or by assignment. The parameter spelled checkbox is stored in the field spelled chekbox.
     */
    @JvmOverloads
    public constructor(
        alertID: String? = null, checkbox: CheckboxAtomModel? = null,
        headlineBody : HeadlineBodyMoleculeModel? = null,
        roundImageVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center ,
        padding: Int? = null,
        ) {
        this.alertID = alertID
        this.chekbox = checkbox
        this.headlineBody = headlineBody
        this.roundImageVerticalAlignment = roundImageVerticalAlignment
        this.padding = padding
    }

    /**
     * Reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order mirrors writeToParcel: superclass data, alertID, chekbox, headlineBody,
     * alignment name, padding, then timestamp.
     */
    public constructor(parcel: Parcel) : super(parcel) {
        alertID = parcel.readString()
        chekbox = parcel.readParcelable(CheckboxAtomModel::class.java.classLoader)
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        // A null string falls back to the field's current value, which is center from its
        // initializer. The round trip relies on toString yielding a name that valueOf accepts.
        roundImageVerticalAlignment = FTVerticalAlignment.valueOf(parcel.readString() ?: roundImageVerticalAlignment.toString())
        // Padding never comes back null: a null padding was written as 0, so it reads back as 0.
        padding = parcel.readInt()
        timestamp = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(alertID)
        parcel.writeParcelable(chekbox, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeString(roundImageVerticalAlignment.toString())
        parcel.writeInt(padding ?: 0)
        parcel.writeParcelable(timestamp, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListLeftCheckboxBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftCheckboxBodyTextMoleculeModel {
            return ListLeftCheckboxBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftCheckboxBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass of this open class never
        // equals a parent-class instance.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftCheckboxBodyTextMoleculeModel

        if (alertID != other.alertID) return false
        if (chekbox != other.chekbox) return false
        if (headlineBody != other.headlineBody) return false
        if(timestamp != other.timestamp) return false
        if (roundImageVerticalAlignment != other.roundImageVerticalAlignment) return false
        if (padding != other.padding) return false

        return true
    }

    /**
     * Combines the same six fields that equals checks, in a different order, so equal rows hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (alertID?.hashCode() ?: 0)
        result = 31 * result + (chekbox?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + roundImageVerticalAlignment.hashCode()
        result = 31 * result + (padding?.hashCode() ?: 0 )
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Yields the checkbox and then headlineBody, skipping whichever is null. The timestamp is not
     * listed.
     */
    override fun getChildren(): List<BaseModel> {
        val list = arrayListOf<BaseModel>()
        chekbox?.let { list.add(it) }
        headlineBody?.let { list.add(it) }
        return list
    }

    /**
     * Builds a fresh, unselected behavior on each call, and its name matches
     * getRequiredBehaviorName.
     */
    override fun getRequiredBehavior(): BaseBehaviorModel {
        return SelectAllActionHandlerBehaviorModel().apply {
            behaviorName = "alertCenterBatchSelectionBehaviour"
            isSelected = false
        }
    }

    override fun getRequiredBehaviorName():String = "alertCenterBatchSelectionBehaviour"

    override fun select() {
        chekbox?.select()
    }

    override fun deselect() {
        chekbox?.deselect()
    }

    /**
     * Null means there is no checkbox, which is distinct from false for an unchecked one.
     */
    override fun isSelected(): Boolean? = chekbox?.isSelected()

    override fun registerField(formValidator: AtomicFormValidator) {
        chekbox?.registerField(formValidator)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        chekbox?.unregisterField(formValidator)
    }

    /**
     * Always returns a one-element list, and that element is null when there is no checkbox, since
     * the cast does not filter it out.
     */
    override fun getFields(): ArrayList<FormField> = arrayListOf<FormField?>(chekbox) as ArrayList<FormField>

}
