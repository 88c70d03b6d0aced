/*
 * Remote file operations for the cloud storage service, built on RemoteFileManagerImpl: reading
 * file metadata, downloading content, deleting, and opening streaming content. get, getMultiple,
 * getContent and getStreamingContent first call the inherited authentication manager's
 * getAuthTokenIfNeeded, then build a URL and headers through the injected request builders and run
 * the Retrofit call synchronously with execute on the calling thread. Metadata responses are
 * parsed from XML into FileNode objects. getContent also fills the inherited mETag and
 * mLastModified fields and the caller's FileCacheInfo from response headers. I/O, XML and HTTP
 * failures are turned into ModelException carrying an error key or the response status code.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParser;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Adds cloud-specific URL building, header parsing and delete handling to the shared remote file
 * logic inherited from RemoteFileManagerImpl, which also supplies log, mAuthMan and dvApiProvider.
 */
public class CloudAppRemoteFileManagerImpl extends RemoteFileManagerImpl implements CloudAppRemoteFileManager {

    /**
     * Supplies the service address and the response header and query parameter names that
     * getContent matches against.
     */
    private final CloudAppApiConfigManager mApiConfigManager;

    /**
     * Plain HTTP client used only by getStreamingContent; the other requests go through a DvApi
     * client instead.
     */
    private final Provider<HttpApi> httpApiProvider;

    /**
     * Builds the request headers for content downloads and deletes.
     */
    private final CloudAppRequestHeaderBuilder requestHeaderBuilder;

    /**
     * Creates the XML parsers that get and getMultiple use to turn response bodies into FileNode
     * lists.
     */
    private final XmlFileParser.Factory mXmlFileParserFactory;

    /**
     * Token source used by the short delete overload, which hands it to the full overload for the
     * delete request headers.
     */
    private final Provider<String> accessTokenProvider;

    /**
     * Protected so subclasses can reuse the same URL and path builders.
     */
    protected final CloudAppRemoteFileRequestBuilder requestBuilder;

    @Inject
    public CloudAppRemoteFileManagerImpl(Log log,
                                         CloudAppApiConfigManager cloudAppApiConfigManager,
                                         AuthenticationManager authenticationManager,
                                         Provider<ContentManagerFactory> contentManagerProvider,
                                         CloudAppRemoteFileRequestBuilder cloudAppRemoteFileRequestBuilder,
                                         XmlFileParser.Factory xmlFileParserFactory,
                                         ThreadUtils threadUtils,
                                         Provider<DvApi> dvApiProvider,
                                         Provider<HttpApi> httpApiProvider,
                                         CloudAppRequestHeaderBuilder requestHeaderBuilder,
                                         Provider<DvtConfigurable> dvtConfigurable,
                                         @Named("PersonalCloudTokenProvider")
                                         Provider<String> accessTokenProvider,
                                         final DvtMediaStoreHelper mediaStoreHelper,
                                         CustomFileInputStreamFactory inputStreamFactory,
                                         Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                         Provider<RemoteFileRequestBuilder> requestBuilderProvider,
                                         Provider<UploadServiceable> uploadServiceableProvider,
                                         FeatureManager featureManager
    ) {
        // Shared dependencies go to the superclass; the fields below keep only those this class
        // calls directly.
        super(log, cloudAppApiConfigManager, authenticationManager, contentManagerProvider, threadUtils, dvApiProvider, dvtConfigurable, mediaStoreHelper, inputStreamFactory, requestHeaderBuilderProvider, requestBuilderProvider, uploadServiceableProvider, featureManager);
        mApiConfigManager = cloudAppApiConfigManager;
        mXmlFileParserFactory = xmlFileParserFactory;
        this.httpApiProvider = httpApiProvider;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.accessTokenProvider = accessTokenProvider;
        requestBuilder = cloudAppRemoteFileRequestBuilder;
    }

