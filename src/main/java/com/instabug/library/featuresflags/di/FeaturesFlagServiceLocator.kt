/*
 * Lazily builds the feature-flag collaborators and caches them as weak references keyed by the
 * interface type. The handler needs the configs provider and the manager. The manager needs that
 * provider, the database cache and the pooled ordered executor. Every getter is synchronized on
 * this object, and the lock is reentrant, so the nested getter calls run under the lock the caller
 * already holds. An instance that nothing else holds can be collected, and the next lookup then
 * builds and stores a new one.
 */
package com.instabug.library.featuresflags.di

import androidx.annotation.VisibleForTesting
import com.instabug.library.featuresflags.caching.FeatureFlagsCache
import com.instabug.library.featuresflags.caching.FeaturesFlagDBManagerImpl
import com.instabug.library.featuresflags.configs.CorePrefFeatureFlagsConfigs
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsHandler
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsHandlerImpl
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider
import com.instabug.library.featuresflags.managers.FeatureFlagsManager
import com.instabug.library.featuresflags.managers.FeatureFlagsManagerImpl
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.util.threading.PoolProvider
import java.lang.ref.WeakReference

internal object FeaturesFlagServiceLocator {
    /**
     * Nested calls to the provider and DB getters each return a cached instance or create and
     * cache a new one before the manager is built.
     */
    @JvmStatic
    @Synchronized
    fun getFeatureFlagsManager(): FeatureFlagsManager {
        // The key is the string form of the interface's KClass, so each interface has a single
        // slot in the map.
        val refKey = FeatureFlagsManager::class.toString()

        val objRef = getIfKeyRefExist(refKey)
        objRef?.let { return it as FeatureFlagsManager }

        val featureFlagsManagerImpl = FeatureFlagsManagerImpl(
            getFeaturesFlagsConfigsProvider(),
            getFeaturesFlagDBManager(),
            PoolProvider.getInstance().orderedExecutor
        )

        saveRefValues(refKey, featureFlagsManagerImpl)

        return featureFlagsManagerImpl
    }

    @JvmStatic
    @Synchronized
    fun getFeaturesFlagDBManager(): FeatureFlagsCache {
        val refKey = FeatureFlagsCache::class.toString()

        val objRef = getIfKeyRefExist(refKey)
        // Only a FeaturesFlagDBManagerImpl is ever saved under this key, so the cast matches what
        // is stored.
        objRef?.let { return it as FeaturesFlagDBManagerImpl }

        // If getInstance throws, the cache is built with a null database manager rather than
        // failing the lookup.
        val dbManager = try {
            IBGDbManager.getInstance()
        } catch (exp: Exception) {
            null
        }

        val featureFlagsDbCache = FeaturesFlagDBManagerImpl(dbManager)

        saveRefValues(refKey, featureFlagsDbCache)
        return featureFlagsDbCache
    }

    @JvmStatic
    @Synchronized
    fun getFeaturesFlagsConfigsHandler(): FeatureFlagsConfigsHandler {
        val refKey = FeatureFlagsConfigsHandler::class.toString()

        val objRef = getIfKeyRefExist(refKey)
        objRef?.let { return it as FeatureFlagsConfigsHandler }

        // The handler is built around the same cached provider and manager that other callers of
        // this object receive, as long as those instances are still reachable.
        val handler = FeatureFlagsConfigsHandlerImpl(
            getFeaturesFlagsConfigsProvider(),
            getFeatureFlagsManager()
        )

        saveRefValues(refKey, handler)
        return handler
    }

    @JvmStatic
    @Synchronized
    fun getFeaturesFlagsConfigsProvider(): FeatureFlagsConfigsProvider {
        val refKey = FeatureFlagsConfigsProvider::class.toString()

        val objRef = getIfKeyRefExist(refKey)
        objRef?.let { return it as FeatureFlagsConfigsProvider }

        val featureFlagsConfigsProvider = CorePrefFeatureFlagsConfigs()

        saveRefValues(refKey, featureFlagsConfigsProvider)

        return featureFlagsConfigsProvider
    }

    /**
     *   Storage for the objects that are used in the service locator
     */
    private val featureFlagObjectMap = mutableMapOf<String, WeakReference<Any>>()

    private fun getIfKeyRefExist(key: String): Any? {
        // Returns null both for a key that was never saved and for a referent that has been
        // collected, so both count as a miss.
        return featureFlagObjectMap[key]?.get()
    }

    private fun saveRefValues(key: String, obj: Any) {
        // Replaces any earlier entry for the key, including one whose referent has been cleared.
        featureFlagObjectMap[key] = WeakReference(obj)
    }

    @VisibleForTesting
    fun reset() {
        // Instances already handed out stay alive in their holders. Only later lookups build new
        // ones.
        featureFlagObjectMap.clear()
    }
}
