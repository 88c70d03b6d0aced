package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.ContentChallenge;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlSerializer;

import retrofit2.Response;

/**
 * Runs the content-challenge exchange: it asks the server for a challenge, then answers with a
 * hash of the requested file range and the challenge token.
 */
@Singleton
public class ContentQueryOperation {
    private static final String LOG_TAG = ContentQueryOperation.class.getSimpleName();

    // Only need to append /response to search on Query Response URL
    private static final String SEARCH_QUERY_URL_PREFIX = "/response";

    private final Log log;

    private final Context context;

    private final Security security;

    private final RequestHeaderBuilder requestHeaderBuilder;

    private final Provider<DvApi> dvApiProvider;

    private final DvtConfigurable dvtConfigurable;

    private final ServiceUnavailableHandler serviceUnavailableHandler;

    private static final String NODE_CONTENT_CHALLENGE_RESPONSES = "contentChallengeResponses";

    private static final String NODE_CONTENT_CHALLENGE_RESPONSE = "contentChallengeResponse";

    private static final String ATTRIB_RESPONSE = "response";

    private static final String ATTRIB_TOKEN = "token";

    /**
     * Constructs a new ContentQueryOperation
     */
    @Inject
    public ContentQueryOperation(Log log,
                                 Context context,
                                 Security security,
                                 RequestHeaderBuilder requestHeaderBuilder,
                                 Provider<DvApi> dvApiProvider,
                                 DvtConfigurable dvtConfigurable,
                                 ServiceUnavailableHandler serviceUnavailableHandler) {
        this.log = log;
        this.context = context;
        this.security = security;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.dvApiProvider = dvApiProvider;
        this.dvtConfigurable = dvtConfigurable;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
    }

    /**
     * Builds the content query URL: Base URL + "user/" + user uid + "/content/query", followed by
     * the given suffix if it is not null.
     *
     * @param contentChallengeResponseUrl {@link String} - suffix to append, may be null
     * @return {@link String} built url
     */
    public String buildSearchQueryUrl(final String contentChallengeResponseUrl) {
        final StringBuilder builder = new StringBuilder();
        builder.append(dvtConfigurable.getBaseUrl());
        builder.append("user/");
        builder.append(dvtConfigurable.getUserUid());
        builder.append("/content/query");
        if (contentChallengeResponseUrl != null) {
            builder.append(contentChallengeResponseUrl);
        }
        return builder.toString();

    }

    /**
     * Makes a POST call to the dv to get the Content Challenge Response Data (offset/length/token)
     *
     * @param requestOkHttp {@link ContentRequest} Holds the input parameters for making requests to the Query Service
     * @return {@link QueryChallengeResponse} the Content Challenge response data
     * @throws {@link com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException}
     */
    public QueryChallengeResponse contentQuery(final ContentRequest requestOkHttp)
            throws DvtException, IOException {

        Map<String, String> headers = requestHeaderBuilder.createContentManagementRequestHeaders();

        final String urlMap = buildSearchQueryUrl(null);

        Response<QueryChallengeResponse> response =
                dvApiProvider.get().queryChallenge(urlMap, headers, requestOkHttp.getChecksum(), true).execute();
        QueryChallengeResponse queryChallengeResponse = response.body();
        int code = response.code();
        // The handler reads the whole response. When it reports it as handled, the call fails with
        // the HTTP code. Otherwise the body is returned as is, even when it is null.
        if (serviceUnavailableHandler.handle(context, response)) {
            throw new DvtException(code);
        }
        return queryChallengeResponse;
    }

    /**
     * Makes the POST call to server with the XML Payload representing the Response portion of the Content Challenge Exchange.
     *
     * @param chunkData              {@link String} The data source of the chunk being uploaded.
     * @param chunkUri               {@link Uri} The uri of the chunk being uploaded.
     * @param queryChallengeResponse {@link ContentChallenge} - Challenge data holding the challenge offset, length and token
     * @return {@link QueryChallengeDetails} the server's answer
     * @throws {@link DvtException}
     */
    public QueryChallengeDetails contentQueryResponse(final String chunkData, final Uri chunkUri, final ContentChallenge queryChallengeResponse)
            throws DvtException {
        log.d(LOG_TAG, "queryChallengeDetail()");

        // Build URL. <content query URL>/response
        final String userContentQueryResponseUrl = buildSearchQueryUrl(SEARCH_QUERY_URL_PREFIX);

        // The hash reads the actual file bytes at the challenge offset and length, so it fails if
        // the chunk source changed since the challenge was issued.
        String contentChallengeResponse = createChallengeResponse(chunkData, chunkUri, queryChallengeResponse);

        final String contentQueryResponseBody = createQueryResponseBody(queryChallengeResponse, contentChallengeResponse);

        RequestBody queryResponseBody = null;
        Response<QueryChallengeDetails> response;
        try {
            // The media type and XML body must match what the DV query-response endpoint accepts.
            queryResponseBody = RequestBody.create(MediaType.parse("application/vnd.example.dv-1.0+xml"), contentQueryResponseBody);
            Map<String, String> headers = requestHeaderBuilder.createContentManagementRequestHeaders();
            response = dvApiProvider.get().queryChallengeDetail(userContentQueryResponseUrl, headers, queryResponseBody).execute();
            if (serviceUnavailableHandler.handle(context, response)) {
                throw new DvtException(response.code());
            }
            return response.body();

        } catch (final IOException e) {
            throw new DvtException("err_io", e.getMessage(), e);
        }
    }

