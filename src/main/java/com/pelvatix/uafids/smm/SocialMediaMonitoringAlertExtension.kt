/*
 * Translates alerts from the telteno SDK into the app's own UAF alert model.
 * convertToUAFSocialMediaMonitoringAlert is the entry point: it converts each field of an SDK
 * alert with the smaller converters in this file, plus the platform converter in
 * SocialMediaMonitoringExtension.kt. The category converter adds a second level: it unwraps the
 * rule carried by each category and hands it to the matching per-rule converter. No state is kept
 * between calls and no call order is needed. Each when is used as a return value and has no else
 * branch, so a subtype added on the SDK side stops compilation here until a branch is added.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.AccountBehaviorAlertCategory
import com.telteno.sdk.fssdk.FraudScamsAndPiracyAlertCategory
import com.telteno.sdk.fssdk.InappropriateUseAlertCategory
import com.telteno.sdk.fssdk.MaliciousLinksAndFilesAlertCategory
import com.telteno.sdk.fssdk.PhysicalAndTravelSecurityRuleCategory
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertCategory
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertSeverity
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertType
import com.pelvatix.uafids.utils.Utils

/**
 * Maps each of the four SDK link rules to the UAF subtype of the same name; the
 * MaliciousLinksAndFiles branch of the category converter below calls it.
 */
fun MaliciousLinksAndFilesAlertCategory.convertTOUAFMaliciousLinksAndFilesAlertCategory(): UAFMaliciousLinksAndFilesAlertCategory {
    return when (this) {
        is MaliciousLinksAndFilesAlertCategory.MalwareLink -> UAFMaliciousLinksAndFilesAlertCategory.MalwareLink
        is MaliciousLinksAndFilesAlertCategory.PhishingLink -> UAFMaliciousLinksAndFilesAlertCategory.PhishingLink
        is MaliciousLinksAndFilesAlertCategory.SpamLink -> UAFMaliciousLinksAndFilesAlertCategory.SpamLink
        is MaliciousLinksAndFilesAlertCategory.SuspiciousLink -> UAFMaliciousLinksAndFilesAlertCategory.SuspiciousLink
    }
}

/**
 * Hacked-account alerts stay split by whose post triggered them (incoming versus self), and image
 * and name changes stay separate cases, so the UAF side keeps every distinction the SDK makes.
 */
fun AccountBehaviorAlertCategory.convertToUAFAccountBehaviorAlertCategory(): UAFAccountBehaviorAlertCategory {
    return when (this) {
        is AccountBehaviorAlertCategory.HackedAccountIncomingPost -> UAFAccountBehaviorAlertCategory.HackedAccountIncomingPost
        is AccountBehaviorAlertCategory.HackedAccountSelfPost -> UAFAccountBehaviorAlertCategory.HackedAccountSelfPost
        is AccountBehaviorAlertCategory.RiskyImageChange -> UAFAccountBehaviorAlertCategory.RiskyImageChange
        is AccountBehaviorAlertCategory.RiskyNameChange -> UAFAccountBehaviorAlertCategory.RiskyNameChange
    }
}

/**
 * Maps the three scam rules one to one; the when has to list every SDK subtype because its value
 * is returned directly.
 */
fun FraudScamsAndPiracyAlertCategory.convertToUAFFraudScamsAndPiracyAlertCategory() : UAFFraudScamsAndPiracyAlertCategory {
    return when (this) {
        is FraudScamsAndPiracyAlertCategory.ScamsGiveaway -> UAFFraudScamsAndPiracyAlertCategory.ScamsGiveaway
        is FraudScamsAndPiracyAlertCategory.ScamsFakeCoupon -> UAFFraudScamsAndPiracyAlertCategory.ScamsFakeCoupon
        is FraudScamsAndPiracyAlertCategory.ScamsMoneyFlipping -> UAFFraudScamsAndPiracyAlertCategory.ScamsMoneyFlipping
    }
}

