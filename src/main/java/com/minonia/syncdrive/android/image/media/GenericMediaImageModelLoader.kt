/*
 * Glide model loader that turns any MediaImage into an InputStream by handing the model, the
 * requested size and the Context to MediaImageStreamFetcher. The nested Factory gives each built
 * loader the Context it was created with.
 */
package com.minonia.syncdrive.android.image.media

import android.content.Context

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.minonia.syncdrive.android.image.network.MediaImageStreamFetcher

import java.io.InputStream

class GenericMediaImageModelLoader<T : MediaImage<*>> constructor(
    val context: Context
) : ModelLoader<T, InputStream> {
    override fun buildLoadData(
        model: T,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<InputStream>? {
        // The model itself is the LoadData source key, so its equals, hashCode and
        // updateDiskCacheKey decide Glide cache hits.
        return LoadData(
            model,
            MediaImageStreamFetcher(
                model,
                width,
                height,
                context
            )
        )
    }

    /**
     * Every model of type T is accepted; no other check is made.
     */
    override fun handles(model: T): Boolean {
        return true
    }

    class Factory<T : MediaImage<*>>(private val context: Context) :
        ModelLoaderFactory<T, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<T, InputStream> {
            return GenericMediaImageModelLoader(context)
        }

        /**
         * The factory holds only a Context, so there is nothing to release.
         */
        override fun teardown() {}
    }
}
