/*
 * Builds the parts of OkHttp upload requests from the injected header builder, configuration and
 * converter, and holds no other state. setRequestHeaders fills a Request.Builder in a fixed order:
 * common client headers, an optional gzip header, the request's own headers, then removals.
 * getMultipartEntity turns a content-create request into a chunk upload body, naming the file part
 * from its extension via getExtension and getPartName.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp;

import androidx.annotation.NonNull;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpElement;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    private static final String LOG_TAG = "RequestBuilder";

    private final RequestHeaderBuilder requestHeaderBuilder;
    private final DvtConfigurable dvtConfigurable;
    private final Converter converter;
    private final Log mLog;

    @Inject
    public RequestBuilder(Log log, RequestHeaderBuilder requestHeaderBuilder,
                          Converter converter, DvtConfigurable dvtConfigurable) {
        mLog = log;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.converter = converter;
        this.dvtConfigurable = dvtConfigurable;
    }

    /**
     * Returns a new empty map on each call, so callers of getHeadersMap never share one.
     */
    public Map<String, String> createHashMap() {
        return new HashMap<>();
    }

    private void addClientHeaders(Request.Builder builder, String shareToken) {
        requestHeaderBuilder.addCommonClientHeaders(builder, shareToken);
    }

    /**
     * Share-authenticated requests pass their share token to the common client headers, and all
     * others pass null. The gzip Accept-encoding header is added only when both the debug property
     * and the request's disable flag are false.
     */
    private void addDefaultRequestHeaders(Request.Builder builder, HttpRequestData httpRequest) {
        mLog.d(LOG_TAG, "addDefaultRequestHeaders(httpRequest)");
        if (httpRequest.isUsingShareAuth()) {
            addClientHeaders(builder, httpRequest.getShareToken());
        } else {
            addClientHeaders(builder, null);
        }
        if (!dvtConfigurable.getDebugPropertyValue() && !httpRequest.getDisableGzip()) {
            mLog.v(LOG_TAG, "adding GZIP");
            builder.addHeader("Accept-encoding", "gzip, deflate");
        } else {
            mLog.v(LOG_TAG, "Using DISABLE_GZIP or request.getDisableGzip(): no gzip header added");
        }
    }

    @NonNull
    public MultipartBody getMultipartEntity(ContentCreateRequestOkHttp contentCreateRequest, int chunkNumber) throws DvtException {
        // For example, "report.xml" gives extension "xml" and part name "files", while "photo.jpg"
        // gives "jpg" and the constant part name.
        String ext = getExtension(contentCreateRequest.getFileName());
        String fileName = getPartName(ext);
        return getMultiPartEntity(contentCreateRequest.getFileName(), contentCreateRequest.getContentBody(),
                chunkNumber, fileName);
    }

    @NonNull
    private MultipartBody getMultiPartEntity(String fileName, RequestBody contentBody, int chunkNumber, String partName) throws DvtException {
        MultipartBody.Builder multipartEntityBuilder;
        try {
            multipartEntityBuilder = new MultipartBody.Builder();
            // The "size" field carries the chunk number, and "chunk" is always "true".
            multipartEntityBuilder.addFormDataPart("size", String.valueOf(chunkNumber));
            multipartEntityBuilder.addFormDataPart("chunk", "true");
            mLog.d(LOG_TAG, "add part to entity");
            multipartEntityBuilder.addFormDataPart(partName, converter.encodeText(fileName), contentBody);
            return multipartEntityBuilder.build();
        } catch (IllegalArgumentException e) {
            mLog.e(LOG_TAG, IllegalArgumentException.class.getSimpleName() + " due to file name with unknown characters", e);
            throw new DvtException("err_url");
        }
    }

    @NonNull
    public String getExtension(String fileName) {
        int i = fileName.lastIndexOf('.');
        String p = "";
        // The dot must not come first and must be followed by at least two characters. "a.xml"
        // (i=1, length 5) gives "xml". ".xml", "a.c" (1 < 1 fails) and names without a dot all
        // give "".
        if (i > 0 && i < fileName.length() - 2) {
            p = fileName.substring(i+1);
        }
        return p;
    }

    public String getUrl() {
        // The base URL is joined without a separator, so it must end with a slash: base "B/" and
        // user id "42" give "B/user/42/content".
        return dvtConfigurable.getBaseUrl() + "user/" + dvtConfigurable.getUserUid() + "/content";
    }

    public void setRequestHeaders(Request.Builder builderRequestBuilder, HttpRequestData httpRequest) {
        mLog.d(LOG_TAG, "setRequestHeaders(HttpGet)");

        addDefaultRequestHeaders(builderRequestBuilder, httpRequest);

        // Runs after the defaults, and addHeader appends rather than replaces, so a name the
        // defaults already set can end up with two values. Entries with a null value are skipped.
        for(HttpElement element : httpRequest.getHeaders()) {
            String key = element.getKey();
            if(element.getValue() == null) {
                continue;
            }
            String value = element.getValue().toString();
            builderRequestBuilder.addHeader(key, value);
        }
        // Remove unwanted headers
        for(String header : httpRequest.getHeadersToRemove()) {
            // Removal runs last so it can also strip default headers, and removeHeader drops every
            // value for that name.
            builderRequestBuilder.removeHeader(header);
        }
    }

    public Map<String, String> getHeadersMap() {
        Map<String, String> headers = createHashMap();
        requestHeaderBuilder.addDefaultDvHeaders(headers, false, false);
        return headers;
    }

    public String getPartName(String ext) {
        String p = "files";
        mLog.d(LOG_TAG, "FileBody created");
        // The match is exact and case-sensitive: only "xml" yields "files", while "XML", "" and
        // every other extension get the constant.
        if (!ext.contentEquals("xml")) {
            p = "4b4020b71a4512cd56a9b9bad2073525402017b91ea62d31d37d894da75f5ecf";
        }
        return p;
    }
}
