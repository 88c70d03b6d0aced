/*
 * Holds the settings for a slider molecule (two labels, four nullable integers and two track color
 * strings) and lets them travel through an Android Parcel. Both constructors fill the same eight
 * nullable properties. The parcel constructor reads them back in exactly the order writeToParcel
 * writes them, after BaseModel's own fields, so the two methods must change together. equals,
 * hashCode and toString all take every property into account, and equals and hashCode first defer
 * to BaseModel.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTSliderMoleculeModel : BaseModel {
    public var title: LabelAtomModel? = null
    public var description: LabelAtomModel? = null
    public var initialValue: Int? = null
    public var maxValue: Int? = null
    public var percentage: Int? = null
    public var steps: Int? = null
    public var activeTrackColor: String? = null
    public var inactiveTrackColor: String? = null

    /**
     * JvmOverloads gives Java callers one overload for each trailing default, so any argument may
     * be left out and the matching property stays null.
     */
    @JvmOverloads
    public constructor(
        title: LabelAtomModel? = null,
        description: LabelAtomModel? = null,
        initialValue: Int? = null,
        maxValue: Int? = null,
        percentage: Int? = null,
        steps: Int? = null,
        activeTrackColor: String? = null,
        inactiveTrackColor: String? = null,
    ) : super() {
        this.title = title
        this.description = description
        this.initialValue = initialValue
        this.maxValue = maxValue
        this.percentage = percentage
        this.steps = steps
        this.activeTrackColor = activeTrackColor
        this.inactiveTrackColor = inactiveTrackColor
    }

    public companion object CREATOR : Parcelable.Creator<FTSliderMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTSliderMoleculeModel {
            return FTSliderMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTSliderMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads BaseModel's part through super first, then the eight values in writing order. A value
     * of a type other than the expected one becomes null through as? rather than throwing.
     */
    public constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readValue(LabelAtomModel::class.java.classLoader) as? LabelAtomModel
        description = parcel.readValue(LabelAtomModel::class.java.classLoader) as? LabelAtomModel
        initialValue = parcel.readValue(Int::class.java.classLoader) as? Int
        maxValue = parcel.readValue(Int::class.java.classLoader) as? Int
        percentage = parcel.readValue(Int::class.java.classLoader) as? Int
        steps = parcel.readValue(Int::class.java.classLoader) as? Int
        activeTrackColor = parcel.readValue(String::class.java.classLoader) as? String
        inactiveTrackColor = parcel.readValue(String::class.java.classLoader) as? String
    }


    /**
     * The order here is the parcel format: the super fields first, then title through
     * inactiveTrackColor. writeValue tags each entry with its type, so a null property is written
     * as a null marker and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(title)
        parcel.writeValue(description)
        parcel.writeValue(initialValue)
        parcel.writeValue(maxValue)
        parcel.writeValue(percentage)
        parcel.writeValue(steps)
        parcel.writeValue(activeTrackColor)
        parcel.writeValue(inactiveTrackColor)
    }

    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTSliderMoleculeModel) return false
        // BaseModel's fields must match too, so two sliders with the same eight values but
        // different base data are unequal.
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (initialValue != other.initialValue) return false
        if (maxValue != other.maxValue) return false
        if (percentage != other.percentage) return false
        if (steps != other.steps) return false
        if (activeTrackColor != other.activeTrackColor) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from BaseModel's hash and folds in each property with multiplier 31, with null
        // counting as 0. With every property null, the result is the base hash times 31 to the
        // eighth power, wrapping on Int overflow.
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + (maxValue?.hashCode() ?: 0)
        result = 31 * result + (percentage?.hashCode() ?: 0)
        result = 31 * result + (steps?.hashCode() ?: 0)
        result = 31 * result + (activeTrackColor?.hashCode() ?: 0)
        result = 31 * result + (inactiveTrackColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists fields by reflection, so new properties appear here without edits.
        return ToStringBuilder.reflectionToString(this)
    }


}
