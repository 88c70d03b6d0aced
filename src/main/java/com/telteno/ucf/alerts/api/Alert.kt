package com.telteno.ucf.alerts.api

import com.telteno.ucf.alerts.model.AccountBehaviourRule
import com.telteno.ucf.alerts.model.AlertCategory
import com.telteno.ucf.alerts.model.AlertType
import com.telteno.ucf.alerts.model.DomainAlert
import com.telteno.ucf.alerts.model.FraudRule
import com.telteno.ucf.alerts.model.InappropriateUseRule
import com.telteno.ucf.alerts.model.MaliciousLinkRule
import com.telteno.ucf.alerts.model.PhysicalSecurityRule
import com.google.gson.annotations.SerializedName
import java.time.Instant

internal data class Alert(
    @SerializedName("id") val id: Int,
    @SerializedName("network") val network: String,
    @SerializedName("alert_type") val alertType: String,
    @SerializedName("offending_content_url") val offendingContentUrl: String,
    @SerializedName("severity") val severity: Int,
    @SerializedName("rule_name") val ruleName: String?,
    @SerializedName("group_name") val groupName: String,
    @SerializedName("created_at") val createdAt: String
) {
    /** Returns null when the alert type, group or rule is not recognised. */
    @Suppress("ComplexMethod")
    fun toDomain(): DomainAlert? {
        // Matching ignores case because of lowercase(), so "SELF_POST" and "self_post" both give
        // AlertType.Self.Post. Any other string returns null right away, before the group is
        // checked.
        val type = when (alertType.lowercase()) {
            "account_information" -> AlertType.AccountInformation
            "self_post" -> AlertType.Self.Post
            "self_comment" -> AlertType.Self.Comment
            "incoming_post" -> AlertType.Incoming.Post
            "incoming_comment" -> AlertType.Incoming.Comment
            "outgoing_private_message" -> AlertType.Outgoing.PrivateMessage
            "incoming_private_message" -> AlertType.Incoming.PrivateMessage
            "email" -> AlertType.Email
            "location" -> AlertType.Location
            "search_query" -> AlertType.SearchQuery
            "entity_discovery_profile" -> AlertType.EntityDiscovery.Profile
            "entity_discovery_content" -> AlertType.EntityDiscovery.Content
            "impersonating_account" -> AlertType.Impersonating.Account
            "impersonating_post" -> AlertType.Impersonating.Post
            "impersonating_comment" -> AlertType.Impersonating.Comment
            else -> return null
        }

        // The group decides which rule set ruleName is looked up in, so a rule name that belongs
        // to another group does not match. For example, group "fraud_scams_piracy" with rule
        // "violence" gives null. The let only wraps a rule that was found, and the elvis operator
        // then returns null for an unknown group or rule.
        val ruleAlertType = when (groupName.lowercase()) {
            "physical_security" -> when (ruleName?.lowercase()) {
                "object_detection_weapons" -> PhysicalSecurityRule.ObjectDetectionWeapons
                "violence" -> PhysicalSecurityRule.Violence
                else -> null
            }?.let { AlertCategory.PhysicalSecurity(it) }
            "fraud_scams_piracy" -> when (ruleName?.lowercase()) {
                "scams_giveaway" -> FraudRule.ScamsGiveaway
                "scams_fake_coupon" -> FraudRule.ScamsFakeCoupon
                "scams_money_flipping" -> FraudRule.ScamsMoneyFlipping
                else -> null
            }?.let { AlertCategory.FraudScamsPiracy(it) }
            "malicious_links_files" -> when (ruleName?.lowercase()) {
                "suspicious_link" -> MaliciousLinkRule.SuspiciousLink
                "malware_link" -> MaliciousLinkRule.MalwareLink
                "spam_link" -> MaliciousLinkRule.SpamLink
                "phishing_link" -> MaliciousLinkRule.PhishingLink
                else -> null
            }?.let { AlertCategory.MaliciousLinksFiles(it) }
            "account_behaviour" -> when (ruleName?.lowercase()) {
                "hacked_account_incoming_post" -> AccountBehaviourRule.HackedAccountIncomingPost
                "hacked_account_self_post" -> AccountBehaviourRule.HackedAccountSelfPost
                "risky_image_change" -> AccountBehaviourRule.RiskyImageChange
                "risky_name_change" -> AccountBehaviourRule.RiskyNameChange
                else -> null
            }?.let { AlertCategory.AccountBehaviour(it) }
            "inappropriate_use" -> when (ruleName?.lowercase()) {
                "negative_sentiment" -> InappropriateUseRule.NegativeSentiment
                "intolerance" -> InappropriateUseRule.Intolerance
                "intolerance_severe" -> InappropriateUseRule.IntoleranceSevere
                "profanity" -> InappropriateUseRule.Profanity
                "profanity_severe" -> InappropriateUseRule.ProfanitySevere
                "drugs" -> InappropriateUseRule.Drugs
                "drugs_severe" -> InappropriateUseRule.DrugsSevere
                "sexually_explicit" -> InappropriateUseRule.SexuallyExplicit
                "sexually_explicit_severe" -> InappropriateUseRule.SexuallyExplicitSevere
                "sexually_explicit_emoji" -> InappropriateUseRule.SexuallyExplicitEmoji
                else -> null
            }?.let { AlertCategory.InappropriateUse(it) }
            else -> null
        } ?: return null

        // The Int id becomes a String, and severity and the URL pass through unchanged.
        // Instant.parse needs an ISO-8601 instant such as one ending in Z, and on any other text
        // it throws DateTimeParseException rather than returning null. The arguments are
        // positional, so their order must match DomainAlert's constructor.
        return DomainAlert(
            id.toString(),
            network,
            Instant.parse(createdAt),
            severity,
            offendingContentUrl,
            type,
            ruleAlertType,
        )
    }
}
