/*
 * Carries out feature-flag operations as tasks queued on one ordered executor under a shared tag.
 * Each task reads the mode from the configs provider when it runs, and only logs if the mode is 0.
 * Additions are validated and trimmed before they are inserted, and the store is then cut down to
 * the configured limit. Writes return at once. getFeatureFlags blocks the caller until its result
 * is ready.
 */
package com.instabug.library.featuresflags.managers

import com.instabug.library.featuresflags.caching.FeatureFlagsCache
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
import com.instabug.library.featuresflags.model.IBGFeatureFlag
import com.instabug.library.util.extenstions.logMessage
import com.instabug.library.util.threading.OrderedExecutorService

internal class FeatureFlagsManagerImpl(
    private val configsProvider: FeatureFlagsConfigsProvider,
    private val featuresFlagDBManager: FeatureFlagsCache,
    private val executor: OrderedExecutorService
) : FeatureFlagsManager {
    override fun addFeatureFlags(vararg ibgFeatureFlags: IBGFeatureFlag) {
        executor.execute(FF_EXECUTOR_TAG) Runnable@{
            val enable = configsProvider.mode
            // The mode is read when the task runs, not when the method is called, so a mode change
            // queued earlier takes effect.
            if (enable == 0) {
                "Feature flags mode is disabled from BE".logMessage()
                return@Runnable
            }

            val list = mutableListOf<IBGFeatureFlag>()

            // toSet drops only exact duplicates; flags that differ only by surrounding whitespace
            // both reach the insert.
            ibgFeatureFlags.toSet().forEach {
                // Lengths are measured after trimming, and a null value counts as 0. For example,
                // a 72-character key with one leading and one trailing space trims to 70 and is
                // accepted.
                if (it.key.trim().length > MAX_ENTITY_LENGTH || (it.value?.trim()?.length
                        ?: 0) > MAX_ENTITY_LENGTH
                ) {
                    "Feature Flag %1s wasn’t added. Max allowed key/value characters limit is 70 characters.".format(
                            it.key
                        ).logMessage()
                    return@forEach
                }

                // A key of only spaces passes the length check and is rejected here.
                if (it.key.trim().isEmpty()) {
                    "Feature Flag with empty key wasn’t added.".logMessage()
                    return@forEach
                }

                val ibgFeatureFlag = it.copy(
                    key = it.key.trim(),
                    value = it.value?.trim()
                )

                list.add(
                    ibgFeatureFlag
                )
            }

            // If no flag is valid, the task ends without touching the database.
            if (list.isEmpty()) {
                return@Runnable
            }

            featuresFlagDBManager.insert(*list.toTypedArray())
            // Trimming after every insert keeps the stored count within storeLimit, for example
            // 200 when the response set no limit.
            featuresFlagDBManager.trimToLimit(configsProvider.storeLimit)
        }
    }

    override fun trimFeatureFlags() {
        executor.execute(FF_EXECUTOR_TAG) Runnable@{
            val enable = configsProvider.mode
            if (enable == 0) {
                "Feature flags mode is disabled from BE".logMessage()
                return@Runnable
            }
            featuresFlagDBManager.trimToLimit(configsProvider.storeLimit)
        }
    }

    override fun addFeatureKeys(vararg featuresFlags: String) {
        executor.execute(FF_EXECUTOR_TAG) Runnable@{
            val enable = configsProvider.mode
            if (enable == 0) {
                "Feature flags mode is disabled from BE".logMessage()
                return@Runnable
            }
            // Each argument is trimmed, and stored flags with matching keys are deleted.
            val keysTrimmed = featuresFlags.map {
                it.trim()
            }
            featuresFlagDBManager.deleteByKeys(keysTrimmed)
        }
    }

    override fun clearFeatureFlags() {
        executor.execute(FF_EXECUTOR_TAG) Runnable@{
            val enable = configsProvider.mode
            if (enable == 0) {
                "Feature flags mode is disabled from BE".logMessage()
                return@Runnable
            }
            featuresFlagDBManager.deleteAll()
        }
    }

    override fun getFeatureFlags(page: Float): List<IBGFeatureFlag>? {
        // get() blocks the calling thread until the task completes. The result is null when the
        // mode is 0.
        return executor.submit(FF_EXECUTOR_TAG) Callable@{
            val enable = configsProvider.mode
            if (enable == 0) {
                "Feature flags mode is disabled from BE".logMessage()
                return@Callable null
            }
            featuresFlagDBManager.getFeatureFlags(page)
        }.get()
    }

    companion object {
        private const val FF_EXECUTOR_TAG = "ff_executor"
        /**
         * The limit applies to the trimmed key and to the trimmed value separately.
         */
        private const val MAX_ENTITY_LENGTH = 70
    }
}