    @Override
    public FileNode get(String uri, String token, List<Path> listOfPaths) throws ModelException {
        // Called before the user uid is read, because the uid becomes part of the request URL.
        mAuthMan.getAuthTokenIfNeeded();
        String userUid = mAuthMan.getUserUid();
        retrofit2.Response<ResponseBody> req = null;
        try {
            // The URL is built from the configured service, the given uri and the user uid;
            // headers carry the given token, and listOfPaths becomes the path argument of the
            // request.
            req = dvApiProvider.get().getFile(requestBuilder.buildGetFileUrlRequest(mApiConfigManager, uri, userUid), requestBuilder.createGetFileHeaders(token), requestBuilder.buildGetFilePath(mApiConfigManager, listOfPaths)).execute();
        } catch (IOException exception) {
            throw new ModelException("err_io", exception.getMessage());
        }
        // Only 200 is accepted here; any other code, 206 and 304 included, throws a ModelException
        // carrying that code.
        if (req != null) {
            int responseCode = req.code();
            if (200 != responseCode) {
                throw new ModelException(responseCode);
            }
        }
        // A missing body, or a parse that yields null or no nodes, returns null instead of
        // throwing; if the parser returns three nodes, only the first is returned.
        FileNode rc = null;
        try {
            if (req != null && req.body() != null) {
                InputStream stream = req.body().byteStream();
                XmlFileParser parser = mXmlFileParserFactory.create(stream, null);
                List<FileNode> fileNodes = parser.parse();
                if (null != fileNodes && !fileNodes.isEmpty()) {
                    rc = fileNodes.get(0);
                }
            }
        } catch (IOException ex) {
            throw new ModelException("err_io", ex.getMessage());
        } catch (XmlPullParserException ex) {
            throw new ModelException("err_xml", ex.getMessage());
        }
        return rc;
    }

    @Override
    public FileContentInfo getContent(FileDetailQueryParameters pFileQueryParams, FileCacheInfo pFileCacheInfo, long pStartPosition) throws ModelException {
        mAuthMan.getAuthTokenIfNeeded();
        FileContentInfo rc = null;
        String contentType = "";
        String fileName = "";
        boolean isPartial = false;
        long fileSize = 0;
        int s = pFileQueryParams.getListOfBranches().size();
        log.d(LOG_TAG, "> getContent(file=%s)", pFileQueryParams);
        // When the branch list is empty, no request is sent and null is returned, logged the same
        // way as a success.
        if (null == pFileQueryParams.getListOfBranches() || 0 >= s) {
            log.d(LOG_TAG, "< getContent(): ok");
            return rc;
        }
        // The request data depends on the cache info and on pStartPosition, and pStartPosition is
        // also added to the reported file size below.
        final HttpRequestData requestData = requestBuilder.buildRequestForGetContent(pFileQueryParams, mApiConfigManager, pFileCacheInfo, pStartPosition);
        DvApiConfiguration connectionWrapper = pFileQueryParams.getConnectionWrapper();
        Provider<String> providedShareToken = connectionWrapper != null ? connectionWrapper.getTokenProvider() : null;
        // The share token is set only when the connection wrapper supplies a token provider, and
        // that provider is read once, here.
        if (providedShareToken != null) {
            requestData.setShareToken(providedShareToken.get());
        }
        Map<String, String> queryMap = createHashMap();
        // Thumbnail width and height are sent only as a pair; with tw 200 and th 0 neither goes
        // into the query. The parameter names come from the config.
        if (pFileQueryParams.getTw() > 0 && pFileQueryParams.getTh() > 0) {
            queryMap.put(mApiConfigManager.getSearchTw(), String.valueOf(pFileQueryParams.getTw()));
            queryMap.put(mApiConfigManager.getSearchTh(), String.valueOf(pFileQueryParams.getTh()));
        }
        Provider<DvApi> providedDvApiClient = connectionWrapper != null ? connectionWrapper.getDvApiProvider() : null;
        // Fall back to the default client when the connection wrapper supplies none
        if (providedDvApiClient == null) {
            // Any DvApi provider supplied by the wrapper takes priority over the injected one.
            providedDvApiClient = dvApiProvider;
        }
        // The headers are derived from requestData, so a share token set above is included.
        Call<ResponseBody> getFileContentCall = providedDvApiClient.get().getFileContent(requestData.getUrl(), requestHeaderBuilder.createGetContentRequestHeaders(requestData), queryMap);
        Response<ResponseBody> getFileContentRS;
        try {
            getFileContentRS = getFileContentCall.execute();
        } catch (IOException ioException) {
            throw new ModelException("err_io", ioException.getMessage(), ioException);
        }
        int rspCode = getFileContentRS.code();
        // 200 (full), 206 (partial) and 304 (not modified) are accepted; any other code throws
        // with that code and the request URL.
        if (200 != rspCode
            && 304 != rspCode && 206 != rspCode) {
            log.d(LOG_TAG, "ModelException will be thrown, becuase getResponseCode: %d", rspCode);
            throw new ModelException(rspCode, "getContent for url " + requestData.getUrl() + "failed");
        }
        // On 304 nothing below runs, so the method returns null and leaves pFileCacheInfo
        // unchanged.
        if (304 != rspCode) {
            okhttp3.Headers headers = getFileContentRS.headers();
            String header;
            String value;
            // Header names are compared without regard to case. etag and last-modified use fixed
            // names and the rest use names from the config; each header takes only the first
            // branch it matches, and a repeated header overwrites the earlier value.
            for (int index = 0; index < headers.size(); index++) {
                 header = headers.name(index);
                 value = headers.value(index);
                if ("etag".equalsIgnoreCase(header)) {
                    // mETag and mLastModified are instance fields inherited from the superclass,
                    // copied into pFileCacheInfo after the loop.
                    mETag = value;
                } else if ("last-modified".equalsIgnoreCase(header)) {
                    mLastModified = value;
                } else if (header.equalsIgnoreCase(mApiConfigManager.getHeaderFilename())) {
                    fileName = value;
                } else if (header.equalsIgnoreCase(mApiConfigManager.getHeaderContentType())) {
                    contentType = value;
                } else if (header.equalsIgnoreCase(mApiConfigManager.getHeaderContentLength())) {
                    if (value != null) {
                        long contentLength = Long.valueOf(value);
                        // The size is the total file size rather than the length of this response;
                        // resuming at offset 1000 with Content-Length 500 gives 1500.
                        fileSize = pStartPosition + contentLength;
                    }
                } else if (header.equalsIgnoreCase(mApiConfigManager.getHeaderTransferEncoding()) && value != null) {
                    // True only when the whole value is "chunked" regardless of case; a value such
                    // as "gzip, chunked" yields false.
                    isPartial = "chunked".equals(value.toLowerCase());
                }
            }
            if (getFileContentRS.body() == null) {
                // Checked only after the headers are read, so an empty body with a 200 or 206
                // still fails here.
                throw new ModelException("err_generic");
            }
            ContentType type = new ContentType(contentType, fileSize);
            type.setChunked(isPartial);
            rc = createFileContentInfo(fileName, type);
            // rc holds the open response stream, so the body is not read or closed in this method.
            rc.setStream(getFileContentRS.body().byteStream());
            pFileCacheInfo.setEtag(mETag);
            pFileCacheInfo.setLastModified(mLastModified);
            // The cached file name comes from the first branch's path, not from the filename
            // header read above.
            pFileCacheInfo.setFileName(pFileQueryParams.getListOfBranches().get(0).getFilePath());
            pFileCacheInfo.setFileSize(fileSize);
        }
        log.d(LOG_TAG, "< getContent(): ok");
        return rc;
    }