/**
 * Severity is encoded as separate subtypes rather than a flag, so each of the ten rules maps to
 * its own UAF subtype; for example InappropriateUseAlertCategory.DrugsSevere becomes
 * UAFInappropriateUseAlertCategory.DrugsSevere, never plain Drugs.
 */
fun InappropriateUseAlertCategory.convertToUAFInappropriateUseAlertCategory() : UAFInappropriateUseAlertCategory {
    return when (this) {
        is InappropriateUseAlertCategory.Drugs -> UAFInappropriateUseAlertCategory.Drugs
        is InappropriateUseAlertCategory.DrugsSevere -> UAFInappropriateUseAlertCategory.DrugsSevere
        is InappropriateUseAlertCategory.Intolerance -> UAFInappropriateUseAlertCategory.Intolerance
        is InappropriateUseAlertCategory.IntoleranceSevere -> UAFInappropriateUseAlertCategory.IntoleranceSevere
        is InappropriateUseAlertCategory.NegativeSentiment -> UAFInappropriateUseAlertCategory.NegativeSentiment
        is InappropriateUseAlertCategory.SexuallyExplicit -> UAFInappropriateUseAlertCategory.SexuallyExplicit
        is InappropriateUseAlertCategory.SexuallyExplicitEmoji -> UAFInappropriateUseAlertCategory.SexuallyExplicitEmoji
        is InappropriateUseAlertCategory.SexuallyExplicitSevere -> UAFInappropriateUseAlertCategory.SexuallyExplicitSevere
        is InappropriateUseAlertCategory.Profanity -> UAFInappropriateUseAlertCategory.Profanity
        is InappropriateUseAlertCategory.ProfanitySevere -> UAFInappropriateUseAlertCategory.ProfanitySevere
    }
}

/**
 * Covers the two physical and travel security rules; the result type keeps the SDK's naming of
 * this as a rule category rather than an alert category.
 */
fun PhysicalAndTravelSecurityRuleCategory.convertToUAFPhysicalAndTravelSecurityRuleCategory() : UAFPhysicalAndTravelSecurityRuleCategory {
    return when (this) {
        is PhysicalAndTravelSecurityRuleCategory.ObjectDetectionWeapons -> UAFPhysicalAndTravelSecurityRuleCategory.ObjectDetectionWeapons
        is PhysicalAndTravelSecurityRuleCategory.Violence -> UAFPhysicalAndTravelSecurityRuleCategory.Violence
    }
}

/**
 * Builds the UAF alert field by field, converting every enum-like field through its own converter,
 * so one unmapped subtype anywhere makes the whole alert conversion fail to compile rather than
 * fail at run time.
 */
fun SocialMediaMonitoringAlert.convertToUAFSocialMediaMonitoringAlert(): UAFSocialMediaMonitoringAlert {
    // The UAF id is the string form of alertID, so whatever toString yields for that type is the
    // value callers later store and compare.
    val alertId = this.alertID.toString()
    // instantToString can return null; the date then becomes an empty string, so the UAF alert
    // always holds a non-null date and readers must treat an empty string as no date.
    val date = Utils.instantToString(this.date) ?: ""
    val category = this.category.convertToUAFSocialMediaMonitoringAlertCategory()
    // offendingURL is passed through unchanged, with no conversion or null handling.
    val offendingURL = this.offendingURL
    val severity = this.severity.convertToUAFSocialMediaMonitoringAlertSeverity()
    // The SDK's source field is converted to a platform type and stored under source in the UAF
    // alert.
    val platformType = this.source.convertToUAFSocialMediaMonitoringPlatformType()
    val alertType = this.type.convertToUAFSocialMediaMonitoringAlertType()
    return UAFSocialMediaMonitoringAlert(
        id = alertId,
        category = category,
        date = date,
        offendingURL = offendingURL,
        severity = severity,
        source = platformType,
        type = alertType
    )
}

