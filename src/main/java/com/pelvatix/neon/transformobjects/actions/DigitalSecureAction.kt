/*
 * Gson transfer object that extends IdSecureAction with follow-up actions for the Wi-Fi scan, the
 * VPN connection and its permission, and safe browsing, plus three plain network fields. Each
 * Action field is read through ActionDeserializer instead of Gson's default reflection. The String
 * and Boolean fields use Gson's built-in handling. Every field is nullable and starts as null, so
 * a key missing from the JSON leaves its field null, and callers must check before running it.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Transfer object of the Digital Secure actions (Wi-Fi scan, VPN, safe browsing, malware scan):
 * the follow-up actions of each step and the network fields of DigitalSecureActionModel.
 */
open class DigitalSecureAction : IdSecureAction() {

    /**
     * The SerializedName value fixes the JSON key, so renaming the Kotlin property does not change
     * which key is read.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onWifiScanInterruptErrorAction")
    var onWifiScanInterruptErrorAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onWifiScanCompleteAction")
    var onWifiScanCompleteAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onWifiScanCompleteStatusAction")
    var onWifiScanCompleteStatusAction: Action? = null

    /**
     * The VPN follow-ups cover connecting, its error and success, both answers to the permission
     * prompt, and a handshake error. Each is independent, so the JSON may supply any subset of
     * them.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onVPNConnectingAction")
    var onVPNConnectingAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onVPNConnectingErrorAction")
    var onVPNConnectingErrorAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onVPNConnectingSuccessAction")
    var onVPNConnectingSuccessAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onVPNPermissionDenyAction")
    var onVPNPermissionDenyAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onVPNPermissionAcceptAction")
    var onVPNPermissionAcceptAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onVPNHandShakeErrorAction")
    var onVPNHandShakeErrorAction: Action? = null

    /**
     * The safe browsing follow-ups are also independent of one another and of the VPN ones.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onSafeBrowsingAction")
    var onSafeBrowsingAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onSafeBrowsingErrorAction")
    var onSafeBrowsingErrorAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onSafeBrowsingConnectingSuccessAction")
    var onSafeBrowsingConnectingSuccessAction: Action? = null

    @SerializedName(value = "ssid")
    var ssid: String? = null

    /**
     * A nullable Boolean, so an absent trust key stays null rather than reading as false. The same
     * holds for safeReconnect.
     */
    @SerializedName(value = "trust")
    var trust: Boolean? = null

    @SerializedName(value = "safeReconnect")
    var safeReconnect: Boolean? = null

    /**
     * Read through ActionDeserializer like the other follow-ups, and left null when the key is
     * absent.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "secondaryFailureAction")
    var secondaryFailureAction: Action? = null
}
