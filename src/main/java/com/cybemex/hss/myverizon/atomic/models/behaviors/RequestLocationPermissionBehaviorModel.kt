/*
 * Holds the settings for a location-permission behavior that runs after display: a permission
 * level, a full-accuracy key, whether the request runs on show, and several action models to fire
 * on grant and on the different validation paths. Values arrive either through the defaulted
 * constructor or through the Parcel constructor, which CREATOR calls when Android rebuilds the
 * object. writeToParcel and the Parcel constructor must keep the same field order, after the
 * superclass's own data. isLocationActionExecuted is not a constructor argument, so it starts
 * false, but it is carried through the parcel and counted in equals and hashCode.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Defines the request location Permission behavior model containing parameter data.
 *
 * @property permissionLevel The location permission level to use.
 * @property fullAccuracyRequestKey The key which determines if full accuracy is requested.
 * @property shouldRequestOnShow Whether the Request location permission flow should be ran or skipped on Show.
 * @property onPermissionGranted The action to perform when the permission is granted.
 * @property onValidation The on-validation action model to run.
 */
open class RequestLocationPermissionBehaviorModel : PostDisplayBehaviorModel {

    var permissionLevel: String? = null
    var fullAccuracyRequestKey: String? = null
    var shouldRequestOnShow: Boolean = false
    var onPermissionGranted: ActionModel? = null
    var onValidation: ActionModel? = null
    var onSystemValidation: ActionModel? = null
    var onShowValidation: ActionModel? = null
    var onShowSystemValidation: ActionModel? = null
    /**
     * Starts false in both constructors unless the parcel holds a nonzero byte; no method in this
     * class sets it to true, so callers change it directly.
     */
    var isLocationActionExecuted : Boolean = false
    /**
     * A null list survives a parcel round trip, because writeStringList writes a null marker and
     * createStringArrayList returns null for it.
     */
    var validateForPageTypes: List<String>? = null

    @JvmOverloads
    constructor(
        permissionLevel: String? = null,
        fullAccuracyRequestKey: String? = null,
        shouldRequestOnShow: Boolean = false,
        onPermissionGranted: ActionModel? = null,
        onValidation: ActionModel? = null,
        validateForPageTypes: List<String>? = null,
        onSystemValidation: ActionModel? = null,
        onShowValidation: ActionModel? = null,
        onShowSystemValidation: ActionModel? = null
    ) : super() {
        this.permissionLevel = permissionLevel
        this.fullAccuracyRequestKey = fullAccuracyRequestKey
        this.shouldRequestOnShow = shouldRequestOnShow
        this.onPermissionGranted = onPermissionGranted
        this.onValidation = onValidation
        this.validateForPageTypes = validateForPageTypes
        this.onSystemValidation = onSystemValidation
        this.onShowValidation = onShowValidation
        this.onShowSystemValidation = onShowSystemValidation
    }

    // Reads the fields in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : super(parcel) {
        permissionLevel = parcel.readString()
        fullAccuracyRequestKey = parcel.readString()
        // Booleans travel as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // written in writeToParcel.
        shouldRequestOnShow = parcel.readByte().toInt() != 0
        // readParcelable uses ActionModel's class loader to find the concrete class recorded in
        // the parcel; a null written by writeParcelable reads back as null.
        onPermissionGranted = parcel.readParcelable(ActionModel::class.java.classLoader)
        onValidation = parcel.readParcelable(ActionModel::class.java.classLoader)
        isLocationActionExecuted = parcel.readByte().toInt() != 0
        validateForPageTypes = parcel.createStringArrayList()
        onSystemValidation = parcel.readParcelable(ActionModel::class.java.classLoader)
        onShowValidation = parcel.readParcelable(ActionModel::class.java.classLoader)
        onShowSystemValidation = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<RequestLocationPermissionBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): RequestLocationPermissionBehaviorModel {
            return RequestLocationPermissionBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<RequestLocationPermissionBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestLocationPermissionBehaviorModel) return false
        // The superclass comparison runs first, so two models that differ only in inherited data
        // are unequal.
        if (!super.equals(other)) return false

        if (permissionLevel != other.permissionLevel) return false
        if (fullAccuracyRequestKey != other.fullAccuracyRequestKey) return false
        if (shouldRequestOnShow != other.shouldRequestOnShow) return false
        if (onPermissionGranted != other.onPermissionGranted) return false
        if (onValidation != other.onValidation) return false
        if (isLocationActionExecuted != other.isLocationActionExecuted) return false
        if (validateForPageTypes != other.validateForPageTypes) return false
        if (onSystemValidation != other.onSystemValidation) return false
        if (onShowValidation != other.onShowValidation) return false
        if (onShowSystemValidation != other.onShowSystemValidation) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the superclass hash and folds in the same fields that equals compares, each
        // multiplied in by 31, with null fields adding 0. For example, with a superclass hash h
        // and a null permissionLevel, the first step gives 31*h + 0.
        var result = super.hashCode()
        result = 31 * result + (permissionLevel?.hashCode() ?: 0)
        result = 31 * result + (fullAccuracyRequestKey?.hashCode() ?: 0)
        result = 31 * result + shouldRequestOnShow.hashCode()
        result = 31 * result + (onPermissionGranted?.hashCode() ?: 0)
        result = 31 * result + (onValidation?.hashCode() ?: 0)
        result = 31 * result + isLocationActionExecuted.hashCode()
        result = 31 * result + (validateForPageTypes?.hashCode() ?: 0)
        result = 31 * result + (onSystemValidation?.hashCode() ?: 0)
        result = 31 * result + (onShowValidation?.hashCode() ?: 0)
        result = 31 * result + (onShowSystemValidation?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Superclass data goes first because the Parcel constructor calls super(parcel) before
        // reading these fields. Moving any write here without moving the matching read would shift
        // every later value.
        super.writeToParcel(parcel, flags)
        parcel.writeString(permissionLevel)
        parcel.writeString(fullAccuracyRequestKey)
        parcel.writeByte(if (shouldRequestOnShow) 1 else 0)
        parcel.writeParcelable(onPermissionGranted, flags)
        parcel.writeParcelable(onValidation, flags)
        parcel.writeByte(if (isLocationActionExecuted) 1 else 0)
        parcel.writeStringList(validateForPageTypes)
        parcel.writeParcelable(onSystemValidation, flags)
        parcel.writeParcelable(onShowValidation, flags)
        parcel.writeParcelable(onShowSystemValidation, flags)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
