package com.telteno.ucf.alerts.model

/** Group of a social-media alert, with the rule of the group that matched. */
sealed class AlertCategory {
    data class PhysicalSecurity(val rule: PhysicalSecurityRule) : AlertCategory()
    data class FraudScamsPiracy(val rule: FraudRule) : AlertCategory()
    data class MaliciousLinksFiles(val rule: MaliciousLinkRule) : AlertCategory()
    data class AccountBehaviour(val rule: AccountBehaviourRule) : AlertCategory()
    data class InappropriateUse(val rule: InappropriateUseRule) : AlertCategory()
}
