/*
 * Holds a timeout, a type string, a map of input parameters and a list of preference keys, and
 * moves them across an Android Parcel. writeToParcel writes the four values in a fixed order: int,
 * string, map, string list. The Parcel constructor, reached through CREATOR, consumes them in that
 * same order. Any change to one side must be mirrored on the other.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor.readMapObject
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor.writeMapObject

open class ClientParameterModel() : Parcelable {
    var timeout = 0
    var type: String? = null
    var inputParameters: Map<String?, Any?>? = null
    var defaultPreferenceKeys: List<String?>? = null

    /**
     * Each read must match writeToParcel's order, since a mismatch shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        timeout = parcel.readInt()
        type = parcel.readString()
        // Consumes the map entry from the parcel; the result is not stored
        readMapObject(parcel, String::class.java, ClientParameterModel::class.java.classLoader!!)
        // createStringArrayList returns null when a null list was written.
        defaultPreferenceKeys = parcel.createStringArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientParameterModel) return false

        if (timeout != other.timeout) return false
        if (type != other.type) return false
        if (inputParameters != other.inputParameters) return false
        if (defaultPreferenceKeys != other.defaultPreferenceKeys) return false

        return true
    }

    /**
     * Combines timeout, type and inputParameters with the usual 31 multiplier. These are a subset
     * of the fields equals compares, so equal objects still get equal hashes.
     */
    override fun hashCode(): Int {
        var result = timeout.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (inputParameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClientParameterModel(timeout=$timeout, type=$type, inputParameters=$inputParameters)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeout)
        parcel.writeString(type)
        writeMapObject(parcel, inputParameters)
        parcel.writeStringList(defaultPreferenceKeys)
    }

    /**
     * This named companion serves as the CREATOR object that the Parcelable framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ClientParameterModel> {
        override fun createFromParcel(parcel: Parcel): ClientParameterModel {
            return ClientParameterModel(parcel)
        }

        override fun newArray(size: Int): Array<ClientParameterModel?> {
            return arrayOfNulls(size)
        }
    }

}
