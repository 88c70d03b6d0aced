/*
 * Extends the headline-body-toggle model with two labels, one for the toggle's on state and one
 * for its off state. Each override first delegates to the parent and then handles these two
 * values. Children, equality, hashing and parcel order therefore always run parent first, then the
 * on text, then the off text. The parcel constructor reads the labels in the same order
 * writeToParcel writes them.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class DynamicHeadlineBodyToggleMoleculeModel : HeadlineBodyToggleMoleculeModel {

    var toggleOnText: LabelAtomModel? = null
    var toggleOffText: LabelAtomModel? = null

    @JvmOverloads
    constructor(toggleOnText: LabelAtomModel? = null, toggleOffText: LabelAtomModel? = null) : super() {
        this.toggleOnText = toggleOnText
        this.toggleOffText = toggleOffText
    }

    /**
     * super(parcel) must consume the parent's data first so that the two label reads start at the
     * right position.
     */
    constructor(parcel: Parcel) : super(parcel) {
        toggleOnText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        toggleOffText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DynamicHeadlineBodyToggleMoleculeModel

        if (toggleOnText != other.toggleOnText) return false
        if (toggleOffText != other.toggleOffText) return false

        return true
    }

    /**
     * Appends the on label and then the off label to the parent's list, skipping either one when
     * it is null.
     */
    override fun getChildren(): MutableList<BaseModel> {
        var childList = super.getChildren()

        toggleOnText?.let {
            childList.add(it)
        }

        toggleOffText?.let {
            childList.add(it)
        }
        return childList
    }

    /**
     * Extends the parent's hash with both labels, counting null as 0, over the same values that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()

        result = 31 * result + (toggleOnText?.hashCode() ?: 0)
        result = 31 * result + (toggleOffText?.hashCode() ?: 0)

        return result
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the parcel constructor: parent, then on text, then off text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(toggleOnText, flags)
        parcel.writeParcelable(toggleOffText, flags)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Named CREATOR so Android finds it as the static field when rebuilding this model from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<DynamicHeadlineBodyToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): DynamicHeadlineBodyToggleMoleculeModel {
            return DynamicHeadlineBodyToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<DynamicHeadlineBodyToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }



}
