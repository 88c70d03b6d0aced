/*
 * Holds two optional lists of strings, memory and persistent, for an action that can be built
 * directly or rebuilt from a Parcel. writeToParcel writes the parent's data first and then memory
 * and persistent in that order, and the Parcel constructor reads them back in the same order. Any
 * change to one side must be made on the other. Equality compares only the two lists, while the
 * hash also mixes in the parent's hash.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTClearAppDataActionModel : ActionModel {
    var memory: List<String>? = null
    var persistent: List<String>? = null

    @JvmOverloads
    constructor(
            memory: List<String>? = null,
            persistent: List<String>? = null) : super() {
        this.memory = memory
        this.persistent = persistent
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reading into a new ArrayList means memory is a non-null list after unparceling, even
        // when nothing was stored.
        memory = ArrayList<String>().apply {
            parcel.readStringList(this)
        }
        persistent = ArrayList<String>().apply {
            parcel.readStringList(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTClearAppDataActionModel) return false
        if (memory != other.memory) return false
        if (persistent != other.persistent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies the running value by 31 and adds the next hash, with null counted
        // as 0. For example, a parent hash of 0, a memory hash of 5 and a null persistent give 31
        // * 5 = 155.
        result = 31 * result + (memory?.hashCode() ?: 0)
        result = 31 * result + (persistent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeStringList(memory)
        parcel.writeStringList(persistent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTClearAppDataActionModel> {
        override fun createFromParcel(parcel: Parcel): FTClearAppDataActionModel {
            return FTClearAppDataActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FTClearAppDataActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
