/*
 * Converts between the core social-media types and the SDK's public types. Core `ServiceError`s
 * become alert-specific or account-specific SDK errors, platforms map in both directions, an SDK
 * account becomes a core `Account`, and a core `Alert` becomes a `SocialMediaMonitoringAlert`. All
 * the functions are stateless extension functions and can be called in any order. Most `when`
 * expressions have no `else`, so a new core or SDK case stops compilation until it is mapped. The
 * error mappers and the alert platform and severity mappers do have an `else` fallback instead.
 */
package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.AccountBehaviorAlertCategory
import com.telteno.sdk.fssdk.FraudScamsAndPiracyAlertCategory
import com.telteno.sdk.fssdk.InappropriateUseAlertCategory
import com.telteno.sdk.fssdk.MaliciousLinksAndFilesAlertCategory
import com.telteno.sdk.fssdk.PhysicalAndTravelSecurityRuleCategory
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertCategory
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertId
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertSeverity
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertType
import com.telteno.sdk.fssdk.SocialMediaMonitoringError
import com.telteno.sdk.fssdk.SocialMediaPlatformType
import com.telteno.ucf.core.errors.AccountError
import com.telteno.ucf.core.errors.AlertError
import com.telteno.ucf.core.errors.AvailabilityError
import com.telteno.ucf.core.errors.CommonError
import com.telteno.ucf.core.errors.HttpError
import com.telteno.ucf.core.errors.ServiceError
import com.telteno.ucf.core.socialmedia.Account
import com.telteno.ucf.core.socialmedia.AccountBehaviorCategory
import com.telteno.ucf.core.socialmedia.Alert
import com.telteno.ucf.core.socialmedia.AlertCategory
import com.telteno.ucf.core.socialmedia.AlertType
import com.telteno.ucf.core.socialmedia.FraudScamsAndPiracyCategory
import com.telteno.ucf.core.socialmedia.InappropriateUseCategory
import com.telteno.ucf.core.socialmedia.MaliciousLinksAndFilesCategory
import com.telteno.ucf.core.socialmedia.PhysicalAndTravelSecurityCategory
import com.telteno.ucf.core.socialmedia.Platform

import java.net.MalformedURLException
import java.net.URL

/**
 * The `when` returns the first branch whose type matches. `CommonError.NotFound` and
 * `AlertError.NotFound` both become `AlertNotFound`. Both feature-availability errors drop their
 * original message and become `NotActive` with a fixed text. `CommonError.UserNotFound` and every
 * `AccountError` match no branch here and fall to the `else` Unknown. Unknown results wrap the
 * message, so an `errorMessage` of "timeout" becomes "No Error mapping found: timeout". The
 * generic `SocialMediaMonitoringError` cases are returned as alert errors, so those types satisfy
 * this return type.
 */
internal fun ServiceError.toAlertError(): SocialMediaMonitoringAlertError {
    return when (this) {
        is CommonError.Unknown -> SocialMediaMonitoringError.Unknown(this.errorCode, "No Error mapping found: %s".format(this.errorMessage))
        is CommonError.InvalidParameterValue -> SocialMediaMonitoringError.InvalidParameterValue(this.errorCode, this.errorMessage, this.parameters)
        is CommonError.NotFound -> SocialMediaMonitoringAlertError.AlertNotFound(this.errorCode, this.errorMessage)
        is CommonError.MissingRequiredParameter -> SocialMediaMonitoringError.MissingRequiredParameter(this.errorCode, this.errorMessage, this.parameters)
        is CommonError.NotActive -> SocialMediaMonitoringAlertError.NotActive(this.errorMessage)
        is AvailabilityError.FeatureNotActive, is AvailabilityError.FeatureDisabled -> SocialMediaMonitoringAlertError.NotActive("Feature not active")
        is AvailabilityError.NetworkOffline -> SocialMediaMonitoringError.NetworkOffline(this.errorCode, this.errorMessage)
        is HttpError.ErrorResponse -> SocialMediaMonitoringError.ErrorResponse(this.errorCode, this.errorMessage, this.statusCode)
        is AlertError.NotFound -> SocialMediaMonitoringAlertError.AlertNotFound(this.errorCode, this.errorMessage)
        else -> SocialMediaMonitoringError.Unknown(this.errorCode, "No Error mapping found: %s".format(this.errorMessage))
    }
}

