/*
 * Bundles an optional LabelAtomModel number with an optional HeadlineBodyMoleculeModel. Tree
 * traversal reaches them through getChildren. Value equality and hashing extend the base model's
 * own checks. Parcel support lets the pair cross process or state boundaries and be rebuilt field
 * for field.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVariableNumberedListBodyTextMoleculeModel : BaseModel, MoleculeContainer {
    var number: LabelAtomModel? = null
    var headlineBodyMoleculeModel: HeadlineBodyMoleculeModel? = null

    /**
     * Every constructor parameter defaults to null, so the no-argument form builds an empty model
     * whose fields can be set later.
     */
    @JvmOverloads
    constructor(
            number: LabelAtomModel? = null,
            headlineBodyMoleculeModel: HeadlineBodyMoleculeModel? = null
    ) : super() {
        this.number = number
        this.headlineBodyMoleculeModel = headlineBodyMoleculeModel
    }

    override fun getChildren(): List<BaseModel> {
        val list = ArrayList<BaseModel>()
        // Nulls are dropped rather than added, so callers never receive a null child, only a
        // shorter list.
        number?.let { list += it }
        headlineBodyMoleculeModel?.let { list += it }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class state must also match, so two models with equal number and headline fields
        // can still differ.
        if (!super.equals(other)) return false

        other as ListLeftVariableNumberedListBodyTextMoleculeModel

        if (number != other.number) return false
        if (headlineBodyMoleculeModel != other.headlineBodyMoleculeModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field adds 0 before the next multiply, matching equals, where two nulls count as
        // equal.
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (headlineBodyMoleculeModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here (base, number, headline body) is the read order the Parcel
        // constructor depends on.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(number, flags)
        parcel.writeParcelable(headlineBodyMoleculeModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListLeftVariableNumberedListBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVariableNumberedListBodyTextMoleculeModel {
            return ListLeftVariableNumberedListBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVariableNumberedListBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Each read passes the field class's own class loader so the Parcelable type can be
        // resolved; a null written earlier comes back as null.
        number = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headlineBodyMoleculeModel = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }


}
