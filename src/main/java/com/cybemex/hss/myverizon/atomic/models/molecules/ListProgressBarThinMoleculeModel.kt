/*
 * Groups an optional progress-bar model, three optional label models and an optional line model as
 * one container of child models that can travel through a Parcel. writeToParcel writes the
 * parent's state and then the five parts in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must change together. equals, hashCode and getChildren all
 * walk the parts in that order, and getChildren hands only the non-null ones to code that walks
 * the MoleculeContainer tree.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class ListProgressBarThinMoleculeModel : BaseModel, MoleculeContainer {
    /**
     * super(parcel) reads the parent's fields first, then the five parts in writeToParcel's order;
     * a part written as null reads back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        progressBar = parcel.readParcelable(ProgressBarAtomModel::class.java.classLoader)
        leftHeadline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftBody = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightBar = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor(
        progressBar: ProgressBarAtomModel? = null,
        leftHeadline: LabelAtomModel? = null,
        leftBody: LabelAtomModel? = null,
        rightBar: LineAtomModel? = null,
        rightLabel: LabelAtomModel? = null,
    ) {
        this.progressBar = progressBar
        this.leftHeadline = leftHeadline
        this.leftBody = leftBody
        this.rightBar = rightBar
        this.rightLabel = rightLabel
    }

    /**
     * These initializers run before either constructor body, so the constructor assignments are
     * the values that remain.
     */
    var progressBar: ProgressBarAtomModel? = null
    var leftHeadline: LabelAtomModel? = null
    var leftBody: LabelAtomModel? = null
    var rightBar: LineAtomModel? = null
    var rightLabel: LabelAtomModel? = null
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals this one, even with
        // identical parts.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListProgressBarThinMoleculeModel

        if (progressBar != other.progressBar) return false
        if (leftHeadline != other.leftHeadline) return false
        if (leftBody != other.leftBody) return false
        if (rightBar != other.rightBar) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies by 31 and adds the part's hash, or 0 for null, wrapping on Int
        // overflow; with a parent hash of 1 and all parts null the result is 31^5 = 28629151.
        result = 31 * result + (progressBar?.hashCode() ?: 0)
        result = 31 * result + (leftHeadline?.hashCode() ?: 0)
        result = 31 * result + (leftBody?.hashCode() ?: 0)
        result = 31 * result + (rightBar?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.progressBar, flags)
        parcel.writeParcelable(this.leftHeadline, flags)
        parcel.writeParcelable(this.leftBody, flags)
        parcel.writeParcelable(this.rightBar, flags)
        parcel.writeParcelable(this.rightLabel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Drops nulls, so the list holds zero to five parts in field order.
     */
    override fun getChildren(): List<BaseModel> {
        return arrayListOf<BaseModel?>(
            progressBar, leftHeadline, leftBody, rightBar, rightLabel
        ).filterNotNull()
    }
    companion object CREATOR : Parcelable.Creator<ListProgressBarThinMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListProgressBarThinMoleculeModel {
            return ListProgressBarThinMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListProgressBarThinMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
