/*
 * Form dropdown model that adds display fields and character-limit properties to the base dropdown
 * atom, and can also act as a free-text suggestion field. Parcel support appends its own fields
 * after the parent's data, and equals and hashCode check the parent before the local fields.
 * Validation and the submitted value both depend on moleculeName. The two suggestion molecule
 * names treat the typed text as the value. Any other name maps the text back to an option index
 * and then defers to the parent.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.CharacterLimitField
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTDropDownAtomModel: DropDownAtomModel, CharacterLimitField {

    var infoTip: InfotipAtomModel? = null
    var surface: String? = null
    var prefixText: String? = null
    override var characterLimit: Int? = null
    override var characterLimitMessage: String? = null
    var visibleData: List<String>? = null
    var filterType: String? = null

    constructor() : super()
    /**
     * Reads fields in exactly the order writeToParcel writes them after the parent's data;
     * changing one side alone misaligns every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        infoTip = parcel.readParcelable(InfotipAtomModel::class.java.classLoader)
        surface = parcel.readString()
        prefixText = parcel.readString()
        visibleData = parcel.createStringArrayList()
        filterType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(infoTip, flags)
        parcel.writeString(surface)
        parcel.writeString(prefixText)
        parcel.writeStringList(visibleData)
        parcel.writeString(filterType)
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressWarnings
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a subclass instance never equals this type even
        // when its fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTDropDownAtomModel

        if (infoTip != other.infoTip) return false
        if (surface != other.surface) return false
        if (prefixText != other.prefixText) return false
        if (visibleData != other.visibleData) return false
        if (filterType != other.filterType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (infoTip?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (prefixText?.hashCode() ?: 0)
        result = 31 * result + (visibleData?.hashCode() ?: 0)
        result = 31 * result + (filterType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun isValidStateForRequired(): Boolean {
        // For the two suggestion molecules, any non-empty text is valid and sets
        // didBecomeValidOnce; null or empty text is invalid and leaves that flag as it was.
        return when (moleculeName) {
            "ftUrlEntryFieldWithSuggestion" -> {
                if (text.isNullOrEmpty()) {
                    false
                } else {
                    didBecomeValidOnce = true
                    true
                }
            }
            "ftTextEntryFieldWithSuggestion" -> {
                if (text.isNullOrEmpty()) {
                    false
                } else {
                    didBecomeValidOnce = true
                    true
                }
            }
            else -> {
                // Saves the old index, then resolves text to its option position before the parent
                // check runs: with options ["A","B"] and text "B", selectedItem becomes 1, while
                // unmatched text or null options give -1.
                prevSelectedItem = selectedItem
                selectedItem = options?.indexOf(text) ?: -1
                super.isValidStateForRequired()
            }
        }
    }

    override fun fieldValue(): Any? {
        // Suggestion molecules submit the raw text, with an empty string in place of null; all
        // other molecules use the parent's value.
        return when (moleculeName) {
            "ftUrlEntryFieldWithSuggestion" -> {
                text ?: ""
            }
            "ftTextEntryFieldWithSuggestion" -> {
                text ?: ""
            }
            else -> {
                super.fieldValue()
            }
        }
    }

    /**
     * Rebuilds instances through the parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<FTDropDownAtomModel> {
        override fun createFromParcel(parcel: Parcel): FTDropDownAtomModel {
            return FTDropDownAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<FTDropDownAtomModel?> {
            return arrayOfNulls(size)
        }

    }

}
