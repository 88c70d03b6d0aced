/*
 * Wraps the single optional label for the center of a divider and makes it parcelable, comparable
 * and hashable together with the base class state. The Parcel constructor reads the label right
 * after the base fields, which matches the order writeToParcel writes them.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class DividerWIthCenteredTextMoleculeModel : BaseModel {
    var centerText: LabelAtomModel? = null

    @JvmOverloads
    constructor(centerText: LabelAtomModel? = null) : super() {
        this.centerText = centerText
    }

    constructor(parcel: Parcel) : super(parcel) {
        centerText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DividerWIthCenteredTextMoleculeModel) return false
        if (!super.equals(other)) return false

        if (centerText != other.centerText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null label adds 0, so two instances with null labels and equal base state get the same
        // hash.
        result = 31 * result + (centerText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    // Written after the base class fields, in step with the single read in the Parcel constructor.
    parcel.writeParcelable(centerText, flags) }

    /**
     * Named CREATOR so the platform can find the static field it needs to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DividerWIthCenteredTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): DividerWIthCenteredTextMoleculeModel {
            return DividerWIthCenteredTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<DividerWIthCenteredTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
