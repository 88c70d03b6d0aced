/*
 * Defines a parcelable base model that holds a molecule id, a molecule name, an accessibility id
 * and a CommonPropModel. Instances are written to and rebuilt from an Android Parcel, compare
 * equal by those four fields, and can gather matching models from a tree of MoleculeContainer
 * children. The parcel constructor must read fields in the same order that writeToParcel writes
 * them.
 */
package com.cybemex.hss.myverizon.atomic.models.base

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import org.apache.commons.lang3.builder.ToStringBuilder

open class BaseModel @JvmOverloads constructor(var moleculeId: String? = null, var moleculeName: String? = null, var commonPropModel: CommonPropModel = CommonPropModel()) :
    Parcelable {
    var accessibilityId: String? = null

    init {
        accessibilityId = accessibilityId
    }

    /**
     * Reads the fields in the order writeToParcel writes them; if no CommonPropModel is read, a
     * new default one is used.
     */
    constructor(parcel: Parcel) : this() {
        commonPropModel = CommonPropModel()
        moleculeId = parcel.readString()
        moleculeName = parcel.readString()
        accessibilityId = parcel.readString()
        commonPropModel = parcel.readParcelable(CommonPropModel::class.java.classLoader)
            ?: CommonPropModel()
    }

    // Collects this model and, for containers, all nested children that are instances of the given class.
    fun <T> allModelsOfType(
        clazz: Class<T>
    ): MutableList<T> {
        val ret: MutableList<T> = ArrayList<T>()

        if (clazz.isInstance(this)) {
            // This unchecked cast is guarded by the isInstance check above.
            ret.add(this as T)
        }

        // Recursion is depth-first, with a parent before its children and the children in list
        // order. For example, a matching container A with a matching child B yields [A, B].
        if (this is MoleculeContainer) {
            for (item in this.children) {
                val childrenOfType: MutableList<T> = item.allModelsOfType(clazz)
                if (!childrenOfType.isEmpty())
                    ret.addAll(childrenOfType)
            }
        }

        return ret
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass never equals a BaseModel with the
        // same fields.
        if (javaClass != other?.javaClass) return false

        other as BaseModel

        if (moleculeId != other.moleculeId) return false
        if (moleculeName != other.moleculeName) return false
        if (accessibilityId != other.accessibilityId) return false
        if (commonPropModel != other.commonPropModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, with null fields counting as 0.
        var result = moleculeId?.hashCode() ?: 0
        result = 31 * result + (moleculeName?.hashCode() ?: 0)
        result = 31 * result + (accessibilityId?.hashCode() ?: 0)
        result = 31 * result + commonPropModel.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(moleculeId)
        parcel.writeString(moleculeName)
        parcel.writeString(accessibilityId)
        parcel.writeParcelable(commonPropModel, flags)
    }

    /**
     * Always builds a plain BaseModel, even when the parcel was written by a subclass instance.
     */
    companion object CREATOR : Parcelable.Creator<BaseModel> {
        override fun createFromParcel(parcel: Parcel): BaseModel {
            return BaseModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
