/*
 * Holds a list of strings, an interval value that defaults to 5.0 and a label style. It moves them
 * through a Parcel in a fixed order after the base fields: the list, then the interval, then the
 * style. equals and hashCode cover the same three values plus the base state.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class DynamicTextWithTimerMoleculeModel : BaseModel {
    var timerInterval: Double = 5.0
    var stringFileId: List<String>? = null
    var style: LabelAtomModel? = null

    constructor(stringFileId: List<String>? = null, timerInterval: Double = 5.0, style: LabelAtomModel? = null) : super() {
        this.stringFileId = stringFileId
        this.timerInterval = timerInterval
        this.style = style
    }

    constructor(parcel: Parcel) : super(parcel) {
        // readList fills this fresh list, so after unparceling stringFileId is non-null, and it is
        // empty if no entries were read.
        val stringList = ArrayList<String>()
        parcel.readList(stringList, String::class.java.classLoader)
        stringFileId = stringList
        // This read must come after the list and before the style, mirroring writeToParcel.
        timerInterval = parcel.readDouble()
        style = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicTextWithTimerMoleculeModel) return false
        if (!super.equals(other)) return false

        if (stringFileId != other.stringFileId) return false
        if (style != other.style) return false
        // Both sides are non-null doubles, so the intervals must match exactly.
        if (timerInterval != other.timerInterval) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (stringFileId?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        // Double.hashCode is derived from the value's bit pattern.
        result = 31 * result + timerInterval.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Same order as the Parcel constructor reads them
        parcel.writeList(stringFileId)
        parcel.writeDouble(timerInterval)
        parcel.writeParcelable(style, flags)
    }

    companion object CREATOR : Parcelable.Creator<DynamicTextWithTimerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): DynamicTextWithTimerMoleculeModel {
            return DynamicTextWithTimerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<DynamicTextWithTimerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