/**
 * This follows the same pattern as `toAlertError`, but the not-found and not-active cases produce
 * account-specific SDK errors. It also maps `CommonError.UserNotFound` and
 * `AccountError.AlreadyAdded`, which the alert mapper sends to Unknown. `AlertError.NotFound` has
 * no branch here, so it falls to the `else` and becomes Unknown with the "No Error mapping found"
 * prefix.
 */
internal fun ServiceError.toAccountError(): SocialMediaMonitoringAccountError {
    return when (this) {
        is CommonError.Unknown -> SocialMediaMonitoringError.Unknown(this.errorCode, "No Error mapping found: %s".format(this.errorMessage))
        is CommonError.InvalidParameterValue -> SocialMediaMonitoringError.InvalidParameterValue(this.errorCode, this.errorMessage, this.parameters)
        is CommonError.NotFound -> SocialMediaMonitoringAccountError.SocialMediaMonitoringAccountNotFound(this.errorCode, this.errorMessage)
        is CommonError.MissingRequiredParameter -> SocialMediaMonitoringError.MissingRequiredParameter(this.errorCode, this.errorMessage, this.parameters)
        is CommonError.NotActive -> SocialMediaMonitoringAccountError.NotActive(this.errorMessage)
        is AvailabilityError.NetworkOffline -> SocialMediaMonitoringError.NetworkOffline(this.errorCode, this.errorMessage)
        is AvailabilityError.FeatureNotActive, is AvailabilityError.FeatureDisabled -> SocialMediaMonitoringAccountError.NotActive("Feature not active")
        is HttpError.ErrorResponse -> SocialMediaMonitoringError.ErrorResponse(this.errorCode, this.errorMessage, this.statusCode)
        is AccountError.NotFound -> SocialMediaMonitoringAccountError.SocialMediaMonitoringAccountNotFound(this.errorCode, this.errorMessage)
        is CommonError.UserNotFound -> SocialMediaMonitoringError.UserNotFound(this.errorCode, this.errorMessage)
        is AccountError.AlreadyAdded -> SocialMediaMonitoringAccountError.SocialMediaMonitoringAccountAlreadyAdded(this.errorCode, this.errorMessage)
        else -> SocialMediaMonitoringError.Unknown(this.errorCode, "No Error mapping found: %s".format(this.errorMessage))
    }
}

/**
 * This is a one-to-one mapping with no `else`, so adding a `Platform` subtype makes this `when`
 * non-exhaustive and fail to compile until it is mapped. `Platform.Unknown` stays Unknown here,
 * unlike the string-based platform match in `toAlert`.
 */
internal fun Platform.toSdkPlatform(): SocialMediaPlatformType {
    return when (this) {
        is Platform.Facebook -> SocialMediaPlatformType.Facebook
        is Platform.Instagram -> SocialMediaPlatformType.Instagram
        is Platform.Linkedin -> SocialMediaPlatformType.Linkedin
        is Platform.Snapchat -> SocialMediaPlatformType.Snapchat
        is Platform.Tiktok -> SocialMediaPlatformType.Tiktok
        is Platform.Twitter -> SocialMediaPlatformType.Twitter
        is Platform.Youtube -> SocialMediaPlatformType.Youtube
        is Platform.Unknown -> SocialMediaPlatformType.Unknown
    }
}

/**
 * This is the exact inverse of `toSdkPlatform`, so converting either way and back returns the
 * starting platform. Any new SDK platform type needs a branch in both functions.
 */
internal fun SocialMediaPlatformType.toLibPlatform(): Platform {
    return when (this) {
        is SocialMediaPlatformType.Facebook -> Platform.Facebook
        is SocialMediaPlatformType.Instagram -> Platform.Instagram
        is SocialMediaPlatformType.Linkedin -> Platform.Linkedin
        is SocialMediaPlatformType.Snapchat -> Platform.Snapchat
        is SocialMediaPlatformType.Tiktok -> Platform.Tiktok
        is SocialMediaPlatformType.Twitter -> Platform.Twitter
        is SocialMediaPlatformType.Youtube -> Platform.Youtube
        is SocialMediaPlatformType.Unknown -> Platform.Unknown
    }
}

/**
 * The id wrapper is unwrapped to its raw `value`, and the platform is converted through
 * `toLibPlatform`. The other fields are passed unchanged. The arguments are positional, so their
 * order must match the `Account` constructor's parameter order exactly, or same-typed fields such
 * as the URLs and names would be silently swapped.
 */
