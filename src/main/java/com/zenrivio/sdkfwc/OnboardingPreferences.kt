/*
 * Stores onboarding state in one named encrypted preference store. Every companion accessor looks
 * the store up by STORAGE_NAME through StorageManagerDelegate, casts it to SettingsStorage and
 * reads or writes a single key. Lists and maps are kept as Gson JSON strings, and a missing or
 * empty entry reads back as an empty collection. Each setter commits its own transaction, so
 * several setters called in a row are separate commits rather than one atomic update.
 */
package com.zenrivio.sdkfwc

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivio.onboarding.services.PartnerData
import com.zenrivio.onboarding.util.DWMAssetRestrictions
import com.zenrivio.stp.storage.EncryptedPreferencesSettings
import com.zenrivio.stp.storage.SettingsStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

class OnboardingPreferences : EncryptedPreferencesSettings {

    companion object {
        /**
         * The constructor's super call and getStorage both use this name, so they address the same
         * store, and renaming it leaves earlier data unreachable.
         */
        private val STORAGE_NAME = "com.zenrivio.pref_onboarding_enc"

        private val RE_VISIT_ONBOARD = "re_visit_onboard"
        private val DEVICE_SUB_MAPPED = "device_sub_mapped"
        private val FEATURE_LIST = "feature_list"
        private val LICENSE_FEATURE_LIST = "license_feature_list"
        private val CURRENT_LICENSE = "current_license"
        private val DWM_ASSET_LIMIT = "dwm_asset_limit"
        private val LAST_DEVICE_SYNC_TIME = "last_device_sync_time"
        private val DEVICE_SYNC_INTERVAL = "device_sync_interval"
        private val PARTNER_DATA = "partner_data"
        private var mContext: Context? = null


        /**
         * The cast throws ClassCastException if the delegate's store for this name is not a
         * SettingsStorage.
         */
        private fun getString(context:Context, key: String, defValue: String?): String? {
            return (getStorage(context) as SettingsStorage).getString(key, defValue)
        }

        private fun getBoolean(context:Context, key: String, defValue: Boolean): Boolean {
            return (getStorage(context) as SettingsStorage).getBoolean(key, defValue)
        }

        /**
         * Opens a transaction for a single key and commits it at once.
         */
        private fun setString(context: Context,key: String, value: String) {
            val transact = (getStorage(context) as SettingsStorage).transaction()
            transact.putString(key, value)
            transact.commit()
        }

        private fun setBoolean(context: Context,key: String, value: Boolean) {
            val transact = (getStorage(context) as SettingsStorage).transaction()
            transact.putBoolean(key, value)
            transact.commit()
        }

        /**
         * Returns the settings storage.
         *
         * @return the preference as [Storage] instance
         */
        fun getStorage(context: Context?): Storage {
            // Throws NullPointerException on a null context and builds a new delegate on every
            // call.
            return StorageManagerDelegate(context!!).getStorage(STORAGE_NAME)
        }

        fun getLastDeviceSyncTime(context: Context): String? {
            return getString(context, LAST_DEVICE_SYNC_TIME,"")
        }

        fun setLastDeviceSyncTime(context: Context, value: String) {
            setString(context, LAST_DEVICE_SYNC_TIME, value)
        }

        fun getCurrentLicense(context: Context): String? {
            return getString(context, CURRENT_LICENSE, "")
        }

        fun setCurrentLicense(context: Context, value: String) {
            setString(context, CURRENT_LICENSE, value)
        }

        fun getDeviceSyncIntervalInMinutes(context:Context): String? {
            // When nothing is stored, the interval is 4320 minutes, which is 72 hours or three
            // days; callers get a string and must parse it.
            return getString(context, DEVICE_SYNC_INTERVAL, "4320")
        }

        fun setDeviceSyncIntervalInMinutes(context: Context, value: String) {
            setString(context, DEVICE_SYNC_INTERVAL, value)
        }

        fun getFeatureList(context: Context): ArrayList<String> {
            val res = getString(context, FEATURE_LIST, "")

            // A missing key reads back as "", so an empty list is returned here instead of asking
            // Gson to parse an empty string, which would give null for a non-null type.
            return if(res.isNullOrEmpty()) {
                ArrayList<String>()
            } else {
                // The anonymous TypeToken keeps the element type, so stored ["a","b"] decodes to
                // an ArrayList of two strings.
                val list: ArrayList<String> = Gson().fromJson(res, object: TypeToken<ArrayList<String>>(){}.type)
                list
            }
        }

        fun setFeatureList(context: Context, value: List<String>) {
            setString(context, FEATURE_LIST, Gson().toJson(value))
        }

        fun isDeviceSubMapped(context: Context): Boolean {
            return getBoolean(context, DEVICE_SUB_MAPPED, false)
        }

        fun setDeviceSubMapped(context: Context, value: Boolean) {
            setBoolean(context, DEVICE_SUB_MAPPED, value)
        }

        fun isRevisitOnboard(context: Context): Boolean {
            return getBoolean(context, RE_VISIT_ONBOARD, false)
        }

        fun setRevisitOnboard(context: Context, value: Boolean) {
            setBoolean(context, RE_VISIT_ONBOARD, value)
        }

        fun resetStorage(context: Context) {
            // Clears every key in this store, including features, license, limits and partner
            // data.
            getStorage(context).reset()
        }

        fun getDwmAssetLimitMap(context:Context): HashMap<String,DWMAssetRestrictions> {
            val gson = Gson()
            val res = getString(context, DWM_ASSET_LIMIT, "")
            return if(res.isNullOrEmpty()) {
                HashMap<String,DWMAssetRestrictions>()
            } else {
                // Map values are declared nullable, so a JSON null value decodes to a null entry.
                val sType = object : TypeToken<HashMap<String, DWMAssetRestrictions?>?>() {}.type
                gson.fromJson<HashMap<String,DWMAssetRestrictions>>(res,sType)
            }
        }

        fun setDwmAssetLimitMap(context:Context, assetLimitMap: Map<String, DWMAssetRestrictions>) {
            setString(context, DWM_ASSET_LIMIT, Gson().toJson(assetLimitMap))
        }

        fun storePartnerData(context:Context,partnerData: List<PartnerData>) {
            // Insertion order is kept, and a repeated key overwrites the earlier value, so items
            // (a,1) then (a,2) are stored as {"a":"2"}.
            val map: LinkedHashMap<String, String> = LinkedHashMap<String, String>()

            for(item in partnerData) {
                map[item.key] = item.value
            }
            setString(context, PARTNER_DATA, Gson().toJson(map))
        }

        fun getPartnerData(context:Context): Map<String,String> {
            val res = getString(context,PARTNER_DATA, "")
            return if(res.isNullOrEmpty()) {
                LinkedHashMap<String,String>()
            } else {
                // Decodes into a HashMap, so the insertion order written by storePartnerData is
                // not carried back, unlike the empty LinkedHashMap case.
                Gson().fromJson(res, object: TypeToken<HashMap<String,String>>(){}.type)
            }
        }
    }

    /**
     * Throws NullPointerException if encryptor is null, because the superclass requires a non-null
     * one.
     */
    constructor(context: Context, encryptor: EncryptedPreferencesSettings.Encryptor?) : super(context, STORAGE_NAME, encryptor!!) {
        // Keeps the application context rather than the caller's context.
        mContext = context.applicationContext
    }
}
