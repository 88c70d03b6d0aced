/*
 * Holds one section as a color string, an optional label, an optional message and a percentage.
 * The two labels are also exposed through `getChildren` so that container-walking code can reach
 * them. `writeToParcel` and the parcel constructor handle the fields in the same fixed order, and
 * equality and hashing cover all four fields together with the base state.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * An atomic model to hold a section
 *
 * @property color
 *  The color for the section
 *
 * @property label
 *  The label to display for the section
 *
 * @property message
 *  The message to display for the section
 *
 * @property percentage
 *  The percentage value of the section
 */
class SectionListModel : BaseModel, MoleculeContainer {
    var color: String? = null
    var label: LabelAtomModel? = null
    var message: LabelAtomModel? = null
    /**
     * Stays 0 when no value is given; this code does not limit it to any range.
     */
    var percentage: Float = 0f

    @JvmOverloads
    constructor(
        color: String? = null,
        label: LabelAtomModel? = null,
        message: LabelAtomModel? = null,
        percentage: Float = 0f
    ) : super() {
        this.color = color
        this.label = label
        this.message = message
        this.percentage = percentage
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An `is` check is enough here because the class is final, so `other` can only be exactly
        // this type.
        if (other !is SectionListModel) return false
        if (!super.equals(other)) return false
        if (color != other.color) return false
        if (label != other.label) return false
        if (message != other.message) return false
        if (percentage != other.percentage) return false

        return true
    }

    /**
     * Returns a new list on each call, label first and then message, leaving out whichever is
     * null. With both set the size is 2, and with neither set it is 0. Changing the returned list
     * does not change the model.
     */
    override fun getChildren(): List<BaseModel> {
        val children = ArrayList<BaseModel>()
        label?.let { children.add(it) }
        message?.let { children.add(it) }
        return children
    }

    override fun hashCode(): Int {
        // Folds each field in with the usual multiply-by-31 step, and a null field adds 0.
        var result = super.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + percentage.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * The reads must keep the write order used in `writeToParcel`: base state, color, label,
     * message, percentage. Any other order shifts every value that follows.
     */
    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readString()
        // Uses the class loader of `LabelAtomModel` to rebuild the nested label, and gives back
        // null when null was written.
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        message = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        percentage = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(color)
        parcel.writeParcelable(label, flags)
        parcel.writeParcelable(message, flags)
        parcel.writeFloat(percentage)
    }

    companion object CREATOR : Parcelable.Creator<SectionListModel> {
        override fun createFromParcel(parcel: Parcel): SectionListModel {
            return SectionListModel(parcel)
        }

        override fun newArray(size: Int): Array<SectionListModel?> {
            return arrayOfNulls(size)
        }
    }
}
