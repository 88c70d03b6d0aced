/*
 * Runs each social-media monitoring request through SocialMediaApiClient and turns the JSON answer
 * into SDK types. accountCall and alertCall move the blocking call to the IO dispatcher and fold
 * its Result. On success they apply the caller's parser; a failure goes through toServiceError
 * into a core ServiceError and then into the SDK account or alert error. The private helpers below
 * read arrays, nullable strings, instants, platforms, accounts and alerts, and fill in defaults
 * for missing fields.
 */
package com.telteno.ucf.socialmedia.domain.usecase

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountId
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.telteno.sdk.fssdk.SocialMediaPlatformType
import com.telteno.sdk.fssdk.internal.socialmedia.toAccountError
import com.telteno.sdk.fssdk.internal.socialmedia.toAlert
import com.telteno.sdk.fssdk.internal.socialmedia.toAlertError
import com.telteno.sdk.fssdk.internal.socialmedia.toSdkPlatform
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
import com.telteno.ucf.pedestal.interfaces.result.UcfResult
import com.telteno.ucf.socialmedia.api.client.SocialMediaApiClient
import com.telteno.ucf.socialmedia.error.SocialMediaError
import com.telteno.ucf.socialmedia.model.SocialMediaAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant

/*
 * The calls of social media monitoring that the SDK makes: each runs one request of the
 * [SocialMediaApiClient] on the IO dispatcher and answers the SDK's own types. An error the service
 * answered is an Error; a call that could not be made (no service apis, no network, refused) is a
 * Failure.
 */

typealias AccountResult<T> = UcfResult<T, SocialMediaMonitoringAccountError, SocialMediaMonitoringAccountError>
/**
 * Both error slots use the same SDK error type, so callers tell an answered error from a failed
 * call only by the UcfResult variant.
 */
typealias AlertResult<T> = UcfResult<T, SocialMediaMonitoringAlertError, SocialMediaMonitoringAlertError>

/** The platforms accounts can be added from. */
class GetAvailablePlatformsUseCase(private val client: SocialMediaApiClient) {
    // A missing "platforms" array gives an empty list; names that match no known platform,
    // ignoring case, become Platform.Unknown before conversion.
    suspend fun getPlatforms(): AccountResult<List<SocialMediaPlatformType>> =
        accountCall({ client.platforms() }) { json ->
            json.optJSONArray("platforms").strings().map { platformOf(it).toSdkPlatform() }
        }
}

/** Adds an account to the monitored ones; answers the id the service gave it. */
class AddAccountUseCase(private val client: SocialMediaApiClient) {
    /**
     * An answer without "id" still succeeds, with an empty id.
     */
    suspend fun addAccount(platform: Platform, accountName: String): AccountResult<String> =
        accountCall({ client.addAccount(platform.value, accountName) }) { it.optString("id") }
}

/** Authenticates a monitored account again; answers its id. */
class ReauthenticateAccountUseCase(private val client: SocialMediaApiClient) {
    /**
     * When the answer has no "id", the account's own id is returned.
     */
    suspend fun reauthenticate(account: Account, password: String): AccountResult<String> =
        accountCall({ client.reauthenticate(account.id, password) }) { it.optString("id", account.id) }
}

/** The accounts that are monitored. */
class GetMonitoredAccountsUseCase(private val client: SocialMediaApiClient) {
    /**
     * Each object in "accounts" is read into a core Account and then copied into the SDK account
     * type.
     */
    suspend fun getAccounts(): AccountResult<List<SocialMediaMonitoringAccount>> =
        accountCall({ client.accounts() }) { json ->
            json.optJSONArray("accounts").objects().map { it.toAccount().toSdkAccount() }
        }
}

/** Stops monitoring an account. */
class RemoveAccountUseCase(private val client: SocialMediaApiClient) {
    /**
     * The answer body is ignored; an empty 2xx body is read as {} by the client.
     */
    suspend fun removeAccount(account: Account): AccountResult<Unit> =
        accountCall({ client.removeAccount(account.id) }) { }
}

/** The alerts, of all platforms when [Platform] is null. */
class GetAlertsUseCase(private val client: SocialMediaApiClient) {
    /**
     * A null platform makes the client ask for the alerts of all platforms.
     */
    suspend fun getAlerts(platform: Platform?): AlertResult<List<SocialMediaMonitoringAlert>> =
        alertCall({ client.alerts(platform?.value) }) { json ->
            json.optJSONArray("alerts").objects().map { it.toCoreAlert().toAlert() }
        }
}

