/*
 * Gson transfer object that extends the base Action directly, not NeonAction, and holds only
 * nullable follow-up actions, each read through ActionDeserializer. The fields fall into groups:
 * overall success and failure, terms already accepted or not, Wi-Fi onboarding completed or not,
 * and further steps such as a higher sign-in level, entering a number, permissions, self
 * assessment, the catalogue page and long-term sign-in. The class only holds these values and does
 * not choose among them. A key missing from the JSON leaves its field null.
 */
package com.pelvatix.neon.transformobjects.actions

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

/**
 * Transfer object of the start-up action that registers the device and initializes the security
 * SDKs: one follow-up action per outcome of the registration flow.
 */
open class InitializeDigitalSecureSDKAction : Action() {

    /**
     * Success and failure are separate keys, and either one or both may be absent.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onSuccessAction")
    var onSuccessAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onFailureAction")
    var onFailureAction: Action? = null

    /**
     * A pair for the two terms outcomes. Both are nullable, so a flow that reaches a missing one
     * has nothing to run.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onTermsAlreadyAccepted")
    var onTermsAlreadyAccepted: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onTermsNotAccepted")
    var onTermsNotAccepted: Action? = null

    /**
     * Unlike its neighbours, this name has no on prefix or Action suffix. The JSON key must still
     * match the SerializedName value exactly.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "needsFskActivation")
    var needsFskActivation: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "wifiOnBoardCompletedAction")
    var wifiOnBoardCompletedAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "wifiOnBoardNotCompleteAction")
    var wifiOnBoardNotCompleteAction: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "homepageAction")
    var homepageAction: Action? = null

    /**
     * The fields from here on are the prompts and pages for extra steps. Each is read
     * independently of the others.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onNeedsL2Auth")
    var onNeedsL2Auth: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onNeedMdnFromUser")
    var onNeedMdnFromUser: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onNeedsPermissions")
    var onNeedsPermissions: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onAccessibilityPermission")
    var onAccessibilityPermission: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onNeedsSelfAssessmentQuestion")
    var onNeedsSelfAssessmentQuestion: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onCatalogPageDisplayNeeded")
    var onCatalogPageDisplayNeeded: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "openSelfAssessmentCoverPage")
    var openSelfAssessmentCoverPage: Action? = null

    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "openNumberVerifyPage")
    var openNumberVerifyPage: Action? = null

    /**
     * Like every field in this class, it is read through ActionDeserializer and stays null when
     * its key is absent.
     */
    @JsonAdapter(ActionDeserializer::class)
    @SerializedName(value = "onLongTermSignInAction")
    var onLongTermSignInAction: Action? = null
}
