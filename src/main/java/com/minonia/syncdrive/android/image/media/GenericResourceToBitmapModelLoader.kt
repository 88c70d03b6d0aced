/*
 * Glide model loader that turns a ResourceImage into a Bitmap through ResourceToBitmapFetcher,
 * passing along the requested width, height and Context. The nested Factory supplies its stored
 * Context to each loader it builds.
 */
package com.minonia.syncdrive.android.image.media

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class GenericResourceToBitmapModelLoader(val context: Context) :
    ModelLoader<ResourceImage, Bitmap> {
    override fun buildLoadData(
        model: ResourceImage,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<Bitmap>? {
        // The ResourceImage is the cache key, so caching depends on its resourceId-based equality
        // and digest.
        return LoadData(
            model,
            ResourceToBitmapFetcher(
                model,
                width,
                height,
                context
            )
        )
    }

    /**
     * Every ResourceImage is accepted; no check is made on the resource id.
     */
    override fun handles(model: ResourceImage): Boolean {
        return true
    }

    class Factory(private val context: Context) :
        ModelLoaderFactory<ResourceImage, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ResourceImage, Bitmap> {
            return GenericResourceToBitmapModelLoader(context)
        }

        /**
         * The factory holds only a Context, so nothing needs releasing.
         */
        override fun teardown() {}
    }
}
