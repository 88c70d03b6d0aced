/*
 * Glide ModelLoader that accepts every GlideUrl. It builds LoadData keyed by that URL, with a new
 * GenericStreamFetcher bound to the loader's Context. The nested Factory keeps the Context and
 * creates a fresh loader on each build, without using the MultiModelLoaderFactory.
 */
package com.minonia.syncdrive.android.image.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * A general-purpose model loader for glide. That just loads data from the network without modifications.
 */
public class GenericUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Context context;

    // The int argument is ignored.
    public GenericUrlLoader(Context context, int unused) {
        this(context);
    }

    @Override
    public boolean handles(@NonNull GlideUrl s) {
        // No URL is filtered out, so Glide may pick this loader for any GlideUrl model.
        return true;
    }

    private GenericUrlLoader(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height, @NonNull Options options) {
        // The GlideUrl is the cache key, and width, height and options have no effect on the load.
        return new LoadData<InputStream>(glideUrl, new GenericStreamFetcher(glideUrl, context));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new GenericUrlLoader(context, 0);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
