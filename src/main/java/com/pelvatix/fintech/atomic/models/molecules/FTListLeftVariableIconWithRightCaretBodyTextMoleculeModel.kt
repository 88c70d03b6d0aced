/*
 * Extends the base list-row model with one extra right headline-body block and carries it through
 * parceling, equality, hashing and the child list. Each override calls the superclass first and
 * then handles rightHeadlineBody, so the parcel layout is the parent's fields followed by this
 * one.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableIconWithRightCaretBodyTextMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel : ListLeftVariableIconWithRightCaretBodyTextMoleculeModel {
    var rightHeadlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * Only the new field can be set here; the inherited fields start from the parent's no-argument
     * constructor.
     */
    @JvmOverloads
    constructor(
        rightHeadlineBody: HeadlineBodyMoleculeModel? = null) : super() {
        this.rightHeadlineBody = rightHeadlineBody
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Must stay the last read, matching writeToParcel, which writes this field after the
        // parent's data.
        rightHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.getClassLoader())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(rightHeadlineBody, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel
        if (rightHeadlineBody != that.rightHeadlineBody) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (rightHeadlineBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Returns the parent's children plus rightHeadlineBody when it is present, so anything walking
     * the model tree also reaches it.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children = super.getChildren()
        if (rightHeadlineBody != null) {
            // The non-null assertion is required because Kotlin does not smart-cast a mutable
            // property after a null check.
            children.add(rightHeadlineBody!!)
        }
        return children
    }

    companion object CREATOR :
        Parcelable.Creator<FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel {
            return FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTListLeftVariableIconWithRightCaretBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
