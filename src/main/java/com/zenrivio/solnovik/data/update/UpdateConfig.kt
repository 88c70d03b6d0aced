package com.zenrivio.solnovik.data.update

import android.content.Context

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.store.CoreDataStorage
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.internal.base.utils.FileUtils
import com.zenrivio.solnovik.rulevalidator.Rules
import com.zenrivio.solnovik.utils.FileUtil

import java.io.File
import java.io.InputStream

data class UpdateConfig(
    val ttl: Long,
    val default: Fallback,
    val configs: ArrayList<Config>
) {

    private val TAG = "UpdateConfig"
    /**
     * writes the given stream to update.json in the app's files dir, returns whether the write succeeded
     */
    fun persistUpdateConfig(context: Context, inputStream: InputStream): Boolean {
        // The write counts as successful only when writeContentsToDisk returns non-null.
        return FileUtil.writeContentsToDisk(
            context.filesDir.path,
            inputStream,
            "update.json"
        ) != null
    }

    companion object {
        fun removePersistedRecord(context: Context): Boolean {
            // Must name the same update.json under filesDir that persistUpdateConfig writes.
            return FileUtil.deleteFile(context.filesDir.path + File.separator + "update.json")
        }

        /**
         * Only checks that update.json exists and expiry is positive; it does not compare expiry
         * with the current time.
         */
        fun updateConfigExistNotExpired(context: Context, expiry: Long): Boolean {
            val file = File(context.filesDir.path, "update.json")
            return FileUtils.isFileExist(
                context,
                file
            ) && expiry > 0
        }
    }

    /**
     * returns appropriate config object for given json_version, null if no config is applicable
     */
    fun getConfigForVersion(version: String): Config? {
        configs.forEach {
            // A config matches only when Rules.evaluate returns the same version string; the first
            // match in list order wins.
            if(version == Rules.evaluate(version, it.json_version)){
                return it
            }
        }
        return null
    }

    /**
     * returns the time left until the stored update config expiry, relative to the current system time
     */
    fun willExpireIn(): Long {
        val systemTime = System.currentTimeMillis()
        val storage =
            CoreDataStorage(AnalyticsContext.getInstance().context)
        val expiry = storage.updateConfigExpiry
        AnalyticsLogging.d(TAG, "Will expire in : ($expiry - $systemTime)")
        // Negative when the stored expiry is already past, e.g. expiry 1000 and now 1500 gives
        // -500.
        return expiry - systemTime
    }
}
