/*
 * Holds up to ten optional label models arranged as a left and a right column, each with three
 * headlines, a body and a link, and carries them across Android parcels. Instances come either
 * from the constructor that takes the labels as named optional arguments or from the parcel
 * constructor. The parcel constructor reads the labels back in exactly the order writeToParcel
 * writes them, after the BaseModel state. getChildren exposes the non-null labels in a fixed
 * left-then-right order. equals and hashCode both cover the base state plus all ten fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class ListTwoColumnCompareChangesMoleculeModel : BaseModel, MoleculeContainer {

    var leftHeadline1: LabelAtomModel? = null
    var leftHeadline2: LabelAtomModel? = null
    var leftHeadline3: LabelAtomModel? = null
    var leftBody: LabelAtomModel? = null
    var leftLink: LabelAtomModel? = null
    var rightHeadline1: LabelAtomModel? = null
    var rightHeadline2: LabelAtomModel? = null
    var rightHeadline3: LabelAtomModel? = null
    var rightBody: LabelAtomModel? = null
    var rightLink: LabelAtomModel? = null

    /**
     * Fields are read in the same order writeToParcel writes them, so reordering one side without
     * the other would put labels into the wrong fields. A null that was written comes back as
     * null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftHeadline1 = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftHeadline2 = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftHeadline3 = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftBody = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightHeadline1 = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightHeadline2 = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightHeadline3 = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightBody = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor(leftHeadline1: LabelAtomModel? = null, leftHeadline2: LabelAtomModel? = null, leftHeadline3: LabelAtomModel? = null,
                leftBody: LabelAtomModel? = null, leftLink: LabelAtomModel? = null, rightHeadline1: LabelAtomModel? = null,
                rightHeadline2: LabelAtomModel? = null, rightHeadline3: LabelAtomModel? = null, rightBody: LabelAtomModel? = null,
                rightLink: LabelAtomModel? = null) : super() {
        this.leftHeadline1 = leftHeadline1
        this.leftHeadline2 = leftHeadline2
        this.leftHeadline3 = leftHeadline3
        this.leftBody = leftBody
        this.leftLink = leftLink
        this.rightHeadline1 = rightHeadline1
        this.rightHeadline2 = rightHeadline2
        this.rightHeadline3 = rightHeadline3
        this.rightBody = rightBody
        this.rightLink = rightLink
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state goes first because the parcel constructor calls super(parcel) before it reads
        // any label.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftHeadline1, flags)
        parcel.writeParcelable(leftHeadline2, flags)
        parcel.writeParcelable(leftHeadline3, flags)
        parcel.writeParcelable(leftBody, flags)
        parcel.writeParcelable(leftLink, flags)
        parcel.writeParcelable(rightHeadline1, flags)
        parcel.writeParcelable(rightHeadline2, flags)
        parcel.writeParcelable(rightHeadline3, flags)
        parcel.writeParcelable(rightBody, flags)
        parcel.writeParcelable(rightLink, flags)
    }

    override fun describeContents(): Int {
        // Zero signals that the parcel holds no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes instead of using an is-check means a subclass instance is never equal
        // to this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListTwoColumnCompareChangesMoleculeModel

        if (leftHeadline1 != other.leftHeadline1) return false
        if (leftHeadline2 != other.leftHeadline2) return false
        if (leftHeadline3 != other.leftHeadline3) return false
        if (leftBody != other.leftBody) return false
        if (leftLink != other.leftLink) return false
        if (rightHeadline1 != other.rightHeadline1) return false
        if (rightHeadline2 != other.rightHeadline2) return false
        if (rightHeadline3 != other.rightHeadline3) return false
        if (rightBody != other.rightBody) return false
        if (rightLink != other.rightLink) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the field's hash, or 0 for null, with Int overflow
        // wrapping silently. For example, base hash 1 and leftHeadline1 hash 5 give 36, and each
        // of the nine null fields that follow multiplies that by 31.
        var result = super.hashCode()
        result = 31 * result + (leftHeadline1?.hashCode() ?: 0)
        result = 31 * result + (leftHeadline2?.hashCode() ?: 0)
        result = 31 * result + (leftHeadline3?.hashCode() ?: 0)
        result = 31 * result + (leftBody?.hashCode() ?: 0)
        result = 31 * result + (leftLink?.hashCode() ?: 0)
        result = 31 * result + (rightHeadline1?.hashCode() ?: 0)
        result = 31 * result + (rightHeadline2?.hashCode() ?: 0)
        result = 31 * result + (rightHeadline3?.hashCode() ?: 0)
        result = 31 * result + (rightBody?.hashCode() ?: 0)
        result = 31 * result + (rightLink?.hashCode() ?: 0)
        return result
    }

    /**
     * A new list is built on every call, so callers may modify it freely. It is empty when all ten
     * labels are null.
     */
    override fun getChildren(): List<BaseModel> {
        val modelList: MutableList<BaseModel> = mutableListOf()

        leftHeadline1?.let { modelList.add(it) }
        leftHeadline2?.let { modelList.add(it) }
        leftHeadline3?.let { modelList.add(it) }
        leftBody?.let { modelList.add(it) }
        leftLink?.let { modelList.add(it) }
        rightHeadline1?.let { modelList.add(it) }
        rightHeadline2?.let { modelList.add(it) }
        rightHeadline3?.let { modelList.add(it) }
        rightBody?.let { modelList.add(it) }
        rightLink?.let { modelList.add(it) }

        return modelList
    }

    override fun toString(): String {
        // The string is built by reflecting over this object's fields rather than listing them by
        // hand.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android locates a Parcelable's creator through a static field named CREATOR, which naming
     * the companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<ListTwoColumnCompareChangesMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListTwoColumnCompareChangesMoleculeModel {
            return ListTwoColumnCompareChangesMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListTwoColumnCompareChangesMoleculeModel?> {
            // The returned array has the requested size and every slot is null.
            return arrayOfNulls(size)
        }
    }
}
