/*
 * Reads settings left by an earlier install from two private preference files and a database, and
 * can wipe them once they are migrated. Construction opens both files and then resolves encKey,
 * which is taken from the secure key store or derived from the device id. Policy reads from
 * QuaveVexAppConfig decrypt stored values with encKey when it is non-empty, and they return the
 * caller's default for a missing key or a failed decryption. Database reads open and close a
 * DBAdapter on each call, and clear() empties both files, drops the stored key and deletes the
 * database.
 */
package com.android.mcafee.upgrade.provider

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.android.fw.config.mms.ConfigMms
import com.android.mcafee.upgrade.database.ConfigValue
import com.android.mcafee.upgrade.database.DBAdapter
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.encryption.AESEncryption
import com.zenrivio.android.security.store.MMSSecureKeyStore
import javax.inject.Inject

/**
 * Provide the required interfaces to read the values from the existing shared preference file.
 */
open class LegacyDataProviderImpl @Inject constructor(
    val application: Application,
    val mmsSecureKeyStore: MMSSecureKeyStore
) :
    LegacyDataProvider {

    /**
     * This is set only from outside, such as by tests. While it is null, each database call builds
     * a new adapter keyed with encKey.
     */
    @VisibleForTesting
    var dbAdapter: DBAdapter? = null

    @VisibleForTesting
    var quaveVexAapConfig: SharedPreferences? = null

    @VisibleForTesting
    var analyticsAapConfig: SharedPreferences? = null

    /**
     * Null or empty when neither a stored key nor a device id exists. Decryption needs it to be
     * non-empty, but clear() runs whenever it is non-null.
     */
    @VisibleForTesting
    var encKey: String? = null

    /**
     * The order matters: the key is derived from the device id, which is read from
     * quaveVexAapConfig, so the preferences must be open first.
     */
    init {
        quaveVexAapConfig = openPreferences("QuaveVexAppConfig")
        analyticsAapConfig = openPreferences("Analytics")
        encKey = getMMSSecureKey()
    }

    override fun isUpgradeRequired(): Boolean {
        // A missing flag defaults to "false", so only a stored value that decrypts to "true", in
        // any letter case, reports an upgrade.
        val eulaUpgrade = getStringPolicy("isEULAAccepted", "false")
        McLog.d("LegacyDataProvider", "isUpgradeRequired : isEulaAccepted : $eulaUpgrade")
        return (eulaUpgrade != null
                && eulaUpgrade.isNotEmpty()
                && eulaUpgrade.equals("true", true))
    }

    override fun getHardwareId(): String? {
        return readDeviceId()
    }

    override fun getBrandingId(): String? {
        // Read as plain text, without the decryption applied to QuaveVexAppConfig values, and
        // gives "" when the key is absent.
        return analyticsAapConfig?.getString("bid", "")
    }

    override fun getQuaveVexStringData(key: String, defValue: String): String? {
        return getStringPolicy(key, defValue)
    }

    override fun getQuaveVexBooleanData(key: String, defValue: Boolean): Boolean {
        return getBooleanPolicy(key, defValue)
    }

    /**
     * Synchronized so that one call at a time opens, reads and closes the database. Any failure is
     * logged and yields null, and close runs in every case.
     */
    @Synchronized
    override fun getDBStringData(key: String): ConfigValue? {
        var config: ConfigValue? = null
        val dbAdapter = getOrCreateDbAdapter()
        try {
            dbAdapter.open()
            config = dbAdapter.getConfig(key)
        } catch (e: Exception) {
            e.printStackTrace()
            McLog.e("LegacyDataProvider", "getDBStringData : licenceType Migration failed : $e")
        } finally {
            dbAdapter.close()
        }
        McLog.d("LegacyDataProvider", "getDBStringData : config : $config")
        return config
    }

    override fun clear() {
        // With a null encKey nothing is wiped and the legacy data stays in place.
        val clearingRequired = encKey != null
        McLog.d("LegacyDataProvider", "clear : encKey is available : $clearingRequired")
        if (clearingRequired) {
            quaveVexAapConfig?.let {
                val editor = it.edit()
                if (null != editor) {
                    editor.clear()
                   editor.apply()
                }
            }

            analyticsAapConfig?.let {
                val editor = it.edit()
                if (null != editor) {
                    editor.clear()
                   editor.apply()
                }
            }
            mmsSecureKeyStore?.remove("sm_enc_key")
            val dbAdapter: DBAdapter = getOrCreateDbAdapter()
            dbAdapter.deleteDataBase()
        }
    }

    /**
     * Generate the key using IMEI
     * <p>
     *
     * @param strBaseKey base key material
     * @param deviceId required to create the key
     * @return String key to open the database
     */
    @VisibleForTesting
    fun getKeyUsingIMEI(strBaseKey: String?, deviceId: String): String {
        // Each character is the base char code plus the device id char at the same index (wrapping
        // round the id), taken mod 16 and written as uppercase hex, so the key has the same length
        // as the base. For example, base "AB" with id "1" gives 65+49=114, which is 2, and
        // 66+49=115, which is 3, so the key is "23". A null base gives "", and an empty id throws
        // on index % 0.
        var key = ""
        if (null != strBaseKey) {
            val tempBuffer = StringBuffer(strBaseKey.length)
            strBaseKey.toCharArray()
                .forEachIndexed { index, ch -> tempBuffer.append(hexDigit((ch.code + deviceId[index % deviceId.length].code) % 16)) }
            key = tempBuffer.toString()
        }
        return key
    }

    open fun getStringPolicy(key: String, defVal: String?): String? {
        // A key that is absent from the file returns defVal before any decryption is tried.
        if (quaveVexAapConfig != null && !quaveVexAapConfig!!.contains(key)) {
            return defVal
        }
        var retVal: String? = quaveVexAapConfig?.getString(key, defVal)

        // With a non-empty encKey, every stored value is decoded and decrypted through
        // AESEncryption, and a failed decryption returns defVal rather than the raw value.
        if (encKey != null && encKey!!.length > 0 && key.length > 0) {
            retVal = try {
                AESEncryption.CBCBase64DecodeAndDecryptString(retVal, encKey)
            } catch (e: Exception) {
                McLog.e("LegacyDataProvider", "getStringPolicy : Error in decrypting $key with value $retVal", e)
                return defVal
            }
        }
        return retVal
    }

    private fun getBooleanPolicy(key: String, defVal: Boolean): Boolean {
        if (quaveVexAapConfig != null && !quaveVexAapConfig!!.contains(key)) {
            McLog.d("LegacyDataProvider", "not contains key")
            return defVal
        }
        var retVal: String? = quaveVexAapConfig?.getString(key, null)
        if (encKey != null && encKey!!.isNotEmpty() && key.isNotEmpty()) {
            retVal = try {
                AESEncryption.CBCBase64DecodeAndDecryptString(retVal, encKey)
            } catch (e: Exception) {
                McLog.e("LegacyDataProvider", "getBooleanPolicy : Error in decrypting $key with value $retVal", e)
                return defVal
            }
        }
        // Any decrypted text other than "true", in any letter case, reads as false. defVal applies
        // only when the value is null.
        return if (retVal != null) retVal.equals("true", ignoreCase = true) else defVal
    }

    /**
     * PTImei is used only when PTDeviceIdForEncKey is empty. The result is "" if both are empty,
     * and null only if the preference file is null.
     */
    private fun readDeviceId(): String? {
        var deviceId =
            quaveVexAapConfig?.getString("PTDeviceIdForEncKey", "")
        if (deviceId == null || deviceId.isEmpty()) {
            val imei =
                quaveVexAapConfig?.getString("PTImei", "")
            if (imei != null && imei.isNotEmpty()) {
                deviceId = imei
            }
        }
        return deviceId
    }

    /**
     * Inputs from getKeyUsingIMEI are already in the range 0..15, so the else branch is not
     * reached from there.
     */
    private fun hexDigit(digit: Int): Char {
        return when (digit) {
            0 -> '0'
            1 -> '1'
            2 -> '2'
            3 -> '3'
            4 -> '4'
            5 -> '5'
            6 -> '6'
            7 -> '7'
            8 -> '8'
            9 -> '9'
            10 -> 'A'
            11 -> 'B'
            12 -> 'C'
            13 -> 'D'
            14 -> 'E'
            15 -> 'F'
            else -> '0'
        }
    }

    private fun getMMSSecureKey(): String? {
        // A non-empty stored key wins. Otherwise a key is derived from the device id and the
        // ConfigMms key material, and with no device id the stored null or empty value is returned
        // as it is.
        var key: String? = mmsSecureKeyStore?.get("sm_enc_key")
        if (key == null || key.length == 0) {
            val deviceId = readDeviceId()
            McLog.d("LegacyDataProvider", "getMMSEncKey :  called deviceId:$deviceId")
            if (deviceId != null && deviceId.length != 0) {
                key = getKeyUsingIMEI(
                    ConfigMms.getInstance(application).getStateManagerKeyMaterial(),
                    deviceId
                )
            }
        }
        return key
    }

    private fun openPreferences(name: String): SharedPreferences {
        return application.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private fun getOrCreateDbAdapter(): DBAdapter {
        return if (null != dbAdapter) {
            dbAdapter!!
        } else {
            DBAdapter(application, encKey)
        }
    }

    companion object {}
}
