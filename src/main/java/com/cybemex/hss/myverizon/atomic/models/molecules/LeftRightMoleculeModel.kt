/*
 * Places any two models side by side in a left slot and a right slot, and either slot may hold any
 * BaseModel subtype. Children, equality, hashing and parceling all follow the same order: base
 * data, then left, then right.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class LeftRightMoleculeModel : BaseModel, MoleculeContainer {

    var leftMolecule: BaseModel? = null
    var rightMolecule: BaseModel? = null

    @JvmOverloads
    constructor(
            leftMolecule: BaseModel? = null,
            rightMolecule: BaseModel? = null
    ) : super() {
        this.leftMolecule = leftMolecule
        this.rightMolecule = rightMolecule
    }

    // The base model's data is read first, then this model's fields.
    constructor(parcel: Parcel) : super(parcel) {
        // writeParcelable records the concrete class name, so reading with BaseModel's class
        // loader can still rebuild the real subtype, as long as that loader can see it. The order
        // must match writeToParcel.
        leftMolecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        rightMolecule = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun getChildren(): List<BaseModel> {
        // The nested models are returned as they are, not their own children, and unset slots are
        // left out, so the list holds zero to two items.
        val items: MutableList<BaseModel> = ArrayList()
        leftMolecule?.let {
            items.add(it)
        }
        rightMolecule?.let {
            items.add(it)
        }
        return items
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so subclasses never compare equal to this type.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LeftRightMoleculeModel

        if (leftMolecule != other.leftMolecule) return false
        if (rightMolecule != other.rightMolecule) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing calls each nested model's hashCode, so a change inside a nested model changes
        // this hash too; with both slots null, it is the base hash times 961.
        var result = super.hashCode()
        result = 31 * result + (leftMolecule?.hashCode() ?: 0)
        result = 31 * result + (rightMolecule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The reflective string includes each nested model's own toString.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Keep this order in step with the parcel constructor.
        parcel.writeParcelable(leftMolecule, flags)
        parcel.writeParcelable(rightMolecule, flags)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, hence 0.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeftRightMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LeftRightMoleculeModel {
            return LeftRightMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<LeftRightMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
