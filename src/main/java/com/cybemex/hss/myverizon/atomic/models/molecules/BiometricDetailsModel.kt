/*
 * Pairs a nullable label atom with a nullable toggle atom and makes the pair Parcelable, writing
 * label then toggle and reading them back in that order through the parcel constructor. Equality
 * requires the exact same runtime class and equal label and toggle, and hashCode mixes the same
 * two values.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Label and toggle pair describing one biometric option.
 */
open class BiometricDetailsModel @JvmOverloads constructor(
    var label: LabelAtomModel? = null,
    var toggle: ToggleAtomModel? = null
): Parcelable {

   constructor(parcel: Parcel) : this(
       parcel.readParcelable(LabelAtomModel::class.java.classLoader),
       parcel.readParcelable(ToggleAtomModel::class.java.classLoader))

   override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeParcelable(label, flags)
       parcel.writeParcelable(toggle, flags)
   }

   override fun describeContents(): Int {
       return 0
   }

   companion object CREATOR : Parcelable.Creator<BiometricDetailsModel> {
       override fun createFromParcel(parcel: Parcel): BiometricDetailsModel {
           return BiometricDetailsModel(parcel)
       }

       override fun newArray(size: Int): Array<BiometricDetailsModel?> {
           return arrayOfNulls(size)
       }
   }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }

        other as BiometricDetailsModel

        if (label != other.label) {
            return false
        } else if (toggle != other.toggle) {
            return false
        }

        return true
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        // With a label hash of 3 and a toggle hash of 4 this gives 31 * 3 + 4 = 97; a null part
        // counts as 0.
        result = 31 * result + (toggle?.hashCode() ?: 0)
        return result
    }
}
