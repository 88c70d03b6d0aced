/*
 * Decides whether navigation may go ahead by checking each required condition against ledger
 * state; a requirement that is switched off always passes.
 */
package com.android.mcafee.framework

import com.android.mcafee.ledger.LedgerManager

object NavigationConstraintValidator {
    fun isNavigationConstraintSatisfied(
        navigationConstraints: NavigationConstraints,
        ledgerManager: LedgerManager
    ): Boolean {
        // When requiredEulaAcceptance is false, the || short-circuits and the ledger is never
        // queried.
        val isEulaRequirementSatisfied =
            !navigationConstraints.requiredEulaAcceptance || ledgerManager.isStatePresent("eula_accepted")
        val isActivationRequirementSatisfied =
            !navigationConstraints.requireActivation || ledgerManager.isStatePresent("user_authenticated")

        return isEulaRequirementSatisfied && isActivationRequirementSatisfied
    }
}