    @Override
    public List<FileNode> getMultiple(String uri, String token, List<Path> listOfPaths) throws ModelException {
        // Sends the same request as get but returns every parsed node and logs failures before
        // rethrowing.
        mAuthMan.getAuthTokenIfNeeded();
        String userUid = mAuthMan.getUserUid();
        retrofit2.Response<ResponseBody> req = null;
        try {
            req = dvApiProvider.get().getFile(requestBuilder.buildGetFileUrlRequest(mApiConfigManager, uri, userUid), requestBuilder.createGetFileHeaders(token), requestBuilder.buildGetFilePath(mApiConfigManager, listOfPaths)).execute();
        } catch (IOException e) {
            log.e(LOG_TAG, "getMultiple exception  = %s", e.getMessage());
            throw new ModelException("err_io", e.getMessage());

        }
        if (req != null) {
            int responseCode = req.code();
            if (200 != responseCode) {
                throw new ModelException(responseCode);
            }
        }
        // Stays null when there is no body; otherwise the parser's list is returned as it is, and
        // it may be empty.
        List<FileNode> rc = null;
        try {
            if (req != null && req.body() != null) {
                InputStream stream = req.body().byteStream();
                XmlFileParser parser = mXmlFileParserFactory.create(stream, null);
                rc = parser.parse();
            }
        } catch (IOException ex) {
            log.e(LOG_TAG, "getMultiple exception= %s", ex.getMessage());
            throw new ModelException("err_io", ex.getMessage());
        } catch (XmlPullParserException ex) {
            log.e(LOG_TAG, "getMultiple exception= %s", ex.getMessage());
            throw new ModelException("err_xml", ex.getMessage());
        }
        return rc;
    }

