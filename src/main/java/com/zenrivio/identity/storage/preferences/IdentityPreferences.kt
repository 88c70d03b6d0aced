package com.zenrivio.identity.storage.preferences

import android.content.Context
import android.content.SharedPreferences
import com.zenrivio.wsstorage.MSSComponentConfig

/**
 * The identity (dark web monitoring) screens' stored state, one instance per process.
 */
class IdentityPreferences private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val appContext: Context = context.applicationContext

    /** The error code of the last failed breach fetch, or an empty string. */
    fun getFetchBreachErrorCode(): String = prefs.getString(KEY_BREACH_ERROR_CODE, "") ?: ""

    /** Stores the error code of a failed breach fetch (read back by the screens that show the error). */
    fun setFetchBreachErrorCode(code: String) {
        prefs.edit().putString(KEY_BREACH_ERROR_CODE, code).apply()
    }

    /** The number of breaches found for the monitored e-mail address at the last count. */
    fun getBreachCount(): Int = prefs.getInt(KEY_BREACH_COUNT, 0)

    fun setBreachCount(count: Int) {
        prefs.edit().putInt(KEY_BREACH_COUNT, count).apply()
    }

    /** The identity service's activation state (0 when not enrolled). */
    val activationStatus: Int
        get() = prefs.getInt(KEY_ACTIVATION_STATUS, 0)

    /** The activation link of the identity theft protection account, or an empty string. */
    fun getcsidActivationUrl(): String = prefs.getString(KEY_CSID_ACTIVATION_URL, "") ?: ""

    /** The e-mail address the add/edit screens work on, or an empty string. */
    var currentMailAddress: String
        get() = prefs.getString(KEY_CURRENT_MAIL_ADDRESS, "") ?: ""
        set(value) = prefs.edit().putString(KEY_CURRENT_MAIL_ADDRESS, value).apply()

    /** True once the monitored address was changed by the update-email flow. */
    var emailUpdated: Boolean
        get() = prefs.getBoolean(KEY_EMAIL_UPDATED, false)
        set(value) = prefs.edit().putBoolean(KEY_EMAIL_UPDATED, value).apply()

    /** The vault's public id of the last added asset, or null. */
    var vaultPublicId: String?
        get() = prefs.getString(KEY_VAULT_PUBLIC_ID, null)
        set(value) = prefs.edit().putString(KEY_VAULT_PUBLIC_ID, value).apply()

    /** The e-mail addresses the vault monitors, as its answers last told. */
    var vaultEmails: Set<String>
        get() = prefs.getStringSet(KEY_VAULT_EMAILS, emptySet()) ?: emptySet()
        set(value) = prefs.edit().putStringSet(KEY_VAULT_EMAILS, HashSet(value)).apply()

    /** The identity enrollment state the service reported (0 when unknown). */
    fun getEnrollmentState(): Int = prefs.getInt(KEY_ENROLLMENT_STATE, 0)

    /** The e-mail address the user registered with, or null. */
    fun getRegisteredEmail(): String? = prefs.getString(KEY_REGISTERED_EMAIL, null)

    /** The address the edit-email dialog shows when no asset was picked. */
    var editEmail: String?
        get() = prefs.getString(KEY_EDIT_EMAIL, null)
        set(value) = prefs.edit().putString(KEY_EDIT_EMAIL, value).apply()

    /** The monitored address before the last edit, or an empty string. */
    val previousEmail: String
        get() = prefs.getString(KEY_LAST_EDITED_EMAIL, "") ?: ""

    /** The address the last edit changed to. */
    fun setLastEditedEmail(email: String) {
        prefs.edit().putString(KEY_LAST_EDITED_EMAIL, email).apply()
    }

    /** As setOtpFlow. */
    fun setOtpFlowType(flow: String?) = setOtpFlow(flow)

    /** The primary (preferred) monitored e-mail address, or null. */
    val primaryEmailAddress: String?
        get() = prefs.getString(KEY_PRIMARY_EMAIL, null)

    fun savePrimaryEmailAddress(email: String) {
        prefs.edit().putString(KEY_PRIMARY_EMAIL, email).apply()
    }

    fun setPrimaryEmailAddress(email: String?) {
        prefs.edit().putString(KEY_PRIMARY_EMAIL, email).apply()
    }

    /** The signed-in user's own e-mail address (the one registered with), or null. */
    fun getUserEmail(): String? = getRegisteredEmail()

    /** Whether the what's-new screen is still to be shown. */
    fun setShowWhatsNew(show: Boolean) {
        prefs.edit().putBoolean(KEY_SHOW_WHATS_NEW, show).apply()
    }

    /** The text stored for the breach report screen. */
    fun setBreachCountString(value: String) {
        prefs.edit().putString(KEY_BREACH_COUNT_STRING, value).apply()
    }

    /** The e-mail address waiting for its OTP verification, or null. */
    var pendingEmail: String?
        get() = prefs.getString(KEY_PENDING_EMAIL, null)
        set(value) = prefs.edit().putString(KEY_PENDING_EMAIL, value).apply()

    /** What the OTP verification is for (OTPFlow.value), or null. */
    fun getOtpFlow(): String? = prefs.getString(KEY_OTP_FLOW, null)

    fun setOtpFlow(flow: String?) {
        prefs.edit().putString(KEY_OTP_FLOW, flow).apply()
    }

    /** The e-mail address that the OTP verification is for. */
    fun setVerificationEmail(email: String) {
        prefs.edit().putString(KEY_VERIFICATION_EMAIL, email).apply()
    }

    /** The vault's public id of the asset the screens work on. */
    fun setAssetPublicId(publicId: String) {
        prefs.edit().putString(KEY_ASSET_PUBLIC_ID, publicId).apply()
    }

    /** True until the identity overview was shown once after enrollment. */
    var isFirstLaunchPending: Boolean
        get() = prefs.getBoolean(KEY_FIRST_LAUNCH_PENDING, true)
        set(value) = prefs.edit().putBoolean(KEY_FIRST_LAUNCH_PENDING, value).apply()

    /** True until the breach list was shown once. */
    var isBreachListPending: Boolean
        get() = prefs.getBoolean(KEY_BREACH_LIST_PENDING, true)
        set(value) = prefs.edit().putBoolean(KEY_BREACH_LIST_PENDING, value).apply()

    /** The error code of the last failed breach fetch (same as getFetchBreachErrorCode). */
    val breachErrorCode: String
        get() = getFetchBreachErrorCode()

    /** The primary (registered) monitored address, or null. */
    val primaryEmail: String?
        get() = primaryEmailAddress

    /** Marks that the e-mail details screen was shown (false) or is still to be shown (true). */
    fun setEmailDetailsFlag(pending: Boolean) {
        prefs.edit().putBoolean(KEY_EMAIL_DETAILS_PENDING, pending).apply()
    }

    /** True when the e-mail details screen must close on its next resume (its address was removed). */
    fun shouldCloseEmailDetails(): Boolean = prefs.getBoolean(KEY_CLOSE_EMAIL_DETAILS, false)

    fun setCloseEmailDetails(close: Boolean) {
        prefs.edit().putBoolean(KEY_CLOSE_EMAIL_DETAILS, close).apply()
    }

    /** True when the identity what's-new screen is still to be shown (set by setShowWhatsNew). */
    fun shouldShowWhatsNew(): Boolean = prefs.getBoolean(KEY_SHOW_WHATS_NEW, true)

    /** Stores the identity theft protection enrollment status code (IdtpEnrollmentStatus). */
    fun setIdtpStatus(status: Int) {
        prefs.edit().putInt(KEY_IDTP_STATUS, status).apply()
    }

    /** Stores the address the user enrolled with (the registered address). */
    fun setEnrolledEmail(email: String) {
        prefs.edit().putString(KEY_REGISTERED_EMAIL, email).apply()
    }

    /** Stores the primary (registered) monitored address (as setPrimaryEmailAddress). */
    fun setPrimaryEmail(email: String?) = setPrimaryEmailAddress(email)

    /** True while an identity enrollment was started and not finished. */
    fun setEnrollPending(pending: Boolean) {
        prefs.edit().putBoolean(KEY_ENROLL_PENDING, pending).apply()
    }

    /** True once the user enrolled an address for monitoring. */
    fun setEnrolled(enrolled: Boolean) {
        prefs.edit().putBoolean(KEY_ENROLLED, enrolled).apply()
    }

    /** The address a one-time code is sent to (same as setVerificationEmail). */
    fun setOtpEmail(email: String) = setVerificationEmail(email)

    /** The address the user chose to receive the identity alerts at, or null. */
    fun getPreferredEmail(): String? = prefs.getString(KEY_PREFERRED_EMAIL, null)

    fun setPreferredEmail(email: String?) {
        prefs.edit().putString(KEY_PREFERRED_EMAIL, email).apply()
    }

    /** The vault's public id of the primary address's asset (same as vaultPublicId). */
    fun getVaultAssetPublicId(): String? = vaultPublicId

    fun setVaultAssetPublicId(publicId: String?) {
        vaultPublicId = publicId
    }

    /** Stores the address the user entered to enroll (the registered address). */
    fun setEmailAddress(email: String) = setEnrolledEmail(email)

    /** The primary address before the last change, or null. */
    fun getPreviousPrimaryEmailAddress(): String? = prefs.getString(KEY_PREVIOUS_PRIMARY_EMAIL, null)

    fun setPreviousPrimaryEmailAddress(email: String?) {
        prefs.edit().putString(KEY_PREVIOUS_PRIMARY_EMAIL, email).apply()
    }

    /** The vault's public id of the asset the screens work on, or an empty string. */
    fun getAssetId(): String = prefs.getString(KEY_ASSET_PUBLIC_ID, "") ?: ""

    fun setAssetId(publicId: String?) {
        prefs.edit().putString(KEY_ASSET_PUBLIC_ID, publicId).apply()
    }

    /** True when breach alerts are sent by e-mail (the user's last choice). */
    fun isEmailEnabled(): Boolean = prefs.getBoolean(KEY_EMAIL_ENABLED, false)

    fun setEmailEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_EMAIL_ENABLED, enabled).apply()
    }

    /** True when breach alerts are sent as push notifications (the user's last choice). */
    fun isPushEnabled(): Boolean = prefs.getBoolean(KEY_PUSH_ENABLED, false)

    fun setPushEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply()
    }

    /** The vault's public id of the asset being verified (same as getAssetId). */
    fun getCurrentAssetId(): String = getAssetId()

    /** True once the one-time code check of the sensitive-data (PII) flow succeeded. */
    fun setPiiFlowCompleted(completed: Boolean) {
        prefs.edit().putBoolean(KEY_PII_FLOW_COMPLETED, completed).apply()
    }

    /** The monitoring status of the primary address ("Enabled", ...). */
    fun setPrimaryEmailStatus(status: String) {
        prefs.edit().putString(KEY_PRIMARY_EMAIL_STATUS, status).apply()
    }

    /** True while the primary address still waits for its verification. */
    fun setPrimaryEmailVerified(pending: Boolean) {
        prefs.edit().putBoolean(KEY_PRIMARY_EMAIL_VERIFIED, pending).apply()
    }

    /** True when a verified address was added and the lists must be refreshed. */
    fun setAssetUpdatePending(pending: Boolean) {
        prefs.edit().putBoolean(KEY_ASSET_UPDATE_PENDING, pending).apply()
    }

    /** The one-time code flow of the address being verified (the stored OTP flow), or an empty string. */
    val currentFlow: String
        get() = getOtpFlow() ?: ""

    /** True when identity theft protection is part of the current licence. */
    val isSubscribed: Boolean
        get() = MSSComponentConfig.EIDTP.isLicensed(appContext)

    /** The number of active breaches at the last count (same as getBreachCount). */
    val activeBreachCount: Int
        get() = getBreachCount()

    /** The primary address before the last change (same as getPreviousPrimaryEmailAddress). */
    val previousMailAddress: String?
        get() = getPreviousPrimaryEmailAddress()

    companion object {
        private const val KEY_IDTP_STATUS = "idtp_status"
        private const val KEY_PII_FLOW_COMPLETED = "pii_flow_completed"
        private const val KEY_PRIMARY_EMAIL_STATUS = "primary_email_status"
        private const val KEY_PRIMARY_EMAIL_VERIFIED = "primary_email_verified"
        private const val KEY_ASSET_UPDATE_PENDING = "asset_update_pending"
        private const val KEY_EMAIL_ENABLED = "email_enabled"
        private const val KEY_PUSH_ENABLED = "push_enabled"
        private const val KEY_PREVIOUS_PRIMARY_EMAIL = "previous_primary_email"
        private const val KEY_ENROLL_PENDING = "enroll_pending"
        private const val KEY_ENROLLED = "enrolled"
        private const val KEY_PREFERRED_EMAIL = "preferred_email"
        private const val KEY_FIRST_LAUNCH_PENDING = "first_launch_pending"
        private const val KEY_BREACH_LIST_PENDING = "breach_list_pending"
        private const val KEY_EMAIL_DETAILS_PENDING = "email_details_pending"
        private const val KEY_CLOSE_EMAIL_DETAILS = "close_email_details"
        private const val PREFS_NAME = "identity_preferences"
        private const val KEY_ENROLLMENT_STATE = "enrollment_state"
        private const val KEY_REGISTERED_EMAIL = "registered_email"
        private const val KEY_SHOW_WHATS_NEW = "show_whats_new"
        private const val KEY_BREACH_COUNT_STRING = "breach_count_string"
        private const val KEY_PENDING_EMAIL = "pending_email"
        private const val KEY_OTP_FLOW = "otp_flow"
        private const val KEY_EDIT_EMAIL = "edit_email"
        private const val KEY_LAST_EDITED_EMAIL = "last_edited_email"
        private const val KEY_PRIMARY_EMAIL = "primary_email"
        private const val KEY_VERIFICATION_EMAIL = "verification_email"
        private const val KEY_ASSET_PUBLIC_ID = "asset_public_id"
        private const val KEY_CURRENT_MAIL_ADDRESS = "current_mail_address"
        private const val KEY_EMAIL_UPDATED = "email_updated"
        private const val KEY_VAULT_PUBLIC_ID = "vault_public_id"
        private const val KEY_VAULT_EMAILS = "vault_emails"
        private const val KEY_ACTIVATION_STATUS = "activation_status"
        private const val KEY_CSID_ACTIVATION_URL = "csid_activation_url"
        private const val KEY_BREACH_ERROR_CODE = "breach_error_code"
        private const val KEY_BREACH_COUNT = "breach_count"

        @Volatile
        private var instance: IdentityPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): IdentityPreferences =
            instance ?: synchronized(this) {
                instance ?: IdentityPreferences(context).also { instance = it }
            }
    }
}
