/*
 * Post-display behavior that holds permission-check settings: a permission level and two
 * validation actions. Equality, hashing and parceling cover permissionLevel, onValidation and
 * onShowValidation. writeToParcel writes them after the parent's data in that order, and the
 * Parcel constructor reads them back in the same order. CREATOR routes all unparceling through
 * that constructor.
 */
package com.pelvatix.fintech.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PostDisplayBehaviorModel

open class FTPermissionCheckBehaviorModel : PostDisplayBehaviorModel {
    var onPermissionGranted : ActionModel? = null
    var permissionsToCheck: Array<String>? = null
    var permissionLevel: String? = null
    var notification: BaseModel? = null
    var onValidation: ActionModel? = null
    var onShowValidation: ActionModel? = null

    /**
     * Because this uses an is check, a subclass instance can compare equal to a base instance;
     * nullable fields match when both sides are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTPermissionCheckBehaviorModel) return false
        if (!super.equals(other)) return false

        if (permissionLevel != other.permissionLevel) return false
        if (onValidation != other.onValidation) return false
        if (onShowValidation != other.onShowValidation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each nullable field adds 0 when null, so an instance with all three fields null hashes
        // to the parent hash times 29791 (31 cubed).
        result = 31 * result + (permissionLevel?.hashCode() ?: 0)
        result = 31 * result + (onValidation?.hashCode() ?: 0)
        result = 31 * result + (onShowValidation?.hashCode() ?: 0)
        return result
    }

    constructor(parcel: Parcel) : super(parcel) {
        permissionLevel = parcel.readString()
        // Both actions are read with ActionModel's class loader so the Parcel can instantiate the
        // stored types; a null written by writeParcelable comes back as null.
        onValidation = parcel.readParcelable(ActionModel::class.java.classLoader)
        onShowValidation = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    /**
     * JvmOverloads emits Java overloads for each leading run of arguments, so Java callers can
     * omit any trailing ones; the body stores permissionLevel, onValidation and onShowValidation.
     */
    @JvmOverloads
    constructor(permissionLevel: String? = null, fullAccuracyRequestKey: String? = null, shouldRequestOnShow: Boolean = false, onPermissionGranted: ActionModel? = null, onValidation: ActionModel? = null,
                validateForPageTypes: List<String>? = null,
                onSystemValidation: ActionModel? = null, onShowValidation: ActionModel? = null, onShowSystemValidation: ActionModel? = null) : super() {
        this.permissionLevel = permissionLevel
        this.onValidation = onValidation
        this.onShowValidation = onShowValidation
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(permissionLevel)
        // Passes the incoming flags through so the nested action writes with the same flags.
        parcel.writeParcelable(onValidation, flags)
        parcel.writeParcelable(onShowValidation, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTPermissionCheckBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): FTPermissionCheckBehaviorModel{
            return FTPermissionCheckBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<FTPermissionCheckBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
