package com.minonia.syncdrive.android.image.media;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.minonia.syncdrive.android.image.util.CacheImage;

import java.io.InputStream;

/**
 * Glide loader turning a CacheImage into a GlideUrl and delegating the actual stream load to the
 * GlideUrl loader.
 */
public class PreviousCacheModelCheck extends BaseGlideUrlLoader<CacheImage> {

    /**
     * Constructor for an instance of {@link PreviousCacheModelCheck}.
     *
     * @param urlLoader  The UrlLoader to use to load fetch image InputStreams.
     * @param modelCache An optional cache for cache urls keyed on urls.
     */
    public PreviousCacheModelCheck(ModelLoader<GlideUrl, InputStream> urlLoader, ModelCache<CacheImage, GlideUrl> modelCache) {
        super(urlLoader, modelCache);
    }

    /**
     * {@inheritDoc}
     *
     * @param model The cache image to check.
     */
    @Override
    public boolean handles(@NonNull CacheImage model) {
        // Accepts every CacheImage, so this loader is always chosen for that model type.
        return true;
    }

    @Override
    public String getUrl(CacheImage model, int width, int height, Options options) {
        // The model's URL is used as is, with the requested width, height and options ignored, so
        // all sizes share one URL.
        return model.getUrl();
    }

    /**
     * The default factory for {@link PreviousCacheModelCheck}.
     */
    public static class Factory implements ModelLoaderFactory<CacheImage, InputStream> {

        /**
         * One cache per factory, shared by every loader this factory builds, so URL lookups
         * persist across builds.
         */
        private final ModelCache<CacheImage, GlideUrl> modelCache = new ModelCache<>();

        /**
         * {@inheritDoc}
         *
         * @param multiFactory Supplies the GlideUrl loader to delegate to.
         */
        @NonNull
        @Override
        public ModelLoader<CacheImage, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Delegates to whatever GlideUrl-to-InputStream loader is registered, so changing that
            // registration changes how these images are fetched.
            return new PreviousCacheModelCheck(multiFactory.build(GlideUrl.class, InputStream.class), modelCache);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
