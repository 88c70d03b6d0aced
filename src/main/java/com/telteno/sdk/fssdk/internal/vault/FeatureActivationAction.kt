package com.telteno.sdk.fssdk.internal.vault

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.internal.activation.ActivationAction

/**
 * Passes the activate action and the feature state to the activator,
 * together with a check that the state is active.
 */
internal class FeatureActivationAction(private val create: VaultFeature) : (() -> Unit) {
    /**
     * Nothing runs here directly; the activator decides when to apply Activate based on the
     * feature state.
     */
    override fun invoke() {
        create.activator.runWhen(
            ActivationAction.Activate(),
            create.featureState
        ) {
            // Only the Active state satisfies the check.
            it == Feat.State.Active
        }
    }
}
