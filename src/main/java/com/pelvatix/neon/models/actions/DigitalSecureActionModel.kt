/*
 * Holds the actions a secure-connection flow can run for Wi-Fi scanning, VPN connecting and
 * permission, handshake errors and safe browsing, together with an ssid and the trust and
 * safeReconnect flags, and passes them between Android components as a Parcelable. It extends
 * IdSecureActionModel, and each of its serialization and comparison methods handles the superclass
 * first and then its own sixteen fields. The parcel constructor must read in exactly the sequence
 * writeToParcel writes. Parcel is a positional stream with no field names, so moving or inserting
 * one field shifts every value after it.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class DigitalSecureActionModel : IdSecureActionModel {
    var onWifiScanInterruptErrorAction: ActionModel? = null
    var onWifiScanCompleteAction: ActionModel? = null
    var onWifiScanCompleteStatusAction: ActionModel? = null
    /**
     * Sent with writeString and readString, which keep a null as null.
     */
    var ssid: String? = null
    /**
     * A nullable Boolean sent with writeValue, so unlike safeReconnect it can come back as null.
     */
    var trust: Boolean? = null
    var onVPNConnectingAction: ActionModel? = null
    var onVPNConnectingErrorAction: ActionModel? = null
    var onVPNConnectingSuccessAction: ActionModel? = null
    var onVPNPermissionDenyAction: ActionModel? = null
    var onVPNPermissionAcceptAction: ActionModel? = null
    var onVPNHandShakeErrorAction: ActionModel? = null
    var onSafeBrowsingAction: ActionModel? = null
    var onSafeBrowsingErrorAction: ActionModel? = null
    var onSafeBrowsingConnectingSuccessAction: ActionModel? = null
    /**
     * Sent as a single byte; the parcel constructor shows how a null is read back.
     */
    var safeReconnect: Boolean? = null
    /** Run instead of failureAction once the first failure has already been shown. */
    var secondaryFailureAction: ActionModel? = null

    constructor() : super()

    /**
     * Runs after the superclass constructor has read its own fields, so this class's values start
     * where the superclass's writeToParcel stopped.
     */
    constructor(parcel: Parcel) : super(parcel) {
        onWifiScanInterruptErrorAction =
            parcel.readParcelable(ActionModel::class.java.classLoader)
        onWifiScanCompleteAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onWifiScanCompleteStatusAction =
            parcel.readParcelable(ActionModel::class.java.classLoader)
        ssid = parcel.readString()
        // readValue returns a value of whatever type was tagged when it was written; the safe cast
        // turns anything that is not a Boolean, including a written null, into null.
        trust = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        onVPNConnectingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onVPNConnectingErrorAction =
            parcel.readParcelable(ActionModel::class.java.classLoader)
        onVPNConnectingSuccessAction =
            parcel.readParcelable(ActionModel::class.java.classLoader)
        onVPNPermissionDenyAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onVPNPermissionAcceptAction =
            parcel.readParcelable(ActionModel::class.java.classLoader)
        onVPNHandShakeErrorAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onSafeBrowsingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onSafeBrowsingErrorAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onSafeBrowsingConnectingSuccessAction =
            parcel.readParcelable(ActionModel::class.java.classLoader)
        // Any nonzero byte is true; because writeToParcel sends 0 for both null and false, a null
        // safeReconnect arrives as false.
        safeReconnect = parcel.readByte() != 0.toByte()
        // Read after safeReconnect because writeToParcel writes it last; reordering either side
        // misaligns this value.
        secondaryFailureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    /**
     * Returns early on identity, a type mismatch or superclass inequality, then compares each
     * field with Kotlin ==, which treats two nulls as equal and otherwise calls equals on the
     * values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DigitalSecureActionModel) return false
        if (!super.equals(other)) return false

        if (onWifiScanInterruptErrorAction != other.onWifiScanInterruptErrorAction) return false
        if (onWifiScanCompleteAction != other.onWifiScanCompleteAction) return false
        if (onWifiScanCompleteStatusAction != other.onWifiScanCompleteStatusAction) return false
        if (ssid != other.ssid) return false
        if (trust != other.trust) return false
        if (onVPNConnectingAction != other.onVPNConnectingAction) return false
        if (onVPNConnectingErrorAction != other.onVPNConnectingErrorAction) return false
        if (onVPNConnectingSuccessAction != other.onVPNConnectingSuccessAction) return false
        if (onVPNPermissionDenyAction != other.onVPNPermissionDenyAction) return false
        if (onVPNPermissionAcceptAction != other.onVPNPermissionAcceptAction) return false
        if (onVPNHandShakeErrorAction != other.onVPNHandShakeErrorAction) return false
        if (onSafeBrowsingAction != other.onSafeBrowsingAction) return false
        if (onSafeBrowsingErrorAction != other.onSafeBrowsingErrorAction) return false
        if (onSafeBrowsingConnectingSuccessAction != other.onSafeBrowsingConnectingSuccessAction) return false
        if (safeReconnect != other.safeReconnect) return false
        if (secondaryFailureAction != other.secondaryFailureAction) return false

        return true
    }

    /**
     * Starts from the superclass hash and folds in every field that equals compares, multiplying
     * by 31 and adding 0 for a null, so equal objects hash equally. For example, with superclass
     * hash h and all sixteen fields null, the result is h multiplied by 31 sixteen times, wrapping
     * on Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (onWifiScanInterruptErrorAction?.hashCode() ?: 0)
        result = 31 * result + (onWifiScanCompleteAction?.hashCode() ?: 0)
        result = 31 * result + (onWifiScanCompleteStatusAction?.hashCode() ?: 0)
        result = 31 * result + (ssid?.hashCode() ?: 0)
        result = 31 * result + (trust?.hashCode() ?: 0)
        result = 31 * result + (onVPNConnectingAction?.hashCode() ?: 0)
        result = 31 * result + (onVPNConnectingErrorAction?.hashCode() ?: 0)
        result = 31 * result + (onVPNConnectingSuccessAction?.hashCode() ?: 0)
        result = 31 * result + (onVPNPermissionDenyAction?.hashCode() ?: 0)
        result = 31 * result + (onVPNPermissionAcceptAction?.hashCode() ?: 0)
        result = 31 * result + (onVPNHandShakeErrorAction?.hashCode() ?: 0)
        result = 31 * result + (onSafeBrowsingAction?.hashCode() ?: 0)
        result = 31 * result + (onSafeBrowsingErrorAction?.hashCode() ?: 0)
        result = 31 * result + (onSafeBrowsingConnectingSuccessAction?.hashCode() ?: 0)
        result = 31 * result + (safeReconnect?.hashCode() ?: 0)
        result = 31 * result + (secondaryFailureAction?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists fields by reflection, so added fields appear without changes here.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * 0 signals that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onWifiScanInterruptErrorAction, flags)
        parcel.writeParcelable(onWifiScanCompleteAction, flags)
        parcel.writeParcelable(onWifiScanCompleteStatusAction, flags)
        parcel.writeString(ssid)
        // writeValue writes a type tag before the value, which lets a null trust be told apart
        // from false on the reading side.
        parcel.writeValue(trust)
        parcel.writeParcelable(onVPNConnectingAction, flags)
        parcel.writeParcelable(onVPNConnectingErrorAction, flags)
        parcel.writeParcelable(onVPNConnectingSuccessAction, flags)
        parcel.writeParcelable(onVPNPermissionDenyAction, flags)
        parcel.writeParcelable(onVPNPermissionAcceptAction, flags)
        parcel.writeParcelable(onVPNHandShakeErrorAction, flags)
        parcel.writeParcelable(onSafeBrowsingAction, flags)
        parcel.writeParcelable(onSafeBrowsingErrorAction, flags)
        parcel.writeParcelable(onSafeBrowsingConnectingSuccessAction, flags)
        // Only an explicit true is written as 1; null and false both become 0.
        parcel.writeByte(if (safeReconnect == true) 1 else 0)
        parcel.writeParcelable(secondaryFailureAction, flags)
    }

    /**
     * Named CREATOR so the Kotlin compiler exposes it as the static CREATOR field that Android
     * requires to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DigitalSecureActionModel> {
        override fun createFromParcel(parcel: Parcel): DigitalSecureActionModel {
            return DigitalSecureActionModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<DigitalSecureActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
