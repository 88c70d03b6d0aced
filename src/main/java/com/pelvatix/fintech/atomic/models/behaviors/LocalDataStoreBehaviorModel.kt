/*
 * Page visibility behavior that carries an optional list of LocalDataStoreItemModel entries. The
 * list is the only state this class adds. equals compares it, hashCode mixes it into the parent
 * hash, and writeToParcel appends it after the parent's data. The Parcel constructor reads it back
 * into a fresh ArrayList.
 */
package com.pelvatix.fintech.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Behavior model for local data store.
 */
class LocalDataStoreBehaviorModel : PageVisibilityBehaviorModel {
    var localStores: List<LocalDataStoreItemModel>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalDataStoreBehaviorModel) return false
        // List equality compares the elements pairwise in order, using each item's equals.
        if (this.localStores != other.localStores) return false
        return true
    }

    override fun hashCode(): Int {

        var result: Int = super.hashCode()
        // A null list contributes 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + localStores.hashCode()
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Java callers also get a no-argument overload, which leaves localStores null.
     */
    @JvmOverloads
    constructor(localStores : List<LocalDataStoreItemModel>? = null) : super() {
        this.localStores = localStores
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The restored value is always a non-null ArrayList, which readList fills in written order
        // using the item class's loader.
        localStores = arrayListOf<LocalDataStoreItemModel>().also {
            parcel.readList(it, LocalDataStoreItemModel::class.java.classLoader)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // writeList encodes each element with Parcel's generic value writing, so every item must
        // be a type Parcel can write.
        dest.writeList(localStores)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocalDataStoreBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): LocalDataStoreBehaviorModel =
                LocalDataStoreBehaviorModel(parcel)
        override fun newArray(size: Int): Array<LocalDataStoreBehaviorModel?> = arrayOfNulls(size)
    }
}
