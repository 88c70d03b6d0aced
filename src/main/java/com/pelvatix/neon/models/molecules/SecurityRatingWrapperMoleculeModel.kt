package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel

/**
 * Parcelable model carrying a self-assessment action and a customer name on top of the BaseModel
 * fields; both stay null until set.
 */
class SecurityRatingWrapperMoleculeModel :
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
     * Must mirror writeToParcel order exactly: base fields, then action, then name. A mismatch
     * misreads every following value.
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
        // Nothing written needs special handling such as file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the same runtime class, so subclasses are never equal to this type.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SecurityRatingWrapperMoleculeModel

        if (openSelfassessmentAction != other.openSelfassessmentAction) return false
        if (customerName != other.customerName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null contributes 0, consistent with equals treating two null fields as equal.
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
        // Stays between the base fields and the name to match the reading constructor.
        parcel.writeParcelable(openSelfassessmentAction, flags)
        parcel.writeString(customerName)
    }

    companion object CREATOR : Parcelable.Creator<SecurityRatingWrapperMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SecurityRatingWrapperMoleculeModel {
            return SecurityRatingWrapperMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<SecurityRatingWrapperMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
