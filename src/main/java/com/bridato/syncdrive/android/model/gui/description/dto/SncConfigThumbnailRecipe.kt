package com.bridato.syncdrive.android.model.gui.description.dto

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.util.Log
import com.minonia.salt.recipe.Recipe
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class SncConfigThumbnailRecipe @Inject constructor(
    private val log: Log,
    @Named("cloud-thumbnail-default-recipe") private val defaultThumbnailRecipe: String,
    private val apiConfigManager: ApiConfigManager
) :
    Recipe,
    ApiConfigManager.ApiConfigManagerChangeListener {

    // Stores and caches the Thumbnail Recipe
    private var thumbnailRecipeName: String? = null

    init {
        // Registering here makes this singleton follow config changes for its whole lifetime.
        apiConfigManager.registerApiConfigManagerChangeListener(this)
    }

    /**
     * Returns the [thumbnailRecipeName] which is retrieved from the API Config.
     * If null [defaultThumbnailRecipe] will be returned
     * @return [String][thumbnailRecipeName] or [defaultThumbnailRecipe]
     */
    override fun getName(): String {
        // The first call, or any call while the config had no usable name, falls back to reading
        // the config, which always returns a non-null string, so the assertion cannot fail.
        return getNameOrNull() ?: getNameOrNull(initThumbnailRecipe())!!
    }

    internal fun getNameOrNull(alternativeString: String? = null): String? = thumbnailRecipeName ?: alternativeString
    /**
     * Returns the [thumbnailRecipeName] which is retrieved from the API Config.
     * If null [defaultThumbnailRecipe] will be returned
     * @return [String][thumbnailRecipeName] or [defaultThumbnailRecipe]
     */
    internal fun initThumbnailRecipe(): String {
        apiConfigManager.thumbnailRecipe.also { thumbnailRecipe ->
            log.v(LOG_TAG, "initThumbnailRecipe(), recipe: %s", thumbnailRecipe)
            // Only a non-blank name is cached; a null or blank name leaves the cache as it was and
            // returns the default.
            thumbnailRecipe?.name?.isBlank()?.takeIf { it != true }?.also {
                thumbnailRecipeName = thumbnailRecipe.name
                log.v(LOG_TAG, "initThumbnailRecipe(), set recipe.name: %s", thumbnailRecipeName)
                return thumbnailRecipe.name
            }
            log.v(LOG_TAG, "initThumbnailRecipe(), DEFAULT_RECIPE")
            // The default is returned but never cached, so later calls read the config again.
            return defaultThumbnailRecipe
        }
    }

    /**
     * Returns nothing but updates the [thumbnailRecipeName] on change of API config
     */
    override fun onConfigChanged() {
        log.v(LOG_TAG, "onConfigChanged()")
        // The returned name is ignored; the call only refreshes the cache, and a blank new name
        // keeps the old cached one.
        initThumbnailRecipe()
    }

    companion object {
        private const val LOG_TAG = "SncConfigThumbnailRecipe"
    }
}
