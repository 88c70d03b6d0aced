package com.pelvatix.neon.features

import android.content.Context
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.pelvatix.neon.commands.clientparams.neon.FeatureId

data class LockedFolder(override var featureId: FeatureId = FeatureId.lockedFolderId) : ProtectFeature() {

    sealed class Result<out T> {
        data class Success<out T>(val data: T) : Result<T>()
        data class Error(val reason: String) : Result<Nothing>()
    }

    data class LockedFolderStorageInfo(
        val availableStorage: String?,
        val isUnlimitedStorage: Boolean?
    )

    /**
     * Returns the remaining locked folder storage as a readable string together with the unlimited-storage flag,
     * or an error when the server provided neither value.
     */
    suspend fun getLockedFolderAvailableStorage(): Result<LockedFolderStorageInfo> {
        /**
         * Both values come from the same cached lockedFolderId insight, read twice.
         */
        val availableStorage =
            neonInsights.getInsight(com.pelvatix.neon.commands.clientparams.neon.FeatureId.lockedFolderId, false)?.additionalInfo?.remainingLFSize
        val isUnlimitedStorage =
            neonInsights.getInsight(com.pelvatix.neon.commands.clientparams.neon.FeatureId.lockedFolderId, false)?.additionalInfo?.isLFUnlimited

        // Sizes above 1 TiB show as "2 TB", from 5 GiB as whole GB, from 1 GiB with one decimal place,
        // anything smaller but positive as "<1.0 GB", zero as "0.0 GB" and negative sizes as null.
        val formattedAvailableStorage: String? = availableStorage?.let { sizeInBytes ->
            val sizeInDouble = sizeInBytes.toDouble()
            when {
                // Anything above exactly 1 TiB shows as the fixed label "2 TB", not a computed
                // size.
                sizeInDouble > 1024.0 * 1024.0 * 1024.0 * 1024.0 -> "2 TB"
                // Truncates rather than rounds: 5.9 GiB (6335076761 bytes) shows as "5 GB".
                sizeInDouble >= 1024.0 * 1024.0 * 1024.0 * 5 -> "${(sizeInDouble / 1024 / 1024 / 1024).toInt()} GB"
                // Uses the default locale, so the decimal separator may be a comma on some
                // devices.
                sizeInDouble >= 1024.0 * 1024.0 * 1024.0 -> String.format("%.1f GB", sizeInDouble / 1024 / 1024 / 1024)
                sizeInDouble > 0 -> "<1.0 GB"
                sizeInDouble == 0.0 -> "0.0 GB"
                else -> null
            }
        }

        /**
         * Success needs only one of the two values, so callers may get a null size with a known
         * unlimited flag, or the reverse.
         */
        return if (availableStorage != null || isUnlimitedStorage != null) {
            Result.Success(LockedFolderStorageInfo(formattedAvailableStorage, isUnlimitedStorage))
        } else Result.Error("Failed to pull locked folder data from server")
    }

    fun hasStoragePermission(context: Context): Boolean {
        return PermissionHelperUtil.getInstance(context).isPermissionEnabled(arrayOf("storage"), context)
    }

    override suspend fun isActive(context: Context): Boolean {
        val isLFActive = neonInsights.getInsight(com.pelvatix.neon.commands.clientparams.neon.FeatureId.lockedFolderId, false)?.activated
        // A null insight or a null flag counts as inactive.
        return (isLFActive != null && isLFActive == true)
    }

    override suspend fun isFeatureFunctional(context: Context): Boolean {
        return true
    }
}