    @Override
    public void delete(ItemRepositoryQueryImpl query, DeleteQueryParameters parameters, String itemMetaToken) throws ModelException {
        // Fills in the full overload with the injected DvApi provider, the token provider, the
        // current user uid and the configured service address.
        delete(dvApiProvider, accessTokenProvider, mAuthMan.getUserUid(), mApiConfigManager.getDvAddr(), query, parameters, itemMetaToken);
    }

    @Override
    public void delete(Provider<DvApi> dvApiProvider, Provider<String> accessTokenProvider, String userUid, String dvAddr, ItemRepositoryQueryImpl query, DeleteQueryParameters parameters, String itemMetaToken) throws ModelException {
        log.d(LOG_TAG,"delete by POST - no need for batching...");
        // query.getName() and itemMetaToken become part of the delete URL, along with the given
        // user uid and address.
        String uri = requestBuilder.buildUrlRequestForDelete(query.getName(), mApiConfigManager, userUid, dvAddr, itemMetaToken);
        Map<String, String> headers = requestHeaderBuilder.createDeleteRequestHeaders(accessTokenProvider.get());
        List<String> paths = requestBuilder.getDeleteFieldList(parameters);
        // All paths go in one POST request, and the purge flag is sent as the text "true" or
        // "false".
        Call<ResponseBody> call = dvApiProvider.get().delete(uri, headers, paths, String.valueOf(parameters.isPurge()), true);
        try {
            Response<ResponseBody> response = call.execute();
            if (response == null) {
                throw new ModelException("err_generic");
            }
            int rc = response.code();
            log.d(LOG_TAG, "response = %s", rc);
            // 404 maps to err_filenotfound, 200 succeeds, and any other code maps to err_generic.
            if (404 == rc) {
                throw new ModelException("err_filenotfound");
            }
            if (200 == rc) {
                Headers responseHeaders = response.headers();
                // A 200 response that carries an X-ERROR-CODE header still counts as success; the
                // listed paths are only logged.
                if (responseHeaders.get("X-ERROR-CODE") != null) {
                    log.d(LOG_TAG, "One or more files were already deleted from other device: %s", getPathsAsString(paths));
                }
            } else {
                throw new ModelException("err_generic");
            }
        } catch (IOException ioException) {
            throw new ModelException("err_io", ioException.getMessage());
        }
    }

    /**
     * Joins the paths with commas and drops the trailing comma; ["a", "b"] builds "a,b," and
     * returns "a,b", and an empty list returns "".
     */
    public String getPathsAsString(List<String> paths) {
        StringBuilder pathsStringBuilder = new StringBuilder();
        for(String p : paths) {
            pathsStringBuilder.append(p);
            pathsStringBuilder.append(",");
        }
        int index = pathsStringBuilder.lastIndexOf(",");
        // The index must also be the last position, so only the comma added after the final path
        // is removed.
        if(index > 0 && index == pathsStringBuilder.length() -1) {
            pathsStringBuilder.deleteCharAt(pathsStringBuilder.length() - 1);

        }
        return pathsStringBuilder.toString();
    }

    @Override
    public InputStream getStreamingContent(FileDetailQueryParameters parameters) throws ModelException {
        mAuthMan.getAuthTokenIfNeeded();
        Response<ResponseBody> response;
        // The streaming URL is built from the content token in the parameters, with mAuthMan
        // passed to the builder.
        String streamingUrlString = requestBuilder.buildUrlForFileStreaming(parameters.getContentToken(), mAuthMan);
        log.d(LOG_TAG, "getStreamingContent url: %s", streamingUrlString);
        try {
            // Uses the plain HTTP client rather than a DvApi client, and no extra headers are
            // passed here.
            Call<ResponseBody> call = httpApiProvider.get().streamingContent(streamingUrlString);
            response = call.execute();
            ResponseBody body = response.body();
            // The caller receives the open body stream.
            return body.byteStream();
        } catch (IOException ioe) {
            log.e(LOG_TAG, "Error reading stream.", ioe);
            // The IOException is kept as the cause of the ModelException, as in getContent.
            throw new ModelException("err_io", ioe.getMessage(), ioe);
        }
    }
}
