/*
 * Builds network tasks that fetch a thumbnail, preview, audio or MPEG-4 video for a content token,
 * each wrapping the companion's configuration in a new BaseConfiguration. The constructor writes
 * its configuration into that shared companion field, so tasks built later by any instance use the
 * configuration of the most recently constructed wrapper.
 */
package com.bridato.syncdrive.android.model.salt.config

import com.minonia.android.network.interfaces.NetworkTask
import com.minonia.salt.Thumbnail
import com.minonia.salt.configuration.modules.BaseConfiguration
import com.minonia.salt.configuration.modules.BasicSaltConfiguration
import com.minonia.salt.configuration.modules.GetAlternate
import com.minonia.salt.configuration.modules.GetThumbnail
import com.minonia.salt.configuration.modules.SaltModuleWrapper
import com.minonia.salt.recipe.ConcreteRecipe
import com.minonia.salt.recipe.Recipe

class BasicSaltModuleWrapper(configuration: BasicSaltConfiguration,
                             private val recipeName: String?) : SaltModuleWrapper {

    init {
        basicConfigModule = configuration
    }

    override fun getAudioNetworkTask(contentToken: String): NetworkTask = GetAlternate(contentToken, Recipe.RECIPE_AUDIO, BaseConfiguration(basicConfigModule))

    override fun getBasicConfiguration(): BasicSaltConfiguration = basicConfigModule

    override fun getPreviewNetworkTask(contentToken: String): NetworkTask = GetThumbnail(contentToken, Thumbnail(), BaseConfiguration(basicConfigModule))

    /**
     * A null recipe name fetches the thumbnail the same way as a preview; a name such as "x"
     * instead requests an alternate through GetAlternate with ConcreteRecipe("x").
     */
    override fun getThumbnailNetworkTask(contentToken: String): NetworkTask
            = if (recipeName == null) GetThumbnail(contentToken, Thumbnail(), BaseConfiguration(basicConfigModule))
              else GetAlternate(contentToken, ConcreteRecipe(recipeName), BaseConfiguration(basicConfigModule))

    override fun getVideoMpeg4NetworkTask(contentToken: String): NetworkTask = GetAlternate(contentToken, Recipe.RECIPE_VIDEO_MPEG4, BaseConfiguration(basicConfigModule))

    companion object {
        // Shared by all wrapper instances; the latest constructed configuration wins
        private lateinit var basicConfigModule: BasicSaltConfiguration
    }

}
