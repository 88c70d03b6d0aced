/*
 * Holds the data for a step progress indicator: three color strings, a step count, the current
 * step and an optional label, added to BaseModel. The class does not relate currentStep to
 * numberOfSteps, so values pass through as given. It is Parcelable because writeToParcel is paired
 * with the Parcel constructor, and both keep the same field order after BaseModel's part. CREATOR
 * builds new instances through that constructor. equals and hashCode cover the superclass plus all
 * six fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * class: FTProgressStepsMoleculeModel
 *
 * Holds the colors, the number of steps, the current step and an optional label.
 */
class FTProgressStepsMoleculeModel : BaseModel {
    var fillColor: String? = null
    var backgroundColor: String? = null
    var defaultColor: String? = null
    var numberOfSteps: Int? = null
    var currentStep: Int? = null
    var label: LabelAtomModel? = null

    constructor() : super()

    /**
     * Colors written as null come back as null. A null numberOfSteps or currentStep was written as
     * 0, so the rebuilt model holds 0 for them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        fillColor = parcel.readString()
        backgroundColor = parcel.readString()
        defaultColor = parcel.readString()
        numberOfSteps = parcel.readInt()
        currentStep = parcel.readInt()
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // After this is check, other is smart-cast, so the lines below read its fields without an
        // explicit cast.
        if (other !is FTProgressStepsMoleculeModel) return false
        if (!super.equals(other)) return false

        if (fillColor != other.fillColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (defaultColor != other.defaultColor) return false
        if (numberOfSteps != other.numberOfSteps) return false
        if (currentStep != other.currentStep) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with a super hash of 0 and only numberOfSteps 5 and currentStep 2 set, the
        // three colors keep 0, numberOfSteps gives 5, currentStep gives 31*5+2 = 157, and the null
        // label gives 4867.
        var result = super.hashCode()
        result = 31 * result + (fillColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (defaultColor?.hashCode() ?: 0)
        result = 31 * result + (numberOfSteps?.hashCode() ?: 0)
        result = 31 * result + (currentStep?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(fillColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(defaultColor)
        parcel.writeInt(numberOfSteps ?: 0)
        parcel.writeInt(currentStep ?: 0)
        parcel.writeParcelable(label, flags)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is where
     * Android looks for the creator; newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<FTProgressStepsMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTProgressStepsMoleculeModel {
            return FTProgressStepsMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTProgressStepsMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
