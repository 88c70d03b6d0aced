/*
 * Holds a link label, a second label, an elapsed-time count and a flag, and carries them across
 * Android parcels. writeToParcel and the parcel constructor must handle these fields in the same
 * order, after the superclass's own data. Value equality and hashing cover the same four fields
 * plus the superclass's. As a select-all consumer, it reacts to whole-group selection changes only
 * by rewriting the link's text.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.SelectDeselectAllCheckBoxConsumer

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class LinkLabelWithTimerMoleculeModel : BaseModel,
    SelectDeselectAllCheckBoxConsumer {
    var link: LabelAtomModel? = null
    var elapseTime: Int? = null
    var label: LabelAtomModel? = null
    var isDynamicTimerLabel: Boolean? = null

    /**
     * Reads in exactly the order writeToParcel writes: superclass data, elapsed time, link, label,
     * then flag. readValue restores nulls for the boxed Int and Boolean.
     */
    public constructor(parcel: Parcel) : super(parcel) {
        elapseTime = parcel.readValue(Int::class.java.classLoader) as? Int
        link = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        isDynamicTimerLabel = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * JvmOverloads generates Java overloads that omit trailing arguments, and each omitted
     * argument defaults to null.
     */
    @JvmOverloads
    public constructor(
        elapseTime: Int? = null, link: LabelAtomModel? = null, label: LabelAtomModel? = null, isDynamicTimerLabel: Boolean? = null
    ) {
        this.elapseTime = elapseTime
        this.link = link
        this.label = label
        this.isDynamicTimerLabel = isDynamicTimerLabel
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals this one even when
        // the fields are identical.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LinkLabelWithTimerMoleculeModel

        if (elapseTime != other.elapseTime) return false
        if (link != other.link) return false
        if (label != other.label) return false
        if (isDynamicTimerLabel != other.isDynamicTimerLabel) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, so equal models hash alike, and a null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (elapseTime?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (isDynamicTimerLabel?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(elapseTime)
        parcel.writeParcelable(link, flags)
        parcel.writeParcelable(label, flags)
        parcel.writeValue(isDynamicTimerLabel)
    }

    companion object CREATOR : Parcelable.Creator<LinkLabelWithTimerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LinkLabelWithTimerMoleculeModel {
            return LinkLabelWithTimerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<LinkLabelWithTimerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both selection callbacks only change the link's text, and they do nothing when there is no
     * link.
     */
    override fun allDeselected() {
        link?.setText("Deselect All")
    }

    override fun allSelected() {
        link?.setText("Select All")
    }
}
