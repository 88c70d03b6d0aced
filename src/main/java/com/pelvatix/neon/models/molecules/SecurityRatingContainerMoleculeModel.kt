package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel

/**
 * Parcelable model carrying a self-assessment action and a customer name on top of the BaseModel
 * fields; both are null until set.
 */
class SecurityRatingContainerMoleculeModel :
    BaseModel {
    var openSelfassessmentAction: ActionModel? = null
    var customerName: String? = null

    @JvmOverloads
    constructor(
        moleculeId: String? = null,
        moleculeName: String? = null,
        commonPropModel: CommonPropModel = CommonPropModel()
    ) : super(moleculeId, moleculeName, commonPropModel)

    /**
     * Reads in the exact order writeToParcel writes: base fields first, then the action, then the
     * name. Adding or reordering a field in one place without the other shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        openSelfassessmentAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        customerName = parcel.readString()
    }

    /* Describe the kinds of special objects contained in this Parcelable
    * instance's marshaled representation. For example, if the object will
    * include a file descriptor in the output of [.writeToParcel],
    * the return value of this method must include the
    * [.CONTENTS_FILE_DESCRIPTOR] bit.
    *
    * @return a bitmask indicating the set of special object types marshaled
    * by this Parcelable object instance.
    */
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content bits are reported.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals this one, keeping equals
        // symmetric.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SecurityRatingContainerMoleculeModel

        if (openSelfassessmentAction != other.openSelfassessmentAction) return false
        if (customerName != other.customerName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null fields hash as 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (openSelfassessmentAction?.hashCode() ?: 0)
        result = 31 * result + (customerName?.hashCode() ?: 0)
        return result
    }

    /* Flatten this object in to a Parcel.
    *
    * @param parcel The Parcel in which the object should be written.
    * @param flags Additional flags about how the object should be written.
    * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
    */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base fields and before the name; the parcel constructor depends on
        // this order.
        parcel.writeParcelable(openSelfassessmentAction, flags)
        parcel.writeString(customerName)
    }

    companion object CREATOR : Parcelable.Creator<SecurityRatingContainerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SecurityRatingContainerMoleculeModel {
            return SecurityRatingContainerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<SecurityRatingContainerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
