/*
 * Holds an optional list of LocalDataStoreItemModel entries for an action, and moves it through a
 * Parcel after the parent's data. The list is written with writeList and read back with readList
 * into a new ArrayList, so the list read back is never null. Equality looks only at the list, and
 * the hash starts from the parent's hash and then mixes in the list.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreItemModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTLocalStoreActionModel : ActionModel {
    var localStores: List<LocalDataStoreItemModel>? = null

    @JvmOverloads
    constructor(
            localStores: List<LocalDataStoreItemModel>? = null
    ) : super() {
        this.localStores = localStores
    }

    constructor(parcel: Parcel) : super(parcel) {
        localStores = ArrayList<LocalDataStoreItemModel>().apply {
            // The class loader of LocalDataStoreItemModel is passed so readList can rebuild each
            // element as that type.
            parcel.readList(this, LocalDataStoreItemModel::class.java.classLoader)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTLocalStoreActionModel) return false
        if (localStores != other.localStores) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null list adds 0, so the result is then 31 times the parent's hash.
        result = 31 * result + (localStores?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(localStores)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTLocalStoreActionModel> {
        override fun createFromParcel(parcel: Parcel): FTLocalStoreActionModel {
            return FTLocalStoreActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FTLocalStoreActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
