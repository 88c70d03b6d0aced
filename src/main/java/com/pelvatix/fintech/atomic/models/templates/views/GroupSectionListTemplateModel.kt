/*
 * Section list template that keeps a map from an integer key to lists of DelegateModel rows,
 * together with display settings such as alphabetic scroll, sticky section headers and a show-more
 * count. Parcelling appends the map after the superclass data in a hand-built format: a size, or
 * -1 for null, then for each entry its key, its list length and each element. readParcelableMap
 * and readParcelableList consume that format in the same order in which writeMap and write produce
 * it. equals and hashCode extend the superclass checks with the map.
 */
package com.pelvatix.fintech.atomic.models.templates.views

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.SectionListTemplateModel

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.builder.ToStringBuilder

open class GroupSectionListTemplateModel : SectionListTemplateModel {

    var alphabeticScroll: Boolean = false
    var sectionListIDToIndexMap: Map<String, Int>? = null
    var sectionListMap: MutableMap<Int, List<DelegateModel>>? = null
    var stickySectionHeader: Boolean = false
    var subHeader: BaseModel? = null
    var showMoreCount: Int = 10

    /**
     * map of the row count <tot group #, group list>
     */
    var categorizedListMap: Map<Int, List<DelegateModel>>? = null

    constructor(parcel: Parcel) : super(parcel) {
        // The map is read immediately after the superclass fields, because writeToParcel writes it
        // in that position.
        categorizedListMap = readParcelableMap(parcel)
    }

    @JvmOverloads
    constructor() {
    }

    override fun toString(): String {
        // Builds the string by reflection over the fields, so added fields appear without changing
        // this method.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as GroupSectionListTemplateModel

        // Beyond the superclass check, categorizedListMap is the only field compared, which
        // matches what hashCode mixes in.
        if (categorizedListMap != other.categorizedListMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null map contributes 0, which keeps two instances with null maps equal in hash as well
        // as in equals.
        result = 31 * result + (categorizedListMap?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        writeMap(parcel, categorizedListMap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupSectionListTemplateModel> {
        override fun createFromParcel(parcel: Parcel): GroupSectionListTemplateModel {
            return GroupSectionListTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupSectionListTemplateModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Read the parcelable object from inside the given Parcel.
     * @return list of built objects
     * @see Parcel.readParcelable
     */
    open fun readParcelableList(source: Parcel): List<DelegateModel> {
        val size = source.readInt()
        val res = ArrayList<DelegateModel>()
        for (i in 0 until size) {
            // Each element is cast to DelegateModel, so a different Parcelable at this position
            // throws ClassCastException.
            val el: DelegateModel = source.readParcelable<Parcelable>(null) as DelegateModel
            res.add(el)
        }
        return res
    }

    open fun readParcelableMap(source: Parcel): Map<Int, List<DelegateModel>>? {
        val size: Int = source.readInt()
        // -1 is the marker that writeMap writes for a null map, so null comes back as null instead
        // of as an empty map.
        if (size == -1) {
            return null
        }
        val strings = mutableMapOf<Int, List<DelegateModel>>()
        for (i in 0 until size) {
            val key = source.readInt()
            val value = readParcelableList(source)
            // A repeated key would replace the earlier list, but writeMap writes each key of a map
            // only once.
            strings[key] = value
        }
        return strings
    }

    open fun write(dest: Parcel, fields: List<DelegateModel>, flags: Int) {
        // The count goes first so that readParcelableList knows how many elements to read.
        dest.writeInt(fields.size)
        for (`val` in fields) {
            dest.writeParcelable(`val`, flags)
        }
    }

    /**
     * Example: the map {2: [a, b]} is written as 1, 2, 2, a, b, and a null map is written as a
     * single -1.
     */
    open fun writeMap(dest: Parcel, objects: Map<Int, List<DelegateModel>>?, flags: Int ) {
        if (objects == null) {
            dest.writeInt(-1)
            return
        }
        dest.writeInt(objects.keys.size)
        for(key in objects.keys) {
            dest.writeInt(key)
            // The !! only asserts the lookup of a key taken from the map's own key set.
            write(dest, objects[key]!!, flags)
        }
    }

}