/**
 * Each SDK category wraps a rule. The branch unwraps that rule, converts it with its own converter
 * and wraps the result in the matching UAF category. For example, an AccountBehavior category
 * carrying RiskyNameChange becomes UAF AccountBehavior holding UAF RiskyNameChange.
 */
fun SocialMediaMonitoringAlertCategory.convertToUAFSocialMediaMonitoringAlertCategory(): UAFSocialMediaMonitoringAlertCategory {
    return when (this) {
        is SocialMediaMonitoringAlertCategory.AccountBehavior -> UAFSocialMediaMonitoringAlertCategory.AccountBehavior(
            this.accountBehaviorRule.convertToUAFAccountBehaviorAlertCategory()
        )

        is SocialMediaMonitoringAlertCategory.FraudScamsAndPiracy -> UAFSocialMediaMonitoringAlertCategory.FraudScamsAndPiracy(
            this.fraudScamsAndPiracyRule.convertToUAFFraudScamsAndPiracyAlertCategory()
        )

        is SocialMediaMonitoringAlertCategory.InappropriateUse -> UAFSocialMediaMonitoringAlertCategory.InappropriateUse(
            this.inappropriateUseRule.convertToUAFInappropriateUseAlertCategory()
        )

        is SocialMediaMonitoringAlertCategory.PhysicalAndTravelSecurity -> UAFSocialMediaMonitoringAlertCategory.PhysicalAndTravelSecurity(
            this.physicalAndTravelSecurityRule.convertToUAFPhysicalAndTravelSecurityRuleCategory()
        )

        is SocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles -> UAFSocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles(
            this.maliciousLinksAndFilesRule.convertTOUAFMaliciousLinksAndFilesAlertCategory()
        )
    }
}

/**
 * All five severity levels map to the same-named UAF level; none is merged, so ordering or
 * filtering by severity behaves the same on both sides.
 */
fun SocialMediaMonitoringAlertSeverity.convertToUAFSocialMediaMonitoringAlertSeverity(): UAFSocialMediaMonitoringAlertSeverity {
    return when (this) {
        is SocialMediaMonitoringAlertSeverity.Critical -> UAFSocialMediaMonitoringAlertSeverity.Critical
        is SocialMediaMonitoringAlertSeverity.High -> UAFSocialMediaMonitoringAlertSeverity.High
        is SocialMediaMonitoringAlertSeverity.Info -> UAFSocialMediaMonitoringAlertSeverity.Info
        is SocialMediaMonitoringAlertSeverity.Low -> UAFSocialMediaMonitoringAlertSeverity.Low
        is SocialMediaMonitoringAlertSeverity.Medium -> UAFSocialMediaMonitoringAlertSeverity.Medium
    }
}

/**
 * Each of the nine SDK alert types maps to the UAF type of the same name.
 */
fun SocialMediaMonitoringAlertType.convertToUAFSocialMediaMonitoringAlertType(): UAFSocialMediaMonitoringAlertType {
    return when (this) {
        is SocialMediaMonitoringAlertType.AccountInformation -> UAFSocialMediaMonitoringAlertType.AccountInformation
        is SocialMediaMonitoringAlertType.Email -> UAFSocialMediaMonitoringAlertType.Email
        is SocialMediaMonitoringAlertType.EntityDiscovery -> UAFSocialMediaMonitoringAlertType.EntityDiscovery
        is SocialMediaMonitoringAlertType.Impersonating -> UAFSocialMediaMonitoringAlertType.Impersonating
        is SocialMediaMonitoringAlertType.Incoming -> UAFSocialMediaMonitoringAlertType.Incoming
        is SocialMediaMonitoringAlertType.Location -> UAFSocialMediaMonitoringAlertType.Location
        is SocialMediaMonitoringAlertType.Outgoing -> UAFSocialMediaMonitoringAlertType.Outgoing
        is SocialMediaMonitoringAlertType.SearchQuery -> UAFSocialMediaMonitoringAlertType.SearchQuery
        is SocialMediaMonitoringAlertType.Self -> UAFSocialMediaMonitoringAlertType.Self
    }

}
