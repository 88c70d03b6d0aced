/*
 * Gson transfer object that adds five follow-up actions to NeonAction, each read through
 * ActionDeserializer: duplicate user, password changed, social media prompt, and data changed or
 * not changed. It also adds a plain documentId string. The class is open, and DigitalSecureAction
 * extends it, so these keys are also read from that action's JSON.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Transfer object of the identity-secure actions: NeonAction's success and failure follow-ups
 * plus the document follow-ups of IdSecureActionModel.
 */
open class IdSecureAction : NeonAction() {

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "webDuplicateUserAction")
    var webDuplicateUserAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onPasswordChangedAction")
    var onPasswordChangedAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "showSocialMediaLinkPromptAction")
    var showSocialMediaLinkPromptAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onDataChangedAction")
    var onDataChangedAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onDataNotChangedAction")
    var onDataNotChangedAction: Action? = null

    /**
     * Has no adapter. Gson reads a JSON string into it and leaves it null when the key is absent.
     */
    @SerializedName(value = "documentId")
    var documentId: String? = null
}
