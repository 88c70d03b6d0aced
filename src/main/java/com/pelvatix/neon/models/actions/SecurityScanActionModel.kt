/*
 * Models a security-scan action as an ActionModel that holds four optional follow-up actions:
 * checking, success, failure and retry limit reached. The parcel constructor and writeToParcel
 * share one fixed order. The parent's data comes first, then onCheckingAction, successAction,
 * failureAction and retryLimitReachedAction. Any new field must go in at the same position in
 * both. Equality and hashing use the same fields, so models that compare equal also hash equal.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * ActionModel used to perform a SecurityScan.
 */
open class SecurityScanActionModel : ActionModel {
    /**
     * Action to execute while scan is being performed.
     */
    var onCheckingAction: ActionModel? = null

    /**
     * Action to execute if scan succeeds.
     */
    var successAction: ActionModel? = null

    /**
     * Action to execute if scan fails.
     */
    var failureAction: ActionModel? = null

    /**
     * Action to execute when the retry limit is reached.
     */
    var retryLimitReachedAction: ActionModel? = null

    constructor() : super()

    /**
     * A Parcel stores no field names, so each readParcelable takes the next value that was
     * written. Reading these out of order would, for example, put the success action into
     * failureAction.
     */
    constructor(parcel: Parcel) : super(parcel) {
        onCheckingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        successAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        failureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        retryLimitReachedAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityScanActionModel) return false
        if (!super.equals(other)) return false
        if (onCheckingAction != other.onCheckingAction) return false
        if (successAction != other.successAction) return false
        if (failureAction != other.failureAction) return false
        if (retryLimitReachedAction != other.retryLimitReachedAction) return false
        return true
    }

    /**
     * Each step multiplies by 31 before adding, so moving an action from one field to another
     * usually changes the result. A null field adds 0.
     */
    override fun hashCode(): Int {
        var hash = super.hashCode()
        hash = 31 * hash + (onCheckingAction?.hashCode() ?: 0)
        hash = 31 * hash + (successAction?.hashCode() ?: 0)
        hash = 31 * hash + (failureAction?.hashCode() ?: 0)
        hash = 31 * hash + (retryLimitReachedAction?.hashCode() ?: 0)
        return hash
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onCheckingAction, flags)
        parcel.writeParcelable(successAction, flags)
        parcel.writeParcelable(failureAction, flags)
        parcel.writeParcelable(retryLimitReachedAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<SecurityScanActionModel> {
        override fun createFromParcel(parcel: Parcel) = SecurityScanActionModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SecurityScanActionModel>(size)
    }
}
