/*
 * Time drop-down entry field model that adds a title, a time format and a selected time to the
 * drop-down atom model, and reports itself as a molecule container with no children. The defaulted
 * constructor sets only title and format and leaves time null. The parcel constructor reads the
 * parent's fields and then format, title and time, which is the order writeToParcel writes them.
 * equals and hashCode combine the parent's result with the three fields.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class TimeDropDownEntryFieldAtomModel :
    DropDownAtomModel, MoleculeContainer {

    var timeFormat: String? = null
    var titleText: String? = null
    var time: String? = null

    /**
     * Builds a new empty list on each call and keeps nothing, so anything walking container
     * children finds none here.
     */
    override fun getChildren(): List<BaseModel> = mutableListOf<BaseModel>()

    @JvmOverloads
    constructor(
        titleText: String? = null,
        timeFormat: String? = null
    ) : super() {
        this.titleText = titleText
        this.timeFormat = timeFormat
    }

    /**
     * Reads format before title, the reverse of the constructor's parameters; this order must stay
     * in step with writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        timeFormat = parcel.readString()
        titleText = parcel.readString()
        time = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check keeps subclasses from comparing equal to this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TimeDropDownEntryFieldAtomModel

        if (titleText != other.titleText) return false
        if (timeFormat != other.timeFormat) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (titleText?.hashCode() ?: 0)
        result = 31 * result + (timeFormat?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(timeFormat)
        parcel.writeString(titleText)
        parcel.writeString(time)
    }

    companion object CREATOR : Parcelable.Creator<TimeDropDownEntryFieldAtomModel> {
        override fun createFromParcel(parcel: Parcel): TimeDropDownEntryFieldAtomModel {
            return TimeDropDownEntryFieldAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<TimeDropDownEntryFieldAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
