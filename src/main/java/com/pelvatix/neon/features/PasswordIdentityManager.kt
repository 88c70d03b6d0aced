/*
 * Reports the state of a password-vault identity feature through `unifiedIdentitySecureImpl` and
 * `neonInsights`. It covers whether the vault is unlocked, whether the feature can work, whether
 * it counts as active, and the last update date. It also gives breach and monitored-account
 * counts, taken either from SDK flows or from the insight record. `isFeatureFunctional` sets the
 * shared `_attemptedToLoad` flag after its first attempt, whether that attempt succeeds or fails.
 * Later calls can then return false at once when the vault feature is not licensed.
 */
package com.pelvatix.neon.features

import android.content.Context
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import com.pelvatix.neon.commands.clientparams.neon.FeatureId
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.TelteNoSDKHelper
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.uafids.sdk.FeatureStatus
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.model.UAFVaultState
import java.time.ZonedDateTime
import java.util.Calendar
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout
import timber.log.Timber

data class PasswordIdentityManager (override var featureId: FeatureId = FeatureId.pimId) : ProtectFeature() {

    /**
     * Collects the whole vault-state flow, so it returns only once that flow completes. The answer
     * follows the last Success value seen, and non-success results leave the previous answer
     * unchanged.
     */
    suspend fun isAuthenticated(context: Context): Boolean {
        var isAuthenticated = false
        unifiedIdentitySecureImpl.getVaultState(context).collect { result ->
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    isAuthenticated = result.data == UAFVaultState.Unlocked
                }
                else -> {

                }
            }
        }
        return isAuthenticated
    }

    fun hasPhonePermission(context: Context): Boolean {
        return true
    }

    override suspend fun isFeatureFunctional(context: Context): Boolean {
        try {
            // This short-circuit applies only after an earlier attempt has finished, so the first
            // call still waits for activation even if the feature is unlicensed.
            if (_attemptedToLoad && unifiedIdentitySecureImpl.vaultFeatureStatus.value == FeatureStatus.NOT_LICENSED) {
                return false
            }

            val activity = context as? NeonMainActivity
            if (activity != null) {
                val connectionStatusHelper = activity.networkConnectionStatusHelper
                // Being offline counts against the feature only while the vault feature is not yet
                // ACTIVE. A context that is not a `NeonMainActivity` skips this check entirely.
                if (connectionStatusHelper != null && !connectionStatusHelper.isNetworkAvailable()
                    && unifiedIdentitySecureImpl.vaultFeatureStatus.value != FeatureStatus.ACTIVE) {
                    return false
                }
            }

            // Wait until the SDK is activated and the vault feature becomes active
            withTimeout(15000) {
                // Each `takeWhile`/`collect` pair suspends until the flow emits the target value.
                // Both waits share a single 15000 ms budget, and a timeout exception lands in the
                // catch below.
                unifiedIdentitySecureImpl.isActivated
                    .takeWhile { !it }
                    .collect { }

                unifiedIdentitySecureImpl.vaultFeatureStatus
                    .takeWhile { it != FeatureStatus.ACTIVE }
                    .collect { }
            }
            _attemptedToLoad = true
            return true
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            Timber.tag(TAG).d("pim not initialized after timeout")
            error(LoggerCode.VAULT_FEATURE_FAILURE.toString(), "SDK timeout, SDK - ${unifiedIdentitySecureImpl.licenseStatus.value.name}, PWM - ${unifiedIdentitySecureImpl.vaultFeatureStatus.value.name}")
            // Recording the attempt on failure too lets the not-licensed short-circuit work on
            // later calls.
            _attemptedToLoad = true
            return false
        }
    }
    override suspend fun isActive(context: Context): Boolean {
        // An insight marked activated takes precedence over the local vault check.
        val insight = neonInsights.getInsight(FeatureId.pimId, false)

        if(insight?.activated == true) {
            return true
        }

        val isVaultDisabled: Boolean =
            TelteNoSDKHelper.getInstance().doesVaultExist(context)

        // `isVaultDisabled` holds the result of `doesVaultExist`, so a vault that exists makes the
        // feature active.
        return isVaultDisabled && hasPhonePermission(context)
    }

    suspend fun getLastUpdateDate(): String {
        val insight = try {
            neonInsights.getInsight(FeatureId.pimId)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            return "Unknown"
        }
        return try {
            // A missing insight or date throws on purpose so that it reaches the same "Unknown"
            // fallback as a failed parse.
            insight?.date?.let { getDateForFmt(it, "MM/dd/yyyy") } ?: throw NullPointerException("date")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            return "Unknown"
        }
    }

    /**
     * The pattern matches the trailing `Z` as literal text, not as a zone. The parsed time is then
     * shifted by the device's current offset; for example, an offset of 3600 s adds 3,600,000 ms.
     * Any failure returns the input string unchanged.
     */
    private fun getDateForFmt(date: String, fmt: String): String {
        val inputFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        try {
            val offset = ZonedDateTime.now().offset.totalSeconds
            val calendar: Calendar = Calendar.getInstance()
            calendar.time =
                inputFormat.parse(date)
            calendar.timeInMillis = calendar.timeInMillis + offset * 1000
            return SimpleDateFormat(fmt).format(calendar.time)
        } catch (e: Exception) {
            e.printStackTrace()
            return date
        }
    }

    /**
     * With `local` set, this sums `totalBreach` from personal infos and account logins, counting
     * null as 0. Otherwise it uses the insight's `numAlerts`, and a missing value or an error
     * falls back to the local sum.
     */
    suspend fun getBreachCount(context: Context, local: Boolean = true): Int {
        if(local) {
            var allBreaches = 0
            unifiedIdentitySecureImpl.getPersonalInfos(context).collect { result ->
                when (result) {
                    is UnifiedIdentitySecureResult.Success -> {
                        allBreaches += result.data.totalBreach ?: 0
                    }

                    else -> {

                    }
                }
            }
            unifiedIdentitySecureImpl.getAccountLogins(context).collect { result ->
                when (result) {
                    is UnifiedIdentitySecureResult.Success -> {
                        allBreaches += result.data.totalBreach ?: 0
                    }

                    else -> {

                    }
                }
            }
            return allBreaches
        } else {
            return try {
                val insight = neonInsights.getInsight(FeatureId.pimId)
                insight?.numAlerts ?: throw NullPointerException("numAlerts")
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                getBreachCount(context, true)
            }
        }
    }

    suspend fun getMonitoredCount(context: Context, local: Boolean = true): Int {
        if(local) {
            var personalInfos = 0
            unifiedIdentitySecureImpl.getPersonalInfos(context).collect { result ->
                when (result) {
                    is UnifiedIdentitySecureResult.Success -> {
                        // Success results from both flows add into this one running total, so the
                        // result covers personal infos plus account logins.
                        personalInfos += result.data.accountsCount
                    }

                    else -> {

                    }
                }
            }
            unifiedIdentitySecureImpl.getAccountLogins(context).collect { result ->
                when (result) {
                    is UnifiedIdentitySecureResult.Success -> {
                        personalInfos += result.data.accountsCount
                    }

                    else -> {

                    }
                }
            }
            return personalInfos
        } else {
            return try {
                val insight = neonInsights.getInsight(FeatureId.pimId)
                // A missing `numStats` throws so that the catch below recomputes the count
                // locally.
                insight?.numStats ?: throw NullPointerException("numStats")
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                getMonitoredCount(context, true)
            }
        }
    }

    /**
     * Shared between calls to `isFeatureFunctional`. It stays false until the first wait either
     * completes or fails.
     */
    var _attemptedToLoad = false
}