/** One alert. */
class GetAlertUseCase(private val client: SocialMediaApiClient) {
    /**
     * Accepts the alert either wrapped as {"alert": {...}} or as the top-level object.
     */
    suspend fun getAlert(alertId: String): AlertResult<SocialMediaMonitoringAlert> =
        alertCall({ client.alert(alertId) }) { json ->
            (json.optJSONObject("alert") ?: json).toCoreAlert().toAlert()
        }
}

/** Deletes one alert. */
class DeleteAlertUseCase(private val client: SocialMediaApiClient) {
    /**
     * Only the alert's id is sent.
     */
    suspend fun deleteAlert(alert: SocialMediaAlert): AlertResult<Unit> =
        alertCall({ client.deleteAlert(alert.id) }) { }
}

/**
 * The client's calls block on OkHttp execute, which is why the call runs inside
 * withContext(Dispatchers.IO).
 */
private suspend fun <T> accountCall(
    call: () -> Result<JSONObject>,
    parse: (JSONObject) -> T
): AccountResult<T> = withContext(Dispatchers.IO) {
    // parse runs inside onSuccess, outside the Result, so an exception thrown while parsing (a
    // JSONException, or an IllegalArgumentException from an enum valueOf) reaches the caller
    // instead of becoming an Error or Failure.
    call().fold(
        onSuccess = { UcfResult.Success(parse(it)) },
        onFailure = { e ->
            val error = e.toServiceError(notFound = { code, message -> AccountError.NotFound(code, message) })
            if (e.isServiceAnswer()) UcfResult.Error(error.toAccountError()) else UcfResult.Failure(error.toAccountError())
        }
    )
}

/**
 * Same steps as accountCall, except that a 404 becomes AlertError.NotFound and the result is
 * converted with toAlertError.
 */
private suspend fun <T> alertCall(
    call: () -> Result<JSONObject>,
    parse: (JSONObject) -> T
): AlertResult<T> = withContext(Dispatchers.IO) {
    call().fold(
        onSuccess = { UcfResult.Success(parse(it)) },
        onFailure = { e ->
            val error = e.toServiceError(notFound = { code, message -> AlertError.NotFound(code, message) })
            if (e.isServiceAnswer()) UcfResult.Error(error.toAlertError()) else UcfResult.Failure(error.toAlertError())
        }
    )
}

/**
 * Only SocialMediaError.Response counts as an answer from the service; Fatal (401 or 403),
 * Transient, NotConfigured and any exception that is not an ApiException count as failed calls.
 */
private fun Throwable.isServiceAnswer(): Boolean =
    (this as? SocialMediaApiClient.ApiException)?.error is SocialMediaError.Response

/** 404 is the item not being found, 409 an account that is already monitored. */
private fun Throwable.toServiceError(notFound: (String, String?) -> ServiceError): ServiceError =
    when (val error = (this as? SocialMediaApiClient.ApiException)?.error) {
        is SocialMediaError.Response -> when (error.statusCode) {
            // A 404 is built by the caller's notFound, so account calls and alert calls each get
            // their own not-found type.
            404 -> notFound("404", error.message)
            // A 409 always becomes AccountError.AlreadyAdded, even when it comes from an alert
            // call.
            409 -> AccountError.AlreadyAdded("409", error.message)
            else -> HttpError.ErrorResponse(error.statusCode.toString(), error.message, error.statusCode)
        }
        is SocialMediaError.Transient -> AvailabilityError.NetworkOffline("OFFLINE", error.message)
        // NotConfigured is an object, so it is matched by equality rather than by type.
        SocialMediaError.NotConfigured -> AvailabilityError.FeatureNotActive("NOT_ACTIVE", error.message)
        is SocialMediaError.Fatal -> CommonError.Unknown("FATAL", error.message)
        // The throwable is not an ApiException, so its own message is used.
        null -> CommonError.Unknown("UNKNOWN", message)
    }

/**
 * A missing array (null) gives an empty list, so an absent key means no items.
 */
private fun JSONArray?.strings(): List<String> =
    if (this == null) emptyList() else (0 until length()).map { getString(it) }

/**
 * A missing array gives an empty list, and an element that is not an object makes getJSONObject
 * throw.
 */
private fun JSONArray?.objects(): List<JSONObject> =
    if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }

/**
 * isNull is true both for a missing key and for a JSON null, so both give null instead of a
 * string.
 */
private fun JSONObject.optStringOrNull(name: String): String? =
    if (isNull(name)) null else optString(name)

/**
 * The value must be an ISO-8601 instant; a value that cannot be parsed gives null rather than an
 * error.
 */
private fun JSONObject.instant(name: String): Instant? =
    optStringOrNull(name)?.let { runCatching { Instant.parse(it) }.getOrNull() }

