/*
 * Reads and writes lists, SparseArrays, maps, Calendars and booleans to and from an Android
 * Parcel, mostly as an int count followed by the entries, with -1 standing for a null collection.
 * A Parcel is read in the order it was written, so each reader must be called at the same
 * position, and with the same key and value kinds, as its matching writer. The object holds no
 * state of its own; the Parcel cursor is the only shared state. The readers assert entries
 * non-null with !!, so a null entry read back raises NullPointerException.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import java.io.Serializable
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.TimeZone

object ParcelableExtensor {

    /** reads Parcelable list  */
    fun <ValueType: Parcelable> read(parcel: Parcel, valueTypeClassLoader: ClassLoader): List<ValueType>? {

        val count = parcel.readInt()
        // A count of -1 gives null, while 0 gives an empty list, so null and empty lists survive
        // the round trip as different values.
        return if (count == -1) null else {
            val returnList = arrayListOf<ValueType>()
            for (i in 0 until count) {
                val value = parcel.readParcelable<ValueType>(valueTypeClassLoader)!!
                returnList.add(value)
            }
            returnList
        }
    }

    /**
     * Writes the layout that read expects: the size, then one writeParcelable per element, or a
     * lone -1 for a null list; for example two items write 2, item1, item2.
     */
    fun <ValueType: Parcelable> write(parcel: Parcel,  flags: Int, values: List<ValueType>?) {

        if (values == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(values.size)
            for (value in values) {
                parcel.writeParcelable(value, flags)
            }
        }
    }


    fun <ValueType: Parcelable> readMap(parcel : Parcel, valueTypeClassLoader: ClassLoader): SparseArray<ValueType>? {
        val count = parcel.readInt()

        return when(count) {
            -1  -> null
            else -> {
                // The count is passed only as the initial capacity; each entry is an int key
                // followed by its Parcelable, the same order that write(SparseArray) produces.
                val returnMap = SparseArray<ValueType>(count)

                for (i in 0 until count) {
                    val key = parcel.readInt()
                    val value =  parcel.readParcelable<ValueType>(valueTypeClassLoader)!!
                    returnMap.put(key, value)
                }
                returnMap
            }
        }
    }

    fun <valueType: Parcelable> write(parcel: Parcel, flags: Int, map: SparseArray<valueType>?) {
        if (map == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(map.size())

            // Walks by index with keyAt and valueAt, so entries go out in the SparseArray's
            // ascending key order.
            for (i in 0 until map.size()) {
                parcel.writeInt(map.keyAt(i))
                parcel.writeParcelable(map.valueAt(i), flags)
            }
        }
    }

    /** reads map  */
    fun <keyType: Serializable, valueType: Parcelable> read(parcel: Parcel,
                                                            keyTypeClass: Class<keyType>,
                                                            valueTypeClass: Class<valueType>): Map<keyType, valueType>? {
        val count = parcel.readInt()
        return if (count == -1) null else {
            val returnShape = HashMap<keyType, valueType>(count)
            for (i in 0 until count) {
                // Class.cast raises ClassCastException if the stored key is not of keyTypeClass;
                // the value is loaded with valueTypeClass's own class loader.
                val key = keyTypeClass.cast(parcel.readSerializable())!!
                val value = valueTypeClass.cast(parcel.readParcelable(valueTypeClass.classLoader))!!
                returnShape[key] = value
            }
            returnShape
        }
    }

    fun writeStringMapToParcel(dest: Parcel, flags: Int, map: Map<String, String>?) {
        // A null map and an empty map are written the same way, as -1 followed by an empty Bundle,
        // so readStringMapFromParcel returns an empty map for both; a two-entry map writes 2,
        // key1, value1, key2, value2 and no Bundle.
        if (map == null || map.size <= 0) {
            dest.writeInt(-1) // Write null marker size
            dest.writeBundle(Bundle.EMPTY) // Write empty bundle to maintain symmetry
        } else {
            dest.writeInt(map.size)
            for ((key, value) in map) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    /**
     * Writes exactly the same layout as the overload above, so either one pairs with
     * readStringMapFromParcel.
     */
    fun writeStringMapToParcel(dest: Parcel, map: Map<String, String>?) {
        if (map == null || map.size <= 0) {
            dest.writeInt(-1) // Write null marker size
            dest.writeBundle(Bundle.EMPTY) // Write empty bundle to maintain symmetry
        } else {
            dest.writeInt(map.size)
            for ((key, value) in map) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    fun readStringMapFromParcel(`in`: Parcel): Map<String, String> {

        val map: MutableMap<String, String> = mutableMapOf()
        val size = `in`.readInt()
        // The Bundle written after the -1 marker has to be consumed here; without this read,
        // whatever follows in the Parcel would be read from the wrong position.
        if (size <= 0) {
            `in`.readBundle() // Read empty bundle
            return map
        }
        for (i in 0 until size) {
            val key = `in`.readString()!!
            val `val` = `in`.readString()!!
            map[key] = `val`
        }
        return map
    }

    fun <keyType: Serializable, valueType: Parcelable> write(parcel: Parcel, flags: Int, map: Map<keyType, valueType>?) {
        if (map == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(map.size)
            map.forEach { entry ->
                parcel.writeSerializable(entry.key)
                parcel.writeParcelable(entry.value, flags)
            }
        }
    }

    /** reads Serializable map  */
    fun <keyType: Serializable, valueType: Serializable> readMap(parcel: Parcel,
                                                                 keyTypeClass: Class<keyType>,
                                                                 valueTypeClass: Class<valueType>): MutableMap<keyType, valueType>? {

        val count = parcel.readInt()
        return if (count == -1) null else {
            // Keys and values are both read with readSerializable, which matches the order
            // writeMap uses, and each is checked with Class.cast.
            val returnMap = HashMap<keyType, valueType>(count)
            for (i in 0 until count) {
                val key = keyTypeClass.cast(parcel.readSerializable())!!
                val value = valueTypeClass.cast(parcel.readSerializable())!!
                returnMap[key] = value
            }
            returnMap.toMutableMap()
        }
    }

    /** writes Serializable map  */
    fun <keyType: Serializable, valueType: Serializable?> writeMap(parcel: Parcel, map: Map<keyType, valueType>?) {
        if (map == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(map.size)
            map.forEach { entry ->
                parcel.writeSerializable(entry.key)
                parcel.writeSerializable(entry.value)
            }
        }
    }

    /** reads Map values  */
    fun <keyType: Serializable> readMapObject(parcel: Parcel, keyTypeClass: Class<keyType>, classLoader: ClassLoader): MutableMap<keyType, Any?>? {
        val count = parcel.readInt()
        return if (count == -1) null else {

            val returnMap = HashMap<keyType, Any?>(count)
            // Values go through readValue, which can restore any type that writeValue accepts,
            // given a class loader that can find the value's class.
            for (i in 0 until count) {
                val key = keyTypeClass.cast(parcel.readSerializable())!!
                val value = parcel.readValue(classLoader)!!
                returnMap[key] = value
            }
            returnMap
        }
    }

    /** writes Map values  */
    fun <keyType: Serializable?> writeMapObject(parcel: Parcel, map: Map<keyType, Any?>?) {
        if (map == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(map.size)
            map.forEach { entry ->
                parcel.writeSerializable(entry.key)
                parcel.writeValue(entry.value)
            }
        }
    }

    /** reads Calendar  */
    fun readCalendar(`in`: Parcel): Calendar {
        // Reads the millis first and the zone ID second, the order writeCalendar uses;
        // TimeZone.getTimeZone falls back to GMT when it does not recognise the ID.
        val timeInMillis = `in`.readLong()
        val timeZoneID = `in`.readString()
        val calendar = GregorianCalendar(TimeZone.getTimeZone(timeZoneID))
        calendar.timeInMillis = timeInMillis
        return calendar
    }

    /** writes Calendar  */
    fun writeCalendar(dest: Parcel, calendar: Calendar) {
        dest.writeLong(calendar.timeInMillis)
        dest.writeString(calendar.timeZone.id)
    }


    /** reads boolean  */
    fun read(parcel: Parcel): Boolean {
        // Only 1 reads as true; write stores 1 or 0, and any other int read back gives false.
        return parcel.readInt() == 1
    }

    /** writes boolean  */
    fun write(parcel: Parcel, value: Boolean) {
        parcel.writeInt(if (value) 1 else 0)
    }
}