internal fun SocialMediaMonitoringAccount.toLibAccount(): Account {
    return Account(
        this.id.value, this.tokenExpiration, this.platform.toLibPlatform(), this.accountNumber, this.accountUrl, this.userName, this.displayName, this.profilePictureUrl, this.connectedAt, this.authenticated
    )
}

/**
 * The alert is built positionally in this order: id, type, platform, timestamp, severity, url,
 * category. The raw id is wrapped, and the enum-like fields are translated case by case. The
 * platform is matched as a raw value, severity as an integer, and the url is parsed.
 */
internal fun Alert.toAlert(): SocialMediaMonitoringAlert {
    return SocialMediaMonitoringAlert(
        SocialMediaMonitoringAlertId(this.id),
        when (this.type) {
            // This `when` has no `else`, so every core `AlertType`, including the nested groups
            // such as `Impersonating` and `Incoming`, must have a branch here. Each one maps to
            // the SDK type with the same path.
            AlertType.AccountInformation -> SocialMediaMonitoringAlertType.AccountInformation
            AlertType.Email -> SocialMediaMonitoringAlertType.Email
            AlertType.Location -> SocialMediaMonitoringAlertType.Location
            AlertType.SearchQuery -> SocialMediaMonitoringAlertType.SearchQuery
            AlertType.EntityDiscovery.Content -> SocialMediaMonitoringAlertType.EntityDiscovery.Content
            AlertType.EntityDiscovery.Profile -> SocialMediaMonitoringAlertType.EntityDiscovery.Profile
            AlertType.Impersonating.Account -> SocialMediaMonitoringAlertType.Impersonating.Account
            AlertType.Impersonating.Comment -> SocialMediaMonitoringAlertType.Impersonating.Comment
            AlertType.Impersonating.Post -> SocialMediaMonitoringAlertType.Impersonating.Post
            AlertType.Incoming.Comment -> SocialMediaMonitoringAlertType.Incoming.Comment
            AlertType.Incoming.Post -> SocialMediaMonitoringAlertType.Incoming.Post
            AlertType.Incoming.PrivateMessage -> SocialMediaMonitoringAlertType.Incoming.PrivateMessage
            AlertType.Outgoing.PrivateMessage -> SocialMediaMonitoringAlertType.Outgoing.PrivateMessage
            AlertType.Self.Comment -> SocialMediaMonitoringAlertType.Self.Comment
            AlertType.Self.Post -> SocialMediaMonitoringAlertType.Self.Post
        },
        // Platform names that are not recognised fall back to Facebook
        when (this.platform) {
            // `Alert.platform` is compared against each `Platform`'s `value`, not matched by type.
            // No branch yields `SocialMediaPlatformType.Unknown`, so `Platform.Unknown`'s value
            // and any unlisted string all reach the `else`.
            Platform.Facebook.value -> SocialMediaPlatformType.Facebook
            Platform.Instagram.value -> SocialMediaPlatformType.Instagram
            Platform.Linkedin.value -> SocialMediaPlatformType.Linkedin
            Platform.Twitter.value -> SocialMediaPlatformType.Twitter
            Platform.Snapchat.value -> SocialMediaPlatformType.Snapchat
            Platform.Tiktok.value -> SocialMediaPlatformType.Tiktok
            Platform.Youtube.value -> SocialMediaPlatformType.Youtube
            else -> SocialMediaPlatformType.Facebook
        },
        this.timestamp,
        when (this.severity) {
            // Only 1 through 4 have named levels. Every other integer, such as 0, -1, 5 or 99,
            // becomes Critical. For example, a severity of 3 gives Medium and a severity of 0
            // gives Critical.
            1 -> SocialMediaMonitoringAlertSeverity.Info
            2 -> SocialMediaMonitoringAlertSeverity.Low
            3 -> SocialMediaMonitoringAlertSeverity.Medium
            4 -> SocialMediaMonitoringAlertSeverity.High
            else -> SocialMediaMonitoringAlertSeverity.Critical
        },
        try {
            // The `URL` constructor throws `MalformedURLException` for text it cannot parse, such
            // as "example" with no protocol. Only that exception is caught here, so the alert is
            // still built when the url is bad.
            URL(this.url)
        } catch (exception: MalformedURLException) {
            exception.stackTraceToString()
            // When parsing fails, the alert is created with a null url instead of failing the
            // whole conversion.
            null
        },

        when (val categoryObject = this.category) {
            is AlertCategory.AccountBehavior -> SocialMediaMonitoringAlertCategory.AccountBehavior(
                when (categoryObject.category) {
                    // `AlertCategory` is matched by type, and each group's inner category is
                    // mapped one-to-one to the SDK value of the same name. Neither the outer
                    // `when` nor the inner ones has an `else`, so a new group or category value in
                    // the core types must be added here before this compiles.
                    AccountBehaviorCategory.HackedAccountIncomingPost -> AccountBehaviorAlertCategory.HackedAccountIncomingPost
                    AccountBehaviorCategory.HackedAccountSelfPost -> AccountBehaviorAlertCategory.HackedAccountSelfPost
                    AccountBehaviorCategory.RiskyImageChange -> AccountBehaviorAlertCategory.RiskyImageChange
                    AccountBehaviorCategory.RiskyNameChange -> AccountBehaviorAlertCategory.RiskyNameChange
                }
            )

            is AlertCategory.FraudScamsAndPiracy -> SocialMediaMonitoringAlertCategory.FraudScamsAndPiracy(
                when (categoryObject.category) {
                    // The three scam kinds map one-to-one to the SDK values of the same name.
                    FraudScamsAndPiracyCategory.ScamsFakeCoupon -> FraudScamsAndPiracyAlertCategory.ScamsFakeCoupon
                    FraudScamsAndPiracyCategory.ScamsGiveaway -> FraudScamsAndPiracyAlertCategory.ScamsGiveaway
                    FraudScamsAndPiracyCategory.ScamsMoneyFlipping -> FraudScamsAndPiracyAlertCategory.ScamsMoneyFlipping
                }
            )

            is AlertCategory.InappropriateUse -> SocialMediaMonitoringAlertCategory.InappropriateUse(
                when (categoryObject.category) {
                    // Each base category and its Severe or Emoji variant map separately, so the
                    // SDK keeps the same level of detail as the core category.
                    InappropriateUseCategory.Drugs -> InappropriateUseAlertCategory.Drugs
                    InappropriateUseCategory.DrugsSevere -> InappropriateUseAlertCategory.DrugsSevere
                    InappropriateUseCategory.Intolerance -> InappropriateUseAlertCategory.Intolerance
                    InappropriateUseCategory.IntoleranceSevere -> InappropriateUseAlertCategory.IntoleranceSevere
                    InappropriateUseCategory.NegativeSentiment -> InappropriateUseAlertCategory.NegativeSentiment
                    InappropriateUseCategory.Profanity -> InappropriateUseAlertCategory.Profanity
                    InappropriateUseCategory.ProfanitySevere -> InappropriateUseAlertCategory.ProfanitySevere
                    InappropriateUseCategory.SexuallyExplicit -> InappropriateUseAlertCategory.SexuallyExplicit
                    InappropriateUseCategory.SexuallyExplicitEmoji -> InappropriateUseAlertCategory.SexuallyExplicitEmoji
                    InappropriateUseCategory.SexuallyExplicitSevere -> InappropriateUseAlertCategory.SexuallyExplicitSevere
                }
            )

            is AlertCategory.MaliciousLinksAndFiles -> SocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles(
                when (categoryObject.category) {
                    // The four link kinds map directly to the SDK values with the same names.
                    MaliciousLinksAndFilesCategory.MalwareLink -> MaliciousLinksAndFilesAlertCategory.MalwareLink
                    MaliciousLinksAndFilesCategory.PhishingLink -> MaliciousLinksAndFilesAlertCategory.PhishingLink
                    MaliciousLinksAndFilesCategory.SpamLink -> MaliciousLinksAndFilesAlertCategory.SpamLink
                    MaliciousLinksAndFilesCategory.SuspiciousLink -> MaliciousLinksAndFilesAlertCategory.SuspiciousLink
                }
            )

            is AlertCategory.PhysicalAndTravelSecurity -> SocialMediaMonitoringAlertCategory.PhysicalAndTravelSecurity(
                when (categoryObject.category) {
                    // This group's SDK values live in `PhysicalAndTravelSecurityRuleCategory`,
                    // which is wrapped by
                    // `SocialMediaMonitoringAlertCategory.PhysicalAndTravelSecurity` like the
                    // other groups.
                    PhysicalAndTravelSecurityCategory.ObjectDetectionWeapons -> PhysicalAndTravelSecurityRuleCategory.ObjectDetectionWeapons
                    PhysicalAndTravelSecurityCategory.Violence -> PhysicalAndTravelSecurityRuleCategory.Violence
                }
            )
        }
    )
}