    public String createChallengeResponse(String chunkData, Uri chunkUri, ContentChallenge queryChallengeResponse)
            throws DvtException {
        // calculate the hash of the actual bytes read from file to be uploaded.
        final byte[] hashDigest = security.sha256digest(chunkData, chunkUri, queryChallengeResponse.getOffset(), queryChallengeResponse.getLength());
        if (hashDigest == null) {
            throw new DvtException("err_illegalargument");
        }
        // concatenate hash with Content Challenge response token and calculate the hash of it
        final byte[] token = getUtf8Token(queryChallengeResponse.getToken());
        if (token == null) {
            throw new DvtException("err_illegalargument");
        }
        // Order matters: the token bytes come first, then the digest. The result is SHA-256(token
        // || SHA-256(range)).
        final byte[] cat = new byte[token.length + hashDigest.length];
        System.arraycopy(token, 0, cat, 0, token.length);
        System.arraycopy(hashDigest, 0, cat, token.length, hashDigest.length);
        String finalHashValue = security.sha256(cat);
        // An empty or null final hash is reported as an illegal argument.
        if (TextUtils.isEmpty(finalHashValue)) {
            throw new DvtException("err_illegalargument");
        }
        return finalHashValue;
    }

    /**
     * Creates the XML payload representing the Challenge Response being provided to the server from
     * the client as soon as the Content Challenge has been parsed.
     *
     * @param queryChallengeResponse {@link ContentChallenge} Challenge data holding the challenge offset, length and token
     * @param resp                   {@link String} the computed challenge response
     * @return {@link String} XML representation of the Content Challenge Response
     * @throws {@link com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException}
     */
    public String createQueryResponseBody(final ContentChallenge queryChallengeResponse, final String resp)
            throws DvtException {

        // Create request body
        final XmlSerializer requestSerializer = createXmlSerializer();
        final StringWriter requestStringWriter = new StringWriter();
        try {
            // Xml.newSerializer throws IllegalArgumentException or IllegalStateException on bad
            // names, values or call order. These are mapped to err_illegalargument.
            requestSerializer.setOutput(requestStringWriter);
            requestSerializer.startDocument("UTF-8", null);

            requestSerializer.startTag("", NODE_CONTENT_CHALLENGE_RESPONSES);
            requestSerializer.attribute("", "xmlns", "http://dv.example/ns/1.0");
            requestSerializer.attribute("", "xmlns:a", "http://alternate.example/ns/1.0");
            requestSerializer.attribute("", "xmlns:dvi", "http://internal.dv.example/ns/1.0");

            requestSerializer.startTag("", NODE_CONTENT_CHALLENGE_RESPONSE);
            requestSerializer.attribute("", ATTRIB_RESPONSE, resp);
            // Sends back the original token string, not the UTF-8 bytes used in the hash.
            requestSerializer.attribute("", ATTRIB_TOKEN, queryChallengeResponse.getToken());
            requestSerializer.endTag("", NODE_CONTENT_CHALLENGE_RESPONSE);

            requestSerializer.endTag("", NODE_CONTENT_CHALLENGE_RESPONSES);
            requestSerializer.endDocument();

            String challengeResp = requestStringWriter.toString();
            return challengeResp;

        } catch (final IllegalArgumentException | IllegalStateException e) {
            throw new DvtException("err_illegalargument", e.getMessage(), e);
        } catch (final IOException e) {
            throw new DvtException("err_io", e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(requestStringWriter);
        }

    }

    /**
     * Public so it can be overridden to supply another serializer.
     */
    public XmlSerializer createXmlSerializer() {
        return Xml.newSerializer();
    }

    public byte[] getUtf8Token(String queryToken) {
        byte[] token = null;
        try {
            // A null token throws NullPointerException here. Null is returned only when UTF-8 is
            // not supported, and callers check for that.
            token = queryToken.getBytes("UTF-8");
        } catch (final UnsupportedEncodingException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        }
        return token;
    }
}
