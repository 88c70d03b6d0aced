/*
 * Adds four optional follow-up actions, any of which may be null, to what IdSecureActionModel
 * carries. writeToParcel appends the four actions after the parent's data. The parcel constructor
 * reads them back in the same order, so the two must always change together. Equality and hashing
 * compare the parent part and then all four actions, so equal objects also hash equal.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

class ResetKeyPhraseActionModel : IdSecureActionModel {
    var failureActionForInvalidRecoveryKey: ActionModel? = null
    var failureActionForInvalidKeyphrase: ActionModel? = null
    var lockoutNotificationAction: ActionModel? = null
    var lockoutDisableFieldsAction: ActionModel? = null

    constructor() : super()

    /**
     * The order here must match writeToParcel exactly. Because all four fields share the
     * ActionModel type, swapping two reads would put each action into the other's field without
     * raising any error.
     */
    constructor(parcel: Parcel) : super(parcel) {
        failureActionForInvalidRecoveryKey = parcel.readParcelable(ActionModel::class.java.classLoader)
        failureActionForInvalidKeyphrase = parcel.readParcelable(ActionModel::class.java.classLoader)
        lockoutNotificationAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        lockoutDisableFieldsAction = parcel.readParcelable(ActionModel::class.java.classLoader)

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetKeyPhraseActionModel) return false
        if (!super.equals(other)) return false
        if (this.failureActionForInvalidRecoveryKey != other.failureActionForInvalidRecoveryKey) return false
        if (this.failureActionForInvalidKeyphrase != other.failureActionForInvalidKeyphrase) return false
        if (this.lockoutNotificationAction != other.lockoutNotificationAction) return false
        if (this.lockoutDisableFieldsAction != other.lockoutDisableFieldsAction) return false
        return true
    }

    /**
     * Each field is folded into the parent's hash with the factor 31, and a null field adds 0.
     * Example: a parent hash of 1 with all four actions null gives 31^4 = 923521.
     */
    override fun hashCode(): Int {
        var hash = super.hashCode()
        hash = 31 * hash + (failureActionForInvalidRecoveryKey?.hashCode() ?: 0)
        hash = 31 * hash + (failureActionForInvalidKeyphrase?.hashCode() ?: 0)
        hash = 31 * hash + (lockoutNotificationAction?.hashCode() ?: 0)
        hash = 31 * hash + (lockoutDisableFieldsAction?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(failureActionForInvalidRecoveryKey, flags)
        parcel.writeParcelable(failureActionForInvalidKeyphrase, flags)
        parcel.writeParcelable(lockoutNotificationAction, flags)
        parcel.writeParcelable(lockoutDisableFieldsAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<ResetKeyPhraseActionModel> {
        override fun createFromParcel(parcel: Parcel): ResetKeyPhraseActionModel {
            return ResetKeyPhraseActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ResetKeyPhraseActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
