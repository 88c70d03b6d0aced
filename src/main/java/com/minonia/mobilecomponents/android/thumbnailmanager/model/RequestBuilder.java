package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;

import javax.inject.Inject;

import okhttp3.Request;

import unnamed.ComposeUtils;

/**
 * Turns HttpRequestData into an OkHttp Request: the url plus encoded query vars, default headers,
 * custom headers, and removals last.
 */
public class RequestBuilder {

    private static final String LOG_TAG = "RequestBuilder";

    private final Log mLog;

    private ThumbnailConfigurable thumbnailConfigurable;

    private final RequestHeaderBuilder requestHeaderBuilder;

    @Inject
    public RequestBuilder(final Log log,
                          final RequestHeaderBuilder requestHeaderBuilder,
                          final ThumbnailConfigurable thumbnailConfigurable) {
        mLog = log;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.thumbnailConfigurable = thumbnailConfigurable;
    }

    /**
     * Builds the client headers and adds it to the request.
     *
     * @param request the request to which the headers shall be added to
     */
    private void addClientHeaders(Request.Builder request, final String shareToken) {
      requestHeaderBuilder.addCommonClientHeaders(request, shareToken);
    }

    /**
     * Adds the default headers which need to be sent with each request
     *
     * @param request the request
     */
    private void addDefaultRequestHeaders(Request.Builder request, HttpRequestData httpRequest) {
        mLog.d(LOG_TAG, "addDefaultRequestHeaders(httpRequest)");

        // Use info from the request model to decide on the headers we should add
        if (httpRequest.isUsingShareAuth()) {
            addClientHeaders(request, httpRequest.getShareToken());
        } else {
            addClientHeaders(request, null);
        }

        // Gzip is requested only when neither the global config nor this request disables it.
        if (!thumbnailConfigurable.isGzipDisabled() && !httpRequest.getDisableGzip()) {
            mLog.v(LOG_TAG, "adding GZIP");
            request.addHeader("Accept-encoding", "gzip, deflate");
        } else {
            mLog.v(LOG_TAG, "Using DISABLE_GZIP or request.getDisableGzip(): no gzip header added");
        }
    }

    /**
     * Encodes and returns the url of an HttpRequestData with vars.
     *
     * @param httpRequest the HTTP request data
     * @return the encoded URL with vars.
     */
    private String encodeUrl(HttpRequestData httpRequest) {
        String url = httpRequest.getUrl();

        // Create the encoded URL using the path plus the query vars
        if (httpRequest.varsToStringEncoded() != null && !httpRequest.varsToStringEncoded().isEmpty()) {
            url = ComposeUtils.buildTwoStrings(url,"?").append(httpRequest.varsToStringEncoded()).toString();

        }

        return url;
    }

    public Request buildRequestForHttpGET(HttpRequestData data, boolean isPreview) throws ThumbnailException {
        try {
            String url = encodeUrl(data);

            Request.Builder builder = new Request.Builder();
            builder.url(url);

            // Preview requests are sent with no headers at all, including auth and gzip.
            if (!isPreview) {
                setRequestHeaders(builder, data);
            }

            return builder.build();
        } catch (IllegalArgumentException e) {
            throw new ThumbnailException("err_url");
        }
    }

  public void setRequestHeaders(Request.Builder request, HttpRequestData httpRequest) {
        mLog.d(LOG_TAG, "setRequestHeaders(HttpGet)");

        addDefaultRequestHeaders(request, httpRequest);

        for (HttpElement element : httpRequest.getHeaders()) {
            String header = element.getKey();
            // Headers with a null value are skipped, since OkHttp does not accept null header
            // values.
            if (element.getValue() == null) {
                continue;
            }
            request.addHeader(header, element.getValue().toString());
        }

        // Removals run last, so they can also drop default and auth headers added above.
        for (String header : httpRequest.getHeadersToRemove()) {
            request.removeHeader(header);
        }
    }
}
