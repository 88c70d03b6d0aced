package com.zenrivio.stp.storage

import android.content.Context
import com.google.gson.Gson

/**
 * The SDK's own state (reference ids of device, user and subscription, locale codes, the user
 * access token and the chosen log output) in one encrypted preference store. The storage agent
 * creates it when the framework starts; from then on the companion reads and writes it.
 */
class SdkStateManager(context: Context, encryptor: EncryptedPreferencesSettings.Encryptor) :
    EncryptedPreferencesSettings(context, STORAGE_NAME, encryptor) {

    init {
        instance = this
    }

    /**
     * The user access token, how long it is valid (ms) and when it was stored (ms since epoch).
     */
    data class UserAccessToken(
        val token: String?,
        val expiresIn: Long,
        val storedTime: Long
    )

    companion object {
        private const val STORAGE_NAME = "com.zenrivio.pref_sdk_state_enc"

        private const val DEVICE_REF_ID = "device_ref_id"
        private const val SUB_REF_ID = "sub_ref_id"
        private const val USER_REF_ID = "user_ref_id"
        private const val COUNTRY_CODE = "country_code"
        private const val CULTURE_CODE = "culture_code"
        private const val LOG_OUTPUT = "log_output"
        private const val USER_ACCESS_TOKEN = "user_access_token"
        private const val SPLIT_INITIALIZATION_SUCCESS = "split_initialization_success"
        private const val SB_TREATMENT_VALUE = "sb_treatment_value"

        @Volatile
        private var instance: SdkStateManager? = null

        private fun store(): SdkStateManager =
            instance ?: throw IllegalStateException("SdkStateManager is not initialized")

        private fun getString(key: String): String = instance?.getString(key, "") ?: ""

        private fun setString(key: String, value: String) {
            val transaction = store().transaction()
            transaction.putString(key, value)
            transaction.commit()
        }

        fun isInitialized(): Boolean = instance != null

        fun getDeviceRefId(): String = getString(DEVICE_REF_ID)

        fun setDeviceRefId(value: String) = setString(DEVICE_REF_ID, value)

        fun getSubRefId(): String = getString(SUB_REF_ID)

        fun setSubRefId(value: String) = setString(SUB_REF_ID, value)

        fun getUserRefId(): String = getString(USER_REF_ID)

        fun setUserRefId(value: String) = setString(USER_REF_ID, value)

        fun getCountryCode(): String = getString(COUNTRY_CODE)

        fun setCountryCode(value: String) = setString(COUNTRY_CODE, value)

        fun getCultureCode(): String = getString(CULTURE_CODE)

        fun setCultureCode(value: String) = setString(CULTURE_CODE, value)

        /** Whether the split (experiment) client started; the VPN picks its DNS host by this and the treatment. */
        var splitInitializationSuccess: Boolean
            get() = getString(SPLIT_INITIALIZATION_SUCCESS).toBoolean()
            set(value) = setString(SPLIT_INITIALIZATION_SUCCESS, value.toString())

        /** The safe-browsing treatment of the split client. */
        var sbTreatmentValue: Boolean
            get() = getString(SB_TREATMENT_VALUE).toBoolean()
            set(value) = setString(SB_TREATMENT_VALUE, value.toString())

        fun getLogOutput(): String = getString(LOG_OUTPUT)

        fun setLogOutput(value: String) = setString(LOG_OUTPUT, value)

        fun getUserAccessTokenObj(): UserAccessToken? {
            val json = getString(USER_ACCESS_TOKEN)
            if (json.isEmpty()) {
                return null
            }
            return try {
                Gson().fromJson(json, UserAccessToken::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Stores the token; null removes it.
         */
        fun setUserAccessTokenObj(token: UserAccessToken?) {
            val transaction = store().transaction()
            if (token == null) {
                transaction.remove(USER_ACCESS_TOKEN)
            } else {
                transaction.putString(USER_ACCESS_TOKEN, Gson().toJson(token))
            }
            transaction.commit()
        }

        /**
         * Forgets all SDK state, e.g. when the framework is reset.
         */
        fun clearAll() {
            instance?.reset()
        }
    }
}
