/*
 * Creates one ImageRetrieverImpl per image request, and gives each one the log, request builders,
 * gzip factory, reachability check, network manager and thumbnail configuration this factory
 * received by injection. For a MediaImage, the object returned by getConnection decides whether
 * the retriever gets a token provider: null means none, a ThumbnailConnectionConfigWrapper
 * supplies its provider, and any other type is logged and rejected with a RuntimeException. Both
 * create overloads lead to createImageRetriever.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import androidx.annotation.NonNull;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.network.ImageRetriever;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Singleton scope lets every retriever built in one component share the same collaborators.
 */
@Singleton
public class ImageRetrieverFactoryImpl implements ImageRetrieverFactory {

    private static final String TAG = ImageRetrieverFactoryImpl.class.getSimpleName();

    private final Log log;
    private final HttpRequestData.HttpRequestDataFactory httpRequestDataFactory;
    private final RequestBuilder requestBuilder;
    private final GZIPStreamFactory gzipStreamFactory;
    private final Reachability reachability;
    private final NetworkManager networkManager;
    private final ThumbnailConfigurable thumbnailConfigurable;

    @Override
    @NonNull
    public ImageRetriever create(@NonNull String url, boolean excludeCloudHeaders) {
        // A plain URL never carries a token provider, so the retriever gets null.
        return createImageRetriever(url, excludeCloudHeaders, null);
    }

    @NonNull
    @Override
    public ImageRetriever create(@NonNull final MediaImage mediaImage) {
        // The type of this untyped connection object is what selects which of the three branches
        // runs.
        final Object connection = mediaImage.getConnection();

        if (connection == null) {
            return createImageRetriever(mediaImage.getUrl(), mediaImage.shouldExcludeCloudHeaders(),null);
        } else if (connection instanceof ThumbnailConnectionConfigWrapper) {
            final ThumbnailConnectionConfigWrapper connectionConfigWrapper = (ThumbnailConnectionConfigWrapper) connection;
            return createImageRetriever(mediaImage.getUrl(), mediaImage.shouldExcludeCloudHeaders(), connectionConfigWrapper.getTokenProvider());
        } else {
            // The message names Provider<OkHttpClient>, but the only type accepted here is
            // ThumbnailConnectionConfigWrapper.
            final String errorMessage = "The connection provided in the MediaImage should be of the type: Provider<OkHttpClient>: ";
            log.e(TAG, errorMessage + "%s", mediaImage.toString());
            // Unchecked, so the error reaches the caller of create instead of producing a
            // retriever.
            throw new RuntimeException(errorMessage + mediaImage.toString());
        }
    }

    @Inject
    public ImageRetrieverFactoryImpl(final Log log,
                              final HttpRequestData.HttpRequestDataFactory httpRequestDataFactory,
                              final RequestBuilder requestBuilder,
                              final GZIPStreamFactory gzipStreamFactory,
                              final Reachability reachability,
                              final NetworkManager networkManager,
                              final ThumbnailConfigurable thumbnailConfigurable) {
        this.log = log;
        this.httpRequestDataFactory = httpRequestDataFactory;
        this.requestBuilder = requestBuilder;
        this.gzipStreamFactory = gzipStreamFactory;
        this.reachability = reachability;
        this.networkManager = networkManager;
        this.thumbnailConfigurable = thumbnailConfigurable;

    }

    @NonNull
    private ImageRetrieverImpl createImageRetriever(final String url, final boolean excludeCloudHeaders,
                                                    final Provider<String> tokenProvider) {
        // Each call builds a new retriever; note that tokenProvider goes in fourth place, between
        // requestBuilder and gzipStreamFactory, which is not the order of this factory's fields.
        return new ImageRetrieverImpl(
                log,
                httpRequestDataFactory,
                requestBuilder,
                tokenProvider,
                gzipStreamFactory,
                url,
                reachability,
                networkManager,
                excludeCloudHeaders,
                thumbnailConfigurable);
    }
}
