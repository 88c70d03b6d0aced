package com.minonia.mobilecomponents.android.privatefolder.sdk.service.usage

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.Converter
import com.minonia.android.util.UnitValuePair
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.UsageModel
import javax.inject.Inject

/**
 * Private folder usage service
 */
class PrivateFolderUsageService @Inject constructor(
    private val privateVaultDatabase: PrivateVaultDatabase,
    private val usageManager: UsageManager,
    private val converter: Converter
) {
    /**
     * Cached by getAccountUsage; stays null until that call succeeds, so the plan name is empty
     * before it.
     */
    internal var accountUsage: Usage? = null

    /**
     * Get user's account usage
     *
     * @return account usage
     */
    @Throws(ModelException::class)
    fun getAccountUsage(): UsageModel {
        // Arguments false and 0 are passed as they stand; a ModelException propagates and leaves
        // the previous cached usage in place.
        val usage = usageManager.refreshUsage(false, 0)
        accountUsage = usage
        return UsageModel(
            totalAllowed = usage.totalAllowed,
            used = usage.used,
            personalUsage = usage.personalUsage
        )
    }

    /**
     * Get's
     * 1 the current plan from @property accountUsage
     * 2 The max space allowed based in the plan
     * @return current Plan as String
     */
    fun getCurrentPlanName(): String {
        // The plan name is the formatted total allowance, e.g. the truncated size pair rendered by
        // its toString.
        val usage = accountUsage?.let { getUnitValuePair(it.totalAllowed).toString() }

        // Empty string when no usage has been fetched yet.
        return usage.orEmpty()
    }

    /**
     * Get's space taken for Private space
     * @return private usage as Long
     */
    fun getPrivateFolderUsage(): Long = privateVaultDatabase.privateRepository?.totalUsage ?: 0

    /**
     * Make a pair of value and unit value with a format
     * @param size long value of size that needs to be truncated
     *
     * @return UnitValuePair with truncated value and unit value
     */
    internal fun getUnitValuePair(size: Long): UnitValuePair {
        val pair = converter.truncateSize(size)
        // Set after truncation so the returned pair may show decimals whatever the converter
        // chose.
        pair.setShouldForceNoDecimals(false)
        return pair
    }
}
