/*
 * Fetches one image over HTTP and returns its body as a stream. retrieveImage checks reachability,
 * closes any earlier stream and response, builds a GET request with an image accept header and an
 * optional keep-alive header, and runs it on an OkHttp call from NetworkManager. When
 * Content-Encoding is gzip, the body stream is wrapped for decompression. cancelRequest sets a
 * flag that retrieveImage checks between steps, and it cancels a call that has not yet started.
 * The stream and response stay open after retrieveImage returns, so the expected order is
 * retrieveImage, read the stream, then close.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.wrapper.okhttp.OkHttpCall;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.syncdrive.android.image.network.ImageRetriever;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Provider;

import okhttp3.Request;
import okhttp3.Response;

public class ImageRetrieverImpl implements ImageRetriever {

    public static final String LOG_TAG = ImageRetriever.class.getName();

    private final Log log;
    private final HttpRequestData.HttpRequestDataFactory httpRequestDataFactory;
    private final Provider<String> tokenProvider;
    private final RequestBuilder requestBuilder;
    private final GZIPStreamFactory gzipStreamFactory;
    private final String url;
    private final Reachability reachability;
    private final NetworkManager networkManager;
    private final boolean excludeHeaders;
    private ThumbnailConfigurable thumbnailConfigurable;
    private Response response;
    private OkHttpCall call;
    /**
     * Shared between retrieveImage and close; it is assigned under the instance lock.
     */
    InputStream inputStream;
    Boolean canceled = false;

    public ImageRetrieverImpl(final Log log,
                       final HttpRequestData.HttpRequestDataFactory httpRequestDataFactory,
                       final RequestBuilder requestBuilder,
                       final Provider<String> tokenProvider,
                       final GZIPStreamFactory gzipStreamFactory,
                       final String url,
                       final Reachability reachability,
                       final NetworkManager networkManager,
                       final boolean excludeHeaders,
                       final ThumbnailConfigurable thumbnailConfigurable) {
        this.log = log;
        this.httpRequestDataFactory = httpRequestDataFactory;
        this.tokenProvider = tokenProvider;
        this.requestBuilder = requestBuilder;
        this.gzipStreamFactory = gzipStreamFactory;
        this.url = url;
        this.reachability = reachability;
        this.networkManager = networkManager;
        this.excludeHeaders = excludeHeaders;
        this.thumbnailConfigurable = thumbnailConfigurable;
    }

    /**
     * Determine whether the reponse is gzip compressed
     */
    public boolean usingGzip(Response response) {
        String contentEncoding = this.getHeader(response);

        // The emptiness check also handles a missing header; the match ignores case, so "GZIP"
        // also triggers decompression.
        return !TextUtils.isEmpty(contentEncoding) && "gzip".equalsIgnoreCase(contentEncoding);
    }

    public String getHeader(final Response response) {
        return response.header("Content-Encoding");
    }

    @Nullable
    private InputStream retrieveInputStream(final Response response) throws IOException {
        synchronized (this) {
            inputStream = response.body().byteStream();
        }
        if (usingGzip(response)) {
            synchronized (this) {
                // Replaces the raw body stream with the decompressing one, so close later closes
                // the wrapper.
                inputStream = gzipStreamFactory.toZipStream(inputStream);
            }
        }
        return inputStream;
    }

    @Override
    public InputStream retrieveImage() {
        log.d(LOG_TAG, "The Image Url is: %s", url);
        if (url == null) {
            return null;
        }
        try {

            final boolean anyConnectionType = reachability.isReachable("Any");
            if (anyConnectionType) {
                // Releases the stream and response from any earlier call on this instance before
                // it starts a new request.
                this.close();
                final HttpRequestData httpRequestData = httpRequestDataFactory.create(url);
                // The header name comes from configuration, and the value asks for any image type.
                httpRequestData.addHttpHeader(thumbnailConfigurable.getAccept(), "image/*");
                if (thumbnailConfigurable.isHybridKeepAliveFeatureEnabled()) {
                    httpRequestData.addHttpHeader("nrp#hybrid_keep_alive", "true");
                }
                final Request okHttpRequest = requestBuilder.buildRequestForHttpGET(httpRequestData, excludeHeaders);
                // Cancellation is checked both before and after the call object is created, so a
                // cancel that arrives between the steps still stops the request before it is sent.
                if (canceled) {
                    return null;
                }
                call = networkManager.newOkHttpCall(285212672, okHttpRequest);
                if (canceled) {
                    return null;
                }

                // Blocks until the response headers arrive; the body stays unread until the caller
                // consumes the returned stream.
                response = call.execute();
                if (response.isSuccessful()) {

                    final InputStream inputStream = retrieveInputStream(response);
                    return inputStream;

                } else {
                    // Frees the failed response right away, since the caller receives null and has
                    // nothing to close.
                    this.close();
                    log.e(LOG_TAG, "There was a problem retrieving an image. Response code: %s", response.code());
                }
            } else {
                log.i(LOG_TAG, "There's not network connection, therefore the image cannot be retrieved.");
            }


        } catch (final ThumbnailException | IOException e) {
            log.e(LOG_TAG, "Exception during ImageDownload", e);
        }
        // Null covers a null URL, no network, a cancellation, a non-success status and a caught
        // exception, so callers cannot tell these apart.
        return null;
    }

    @Override
    public void cancelRequest(){
        canceled = true;
        // A call that is already executing is not aborted; only the flag is set, and it has no
        // further effect on that request.
        if (call != null && !call.isExecuted()) {
            call.cancel();
        }
    }

    @Override
    public void close() {

        // Safe to call when nothing was retrieved, because both fields are checked for null first.
        if (inputStream != null) {
            try {
                synchronized (this) {
                    inputStream.close();
                }
            } catch (final IOException e) {
                log.e(LOG_TAG, "There was a problem closing the input stream retrieve from the response.", e);
            }
        }
        if (response != null) {
            response.close();
        }
    }

}
