/*
 * Models a two-column price row made of four optional labels: a headline and a body on the left,
 * and a label and a sub-label on the right. It only holds these labels. getChildren exposes the
 * labels that are present, and equals and hashCode combine the base-class result with all four.
 * Parceling writes base state first and then the labels in one fixed order, and the parcel
 * constructor must read the labels back in exactly that order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListTwoColumnPriceDescriptionMoleculeModel : BaseModel, MoleculeContainer {

    var leftHeadLineLabel: LabelAtomModel? = null
    var leftBodyLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null
    var rightSubLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
            leftHeadLineLabel: LabelAtomModel? = null,
            leftBodyLabel: LabelAtomModel? = null,
            rightLabel: LabelAtomModel? = null,
            rightSubLabel: LabelAtomModel? = null) : super() {
        this.leftHeadLineLabel = leftHeadLineLabel
        this.leftBodyLabel = leftBodyLabel
        this.rightLabel = rightLabel
        this.rightSubLabel = rightSubLabel
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The read order matches writeToParcel: headline, body, right label, then right sub-label.
        // Any mismatch would put a label in the wrong slot.
        leftHeadLineLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftBodyLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightSubLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Equality also requires equal base-class state, and this is checked before any label is
        // compared.
        if (!super.equals(other)) return false

        other as ListTwoColumnPriceDescriptionMoleculeModel

        if (leftHeadLineLabel != other.leftHeadLineLabel) return false
        if (leftBodyLabel != other.leftBodyLabel) return false
        if (rightLabel != other.rightLabel) return false
        if (rightSubLabel != other.rightSubLabel) return false

        return true
    }

    override fun getChildren(): MutableList<BaseModel> {
        arrayListOf<BaseModel>().let {
            // Absent labels are skipped, so positions shift; with only the body and the right
            // sub-label set, the result is [body, sub-label].
            leftHeadLineLabel?.let { model -> it.add(model) }
            leftBodyLabel?.let { model -> it.add(model) }
            rightLabel?.let { model -> it.add(model) }
            rightSubLabel?.let { model -> it.add(model) }
            return it
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies the running value by 31 and adds the label's hash, or 0 for null,
        // so the order of the labels affects the result.
        result = 31 * result + (leftHeadLineLabel?.hashCode() ?: 0)
        result = 31 * result + (leftBodyLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (rightSubLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base-class state goes first because the parcel constructor passes the parcel to super
        // before it reads any label.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftHeadLineLabel, flags)
        parcel.writeParcelable(leftBodyLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(rightSubLabel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListTwoColumnPriceDescriptionMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListTwoColumnPriceDescriptionMoleculeModel {
            return ListTwoColumnPriceDescriptionMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListTwoColumnPriceDescriptionMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
