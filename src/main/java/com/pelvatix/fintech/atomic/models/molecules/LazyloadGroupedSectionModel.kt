/*
 * Carries the lazy row's load action, its initial image and a fired flag through parcels, equality
 * and hashing. The flag is written, compared and hashed like the other fields, so a restored model
 * keeps it. Two rows that are otherwise equal stop being equal once one of them has fired.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.pelvatix.fintech.atomic.models.actions.LoadLazySectionActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Placeholder row of a grouped section list whose rows are loaded when it first shows: it
 * shows initialState (a loading image) and fires action once (lazyActionFired).
 */
open class LazyloadGroupedSectionModel : BaseModel {
    var action: LoadLazySectionActionModel? = null
    var initialState: ImageAtomModel? = null
    /**
     * Starts false. It survives parcelling, so a restored row still records that its action has
     * already run.
     */
    var lazyActionFired: Boolean = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        action = parcel.readParcelable(LoadLazySectionActionModel::class.java.classLoader)
        initialState = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        // The boolean travels as one byte, written as 1 for true and 0 for false below. Any
        // nonzero byte reads back as true.
        lazyActionFired = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(initialState, flags)
        parcel.writeByte(if (lazyActionFired) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as LazyloadGroupedSectionModel
        if (action != other.action) return false
        if (initialState != other.initialState) return false
        if (lazyActionFired != other.lazyActionFired) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + initialState.hashCode()
        // Boolean.hashCode is 1231 for true and 1237 for false, so flipping the flag changes the
        // hash.
        result = 31 * result + lazyActionFired.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<LazyloadGroupedSectionModel> {
        override fun createFromParcel(parcel: Parcel): LazyloadGroupedSectionModel = LazyloadGroupedSectionModel(parcel)
        override fun newArray(size: Int): Array<LazyloadGroupedSectionModel?> = arrayOfNulls(size)
    }
}
