/*
 * Holds a timeout, a list of raw Gson JSON objects and a list of ClientParameterModel, and parcels
 * them as an int, a JSON string and a typed list. The raw list is turned into a JSON string on
 * write and parsed back with a TypeToken on read. modelList travels as an ordinary parcel list
 * whose elements are rebuilt by ClientParameterModel's own CREATOR.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import java.lang.reflect.Type

class RequestedClientParametersModel @JvmOverloads constructor(
    var timeout: Int = 30,
    var list: List<JsonObject?>? = null
) : Parcelable {
    /**
     * The primary constructor does not set this. Within this class only the Parcel constructor
     * assigns it, and equals and hashCode ignore it.
     */
    var modelList: List<ClientParameterModel?>? = null

    constructor(parcel: Parcel) : this() {
        timeout = 30
        timeout = parcel.readInt()
        val jsonString = parcel.readString()
        // A TypeToken captures the generic List<JsonObject> type that Gson needs, since a plain
        // class literal would lose the element type.
        val type = object : TypeToken<List<JsonObject?>?>() {}.type
        list = this.parseArray(jsonString, type)
        var list = ArrayList<ClientParameterModel>()
        parcel.readList(list, ClientParameterModel::class.java.getClassLoader())
        modelList = list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestedClientParametersModel) return false

        if (timeout != other.timeout) return false
        if (list != other.list) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, timeout and list, so the two stay
     * consistent.
     */
    override fun hashCode(): Int {
        var result = timeout
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds a fresh default Gson for each call and returns whatever fromJson yields for the
     * requested type. A null string yields null.
     */
    fun <T> parseArray(json: String?, typeToken: Type): T {
        return GsonBuilder().create().fromJson(json, typeToken)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timeout)
        dest.writeString(MoleculeModelFactory.GSON.toJson(list))
        dest.writeList(modelList)
    }

    companion object CREATOR : Parcelable.Creator<RequestedClientParametersModel> {
        override fun createFromParcel(`in`: Parcel): RequestedClientParametersModel? {
            return RequestedClientParametersModel(`in`)
        }

        override fun newArray(size: Int): Array<RequestedClientParametersModel?> {
            return arrayOfNulls(size)
        }
    }

}