/**
 * platformOf scans this list in order.
 */
private val PLATFORMS = listOf(
    Platform.Facebook, Platform.Instagram, Platform.Linkedin, Platform.Snapchat,
    Platform.Tiktok, Platform.Twitter, Platform.Youtube
)

/**
 * The match ignores case, so "INSTAGRAM" gives Platform.Instagram; a null or unmatched name gives
 * Unknown.
 */
private fun platformOf(value: String?): Platform =
    PLATFORMS.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Platform.Unknown

/**
 * The arguments are positional, so their order must match the Account constructor. A missing
 * connectedAt becomes Instant.EPOCH and a missing authenticated becomes false.
 */
private fun JSONObject.toAccount(): Account = Account(
    optString("id"),
    instant("tokenExpiration"),
    platformOf(optStringOrNull("platform")),
    optStringOrNull("accountNumber"),
    optStringOrNull("accountUrl"),
    optStringOrNull("userName"),
    optStringOrNull("displayName"),
    optStringOrNull("profilePictureUrl"),
    instant("connectedAt") ?: Instant.EPOCH,
    optBoolean("authenticated")
)

/**
 * A field-by-field copy into the SDK type; only the id is wrapped and the platform converted.
 */
private fun Account.toSdkAccount(): SocialMediaMonitoringAccount = SocialMediaMonitoringAccount(
    id = SocialMediaMonitoringAccountId(id),
    tokenExpiration = tokenExpiration,
    platform = platform.toSdkPlatform(),
    accountNumber = accountNumber,
    accountUrl = accountUrl,
    profilePictureUrl = profilePictureUrl,
    userName = userName,
    displayName = displayName,
    connectedAt = connectedAt,
    authenticated = authenticated
)

/** Alert types by their name in the service's data ("Group.Kind" for the nested ones). */
private val ALERT_TYPES: Map<String, AlertType> = mapOf(
    "AccountInformation" to AlertType.AccountInformation,
    "Email" to AlertType.Email,
    "Location" to AlertType.Location,
    "SearchQuery" to AlertType.SearchQuery,
    "EntityDiscovery.Content" to AlertType.EntityDiscovery.Content,
    "EntityDiscovery.Profile" to AlertType.EntityDiscovery.Profile,
    "Impersonating.Account" to AlertType.Impersonating.Account,
    "Impersonating.Comment" to AlertType.Impersonating.Comment,
    "Impersonating.Post" to AlertType.Impersonating.Post,
    "Incoming.Comment" to AlertType.Incoming.Comment,
    "Incoming.Post" to AlertType.Incoming.Post,
    "Incoming.PrivateMessage" to AlertType.Incoming.PrivateMessage,
    "Outgoing.PrivateMessage" to AlertType.Outgoing.PrivateMessage,
    "Self.Comment" to AlertType.Self.Comment,
    "Self.Post" to AlertType.Self.Post,
)

/** The category is given as {"group": ..., "name": ...}, with the names of the core enums. */
private fun JSONObject?.toCategory(): AlertCategory {
    // A null category object gives empty group and name strings.
    val group = this?.optString("group").orEmpty()
    val name = this?.optString("name").orEmpty()
    // Any group not listed, including an empty one, falls to AccountBehavior. The name must equal
    // an enum constant exactly, or valueOf throws IllegalArgumentException; so a missing category
    // throws on valueOf("").
    return when (group) {
        "FraudScamsAndPiracy" -> AlertCategory.FraudScamsAndPiracy(FraudScamsAndPiracyCategory.valueOf(name))
        "InappropriateUse" -> AlertCategory.InappropriateUse(InappropriateUseCategory.valueOf(name))
        "MaliciousLinksAndFiles" -> AlertCategory.MaliciousLinksAndFiles(MaliciousLinksAndFilesCategory.valueOf(name))
        "PhysicalAndTravelSecurity" -> AlertCategory.PhysicalAndTravelSecurity(PhysicalAndTravelSecurityCategory.valueOf(name))
        else -> AlertCategory.AccountBehavior(AccountBehaviorCategory.valueOf(name))
    }
}

/**
 * An unknown or missing type falls back to AccountInformation, a missing timestamp to
 * Instant.EPOCH, and a missing severity to 0; the platform stays a raw string, unlike in
 * toAccount.
 */
private fun JSONObject.toCoreAlert(): Alert = Alert(
    id = optString("id"),
    type = ALERT_TYPES[optString("type")] ?: AlertType.AccountInformation,
    platform = optString("platform"),
    timestamp = instant("timestamp") ?: Instant.EPOCH,
    severity = optInt("severity"),
    url = optString("url"),
    category = optJSONObject("category").toCategory()
)
