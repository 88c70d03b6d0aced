/*
 * Glide DataFetcher that turns one GlideUrl into an InputStream by delegating to a
 * StreamFetcherUtil created in the constructor. loadData fetches on the calling thread and passes
 * the stream straight to Glide's callback. cancel and cleanup forward to the same helper's
 * cancelRequest and closeImageRetriever. Every step logs the URL.
 */
package com.minonia.syncdrive.android.image.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * A basic implementation of DataFetcher that loads images through {@link StreamFetcherUtil}, and closes the image retriever after the load is
 * finished.
 */
public class GenericStreamFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {

    private static final String LOG_TAG = "GlideImageFetcher";

    private final GlideUrl glideUrl;
    private final StreamFetcherUtil streamFetcherUtil;

    public GenericStreamFetcher(GlideUrl glideUrl, Context context) {
        this.glideUrl = glideUrl;
        streamFetcherUtil = createStreamFetcherUtil(context);
    }

    @Override
    public void cancel() {
        streamFetcherUtil.getLog().d(LOG_TAG, "Canceling request. %s", glideUrl.toString());
        streamFetcherUtil.cancelRequest();
    }

    @Override
    public void cleanup() {
        streamFetcherUtil.getLog().d(LOG_TAG, "Closing request. %s", glideUrl.toString());
        streamFetcherUtil.closeImageRetriever();
    }

    /**
     * This method is public and non-final, so a subclass can supply another helper. It runs from
     * the constructor, before any subclass fields are initialised.
     */
    @NonNull
    public StreamFetcherUtil createStreamFetcherUtil(Context context) {
        return new StreamFetcherUtil(context);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Glide reads this source when deciding how to cache the fetched data.
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        streamFetcherUtil.getLog().d(LOG_TAG, "Loading data. %s", glideUrl.toString());
        // The returned stream goes to the callback unchanged, and the second argument to
        // retrieveImage is always true on this path.
        callback.onDataReady(streamFetcherUtil.retrieveImage(glideUrl.toString(), true));
    }

}
