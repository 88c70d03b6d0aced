/*
 * Holds the labels for a selected-count row with select-all and deselect-all links. It receives
 * selection changes through the SelectDeselectCheckBoxCountConsumer callbacks: updateCount stores
 * the latest count, while allSelected and allDeselected set one flag. Only the base state and the
 * three labels go through the Parcel, so a model rebuilt from a Parcel starts with null counts and
 * allSelected true. equals and hashCode include the counts and the flag, so a model's equality
 * changes as callbacks arrive.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.neon.behaviors.SelectDeselectCheckBoxCountConsumer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Molecule with a selected-count label and links to select or deselect all,
 * tracking the current count and whether all items are selected.
 */
class LeftRightLabelLinkMoleculeModel : BaseModel, SelectDeselectCheckBoxCountConsumer {
    /**
     * Holds the last value passed to updateCount, and stays null until the first call.
     */
    var count: Int? = null
    var initialSelectedCount: Int? = null
    // Text appended to the selected count
    var textToAppend: String? = null

    /**
     * Starts as true, becomes false on allDeselected, and becomes true again on allSelected.
     */
    var allSelected: Boolean = true

    var selectedCountText: LabelAtomModel? = null
    var selectAllLink: LabelAtomModel? = null
    var deSelectAllLink: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        totalSelectedCountLabel: LabelAtomModel? = null,
        selectAllLink: LabelAtomModel? = null,
        deSelectAllLink: LabelAtomModel? = null
    ) : super() {
        this.selectedCountText = totalSelectedCountLabel
        this.selectAllLink = selectAllLink
        this.deSelectAllLink = deSelectAllLink
    }

    /**
     * After the base state, the three labels are read in the same order that writeToParcel writes
     * them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        selectedCountText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        selectAllLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        deSelectAllLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun updateCount(count: Int) {
        this.count = count
    }

    override fun allSelected() {
        this.allSelected = true
    }

    override fun allDeselected() {
        this.allSelected = false
    }

    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(selectedCountText, flags)
        parcel.writeParcelable(selectAllLink, flags)
        parcel.writeParcelable(deSelectAllLink, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also smart-casts other, so its fields can be read below without an explicit
        // cast.
        if (other !is LeftRightLabelLinkMoleculeModel) return false
        if (!super.equals(other)) return false

        if (allSelected != other.allSelected) return false
        if (count != other.count) return false
        if (initialSelectedCount != other.initialSelectedCount) return false
        if (selectedCountText != other.selectedCountText) return false
        if (selectAllLink != other.selectAllLink) return false
        if (deSelectAllLink != other.deSelectAllLink) return false

        return true
    }

    override fun hashCode(): Int {
        // With a base hash h, a false flag and all other fields null, the result is h·31^6 +
        // 1237·31^5, since false hashes to 1237.
        var result = super.hashCode()
        result = 31 * result + allSelected.hashCode()
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (initialSelectedCount?.hashCode() ?: 0)
        result = 31 * result + (selectedCountText?.hashCode() ?: 0)
        result = 31 * result + (selectAllLink?.hashCode() ?: 0)
        result = 31 * result + (deSelectAllLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android's Parcelable machinery calls createFromParcel to rebuild the model, and newArray to
     * get an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<LeftRightLabelLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LeftRightLabelLinkMoleculeModel {
            return LeftRightLabelLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<LeftRightLabelLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
