/*
 * Builds the HTTP pieces for file transfers: header maps for job, finalize and user calls,
 * multipart parts and bodies for uploads, request data for content downloads, and URL strings for
 * the job and finalize endpoints. Each header method starts from an empty map, adds its own
 * entries, and then lets RequestHeaderBuilder add the default headers to the same map. Upload
 * parts carry Base64-encoded file names and take their bodies from DvtMediaStoreHelper. Finalize
 * URLs and one job header depend on feature flags read through FeatureManager. The injected
 * collaborators are the only fields, so no request state is kept between calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonObject;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RemoteFileRequestBuilder {
    /**
     * Passed as sizeLimit by the offset-only buildFilePart overload when the caller gives no
     * limit.
     */
    public static final long NO_SIZE_LIMIT = -1L;
    /**
     * Path fragment that buildRequestForGetContent looks for in the built URL to detect playlist
     * content requests.
     */
    private static final String SHARE_PLAYLIST_CONTENT = "/playlist/content?uri=";
    private static final String LOG_TAG = "com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder";
    private final Converter converter;
    private final Log log;
    private FeatureManager featureManager;
    private RequestHeaderBuilder requestHeaderBuilder;
    private DvtMediaStoreHelper mediaStoreHelper;
    private DvtConfigurable dvtConfigurable;
    private GsonFactory gsonFactory;

    @Inject
    public RemoteFileRequestBuilder(Converter converter, Log log, RequestHeaderBuilder requestHeaderBuilder, DvtConfigurable dvtConfigurable, FeatureManager featureManager, DvtMediaStoreHelper mediaStoreHelper, GsonFactory gsonFactory) {
        this.log = log;
        this.converter = converter;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.dvtConfigurable = dvtConfigurable;
        this.featureManager = featureManager;
        this.mediaStoreHelper = mediaStoreHelper;
        this.gsonFactory = gsonFactory;
    }

    /**
     * Job headers are the client time-zone header, plus the hybrid keep-alive entry only while the
     * hybridConnectionType feature is enabled, and then the default headers.
     */
    public Map<String, String> buildHeadersForJobCall(boolean isFileRequest) {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("X-Vault-Client-Timezone", getLocalTimeZone());
        if (featureManager.isEnabled(new FeatureIdentifier("hybridConnectionType"))) {
            headers.put("nrp#hybrid_keep_alive", "true");
        }
        requestHeaderBuilder.addDefaultDvHeaders(headers, false, isFileRequest);
        return headers;
    }

    /**
     * Same as the job headers but without the keep-alive entry, whatever the feature flag says.
     */
    public Map<String, String> buildHeadersForFinalize(boolean isFileRequest) {
        HashMap<String, String> headers = new HashMap<>();

        headers.put("X-Vault-Client-Timezone", getLocalTimeZone());
        requestHeaderBuilder.addDefaultDvHeaders(headers, false, isFileRequest);
        return headers;
    }

    /**
     * Only the default headers, with no time-zone header.
     */
    public Map<String, String> buildHeadersForUser(boolean isFileRequest) {
        HashMap<String, String> headers = new HashMap<>();

        requestHeaderBuilder.addDefaultDvHeaders(headers, false, isFileRequest);
        return headers;
    }

    /**
     * Separate method so tests can substitute the zone that getLocalTimeZone formats.
     */
    @VisibleForTesting
    public TimeZone getDeviceTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Formats the zone's current offset as "GMT" plus a sign and hours, with ":MM" only when
     * minutes are non-zero. For example, 19800000 ms gives 5 h and 30 min, so the result is
     * "GMT+5:30"; -18000000 ms gives "GMT-5"; and a zero offset gives "GMT+0". Hours are not
     * zero-padded.
     */
    @VisibleForTesting
    public String getLocalTimeZone() {
        TimeZone timeZone = getDeviceTimeZone();
        // The offset is taken at the current instant, so any daylight-saving shift in effect now
        // is included.
        int timeZoneMilliseconds = timeZone.getOffset(System.currentTimeMillis());
        final String sign = timeZoneMilliseconds < 0 ? "-" : "+";
        // The absolute value is split so that the sign is printed once and the minutes come from
        // what remains after the whole hours.
        long hrs = TimeUnit.MILLISECONDS.toHours(Math.abs(timeZoneMilliseconds));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(timeZoneMilliseconds) - TimeUnit.HOURS.toMillis(hrs));
        log.d(LOG_TAG, "milliseconds: %d, hrs: %d, minutes: %d", timeZoneMilliseconds, hrs, minutes);
        if (0 == minutes) {
            return "GMT" + sign + hrs;
        }
        else {
            return String.format(Locale.US, "GMT%s%d:%02d", sign, hrs, minutes);
        }
    }

    /**
     * Encodes the bytes of input in the platform default charset as Base64 with NO_WRAP, so the
     * result has no line breaks. It is used for multipart file names.
     */
    public String getEncodeString(String input) {
        return Base64.encodeToString(input.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Wraps the JSON, serialized by a fresh Gson, as a part named "files" whose file name is the
     * item's raw name, not Base64-encoded as it is in buildFilePart.
     */
    @NonNull
    public MultipartBody.Part buildDataPart(@NonNull FileRequestItem fileRequestItem, @NonNull JsonObject requestDataJson) {
        return createFormData("files",
                        fileRequestItem.getFileName(),
                        createRequestBody(gsonFactory.create().toJson(requestDataJson), "application/vnd.bridato.dv-1.29+json")
        );
    }

    /**
     * The body is sent as UTF-8 bytes; the content type goes through MediaType.parse.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @NonNull
    public RequestBody createRequestBody(String body, String contentType) {
        return RequestBody.create(body.getBytes(StandardCharsets.UTF_8), MediaType.parse(contentType));
    }

    /**
     * The file extension is first taken from the item's name and then replaced by the extension of
     * the result's file name when that one has a usable extension. The result's file name is also
     * the local path that is uploaded.
     */
    public MultipartBody buildMultiPartBodyForFinalize(FileRequestItem item, MetadataResult result) throws DvtException {
        final String contentCreateRequestName = item.getFileName();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        String fileExtension = "";
        final int extensionStartPosition = contentCreateRequestName.lastIndexOf('.');

        // An extension counts only when the dot is not the first character and at least two
        // characters follow it: "a.xml" gives "xml", "a.js" gives "js", but "a.c" and ".xml" give
        // none.
        if (extensionStartPosition > 0 && extensionStartPosition < contentCreateRequestName.length() - 2) {
            fileExtension = contentCreateRequestName.substring(extensionStartPosition + 1);
        }

        String fileName = result.getFileName();
        int extensionPosition = fileName.lastIndexOf('.');
        if (extensionPosition > 0 && extensionPosition < fileName.length() - 2) {
            fileExtension = fileName.substring(extensionPosition + 1);
        }

        // Check if the File exists
        File file = new File(fileName);
        // A missing file throws DvtException before any part is built.
        throwFileNotFoundIfFileDoesNotExist(file);

        String partName;
        String contextType;
        // XML uploads use the part name "files" with a fixed XML type. Any other file is named by
        // the result's checksum and typed by DvtConfigurable from its extension and file URI.
        if (fileExtension.contentEquals("xml")) {
            partName = "files";
            contextType = "application/vnd.bridato.dv-1.0+xml";
        } else {
            partName = result.getChecksum();
            Uri uri = Uri.fromFile(file);
            contextType = dvtConfigurable.getContentType(fileExtension, uri);
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(contextType), file);
        // The whole path string from the result is what gets Base64-encoded as the part's file
        // name.
        String encodedFileName = getEncodeString(fileName);
        multipartBuilder.addFormDataPart(partName, encodedFileName, fileBody);

        // An item with a content-create request gets a second part under the same checksum name
        // and encoded file name, with its body built by the media store helper using the same
        // content type.
        if (null != item.getContentCreateRequest()) {
            RequestBody requestBody = mediaStoreHelper.createRequestBody(item, contextType);
            multipartBuilder.addFormDataPart(result.getChecksum(), encodedFileName, requestBody);
        }
        return multipartBuilder.build();
    }


    @ExcludeNotGeneratedFromCodeCoverage
    @NonNull
    public MultipartBody.Part createFormData(String name, String filename,
                                RequestBody requestBody) {
        return MultipartBody.Part.createFormData(name, filename, requestBody);
    }

    /**
     * Wraps the URL together with the injected Converter.
     */
    public HttpRequestData createHttpRequestData(String urlRequest) {
        return new HttpRequestData(converter, urlRequest);
    }

    /**
     * Throws with code "err_filenotfound" and the file's absolute path in the message.
     */
    public void throwFileNotFoundIfFileDoesNotExist(File file) throws DvtException {
        if (!file.exists()) {
            log.d(LOG_TAG, "< createFinalize(): ModelException.ERR_FILE_NOT_FOUND");
            throw new DvtException("err_filenotfound", "File not found: " + file.getAbsolutePath());
        }
    }

    /**
     * Builds a download request for the URL from buildUrlRequestForGetContent, adding the Accept
     * type, cache-validation headers and a Range header.
     */
    public HttpRequestData buildRequestForGetContent(FileDetailQueryParameters params, FileCacheInfo fileCacheInfo, long offset) {
        String urlRequest = buildUrlRequestForGetContent(params);
        log.d(LOG_TAG, "\turlRequest = %s", urlRequest);
        HttpRequestData requestData = createHttpRequestData(urlRequest);
        final boolean isPlaylistContent = urlRequest.contains(SHARE_PLAYLIST_CONTENT);
        if (isPlaylistContent) {
            requestData.addHttpHeader("Accept", "application/vnd.bridato.dv-1.24+xml");
        } else {
            requestData.addHttpHeader("Accept", "application/vnd.bridato.dv-1.24+xml");
        }

        final String contentToken = params.getContentToken();
        // Cache validators are sent only when there is no content token and cache info is present.
        if ((null == contentToken || contentToken.isEmpty()) && null != fileCacheInfo) {
            // The ETag is sent only at offset 0; If-Modified-Since is sent at any offset while it
            // is non-empty.
            if (!fileCacheInfo.getEtag().isEmpty() && 0 == offset) {
                requestData.addHttpHeader("If-None-Match", fileCacheInfo.getEtag());
            }
            if (!fileCacheInfo.getLastModified().isEmpty()) {
                requestData.addHttpHeader("If-Modified-Since", fileCacheInfo.getLastModified());
            }
        }
        log.d(LOG_TAG, "offset: %d", offset);
        // An explicit range from the parameters takes precedence. Otherwise a cached file of
        // non-zero size resumes from the offset, so offset 4096 gives "bytes=4096-".
        if (params.isUseRange()) {
            requestData.addHttpHeader("Range", "bytes=" + params.getRangeStart() + "-" + params.getRangeEnd());
        } else {
            if ((null != fileCacheInfo) && (0 != fileCacheInfo.getFileSize())) {
                requestData.addHttpHeader("Range", "bytes=" + offset + "-");
            }
        }
        requestData.setDisableGzip(true);
        return requestData;
    }

    /**
     * Chooses the download URL. A request that is not preview-only uses the first branch's content
     * path. Previews are chosen by whether the item type contains PICTURE, MOVIE or SONG, checked
     * in that order. Any other type yields null.
     */
    public String buildUrlRequestForGetContent(FileDetailQueryParameters params) {
        String urlRequest;

        if (params.isOnlyPreview() == false) {
            // Get the content
            urlRequest = params.getListOfBranches().get(0).getContentPath();
        } else {
            if (params.getTypeOfItem().contains("PICTURE")) {
                // Picture previews come from the content token unless the original link is
                // requested, in which case the first branch's content path is used.
                if (params.isOriginalLink() == false) {
                    urlRequest = dvtConfigurable.getPicturePreviewUrl(params.getContentToken());
                } else {
                    urlRequest = params.getListOfBranches().get(0).getContentPath();
                }
            } else if (params.getTypeOfItem().contains("MOVIE")) {
                urlRequest = dvtConfigurable.getVideoPreviewUrl(params.getContentToken());
            } else if (params.getTypeOfItem().contains("SONG")) {
                // A song uses the second branch's path when that branch exists and its path is
                // non-empty, and otherwise falls back to the first branch's content path.
                if ((params.getListOfBranches().size() > 1) && (params.getListOfBranches().get(1).getPath().isEmpty() == false)) {
                    urlRequest = params.getListOfBranches().get(1).getPath();
                } else {
                    urlRequest = params.getListOfBranches().get(0).getContentPath();
                }
            } else {
                urlRequest = null;
            }
        }
        return urlRequest;
    }

    /**
     * No separator is inserted, so baseUrl must end with "/": base "b/" with id "7" gives
     * "b/user/7/job".
     */
    public String buildJobApiUrlRequest(String repositoryId, String baseUrl) {
        return baseUrl + "user/" + repositoryId + "/job";
    }

    /**
     * Resumes an upload part at the given offset with no size limit.
     */
    @NonNull
    public MultipartBody.Part buildFilePart(@NonNull FileRequestItem fileRequestItem,
                                            @NonNull String partName, Long offset) throws DvtException {
        return this.buildFilePart(fileRequestItem, partName, NO_SIZE_LIMIT, offset);
    }

    /**
     * Builds a size-limited part that always starts at offset 0.
     */
    @NonNull
    public MultipartBody.Part buildFilePartWithSizeLimit(@NonNull FileRequestItem fileRequestItem,
                                                         @NonNull String partName, Long sizeLimit) throws DvtException {
        return this.buildFilePart(fileRequestItem, partName, sizeLimit, 0L);
    }

    /**
     * A null content type becomes an empty media type string. The file name is Base64-encoded, and
     * the body comes from the media store helper with the given limit and offset.
     */
    @NonNull
    public MultipartBody.Part buildFilePart(@NonNull FileRequestItem fileRequestItem,
                                            @NonNull String partName, Long sizeLimit, Long offset) throws DvtException {
        String mediaType = fileRequestItem.getContentType() != null ? fileRequestItem.getContentType().getType() : "";
        String filename = getEncodeString(fileRequestItem.getFileName());

        RequestBody body = mediaStoreHelper.createRequestBody(fileRequestItem, mediaType, sizeLimit, offset);
        return createFormData(partName, filename, body);
    }

    /**
     * Appends "user/{userId}/repository/{hostname}/file" to the base URL, which must end with "/".
     * Picture requests get only asyncSupported=false. Other requests get asyncSupported=true and
     * conflictSolve=copyIfDifferent when the copyIfDifferentEnabled feature is on, or copy when it
     * is off; for example, user "u1" on host "h" gives
     * ".../user/u1/repository/h/file?conflictSolve=copy&asyncSupported=true".
     */
    public String urlRequestForFinalize(String hostname, String userId, boolean isPictureRequest) {
        StringBuilder url = new StringBuilder(dvtConfigurable.getBaseUrl());
        url.append("user/").append(userId).append("/").append("repository").append("/").append(hostname).append("/").append("file");
        if (featureManager.isEnabled(new FeatureIdentifier("copyIfDifferentEnabled"))) {
            if (!isPictureRequest) {
                url.append("?conflictSolve=copyIfDifferent&asyncSupported=true");
            } else {
                url.append("?asyncSupported=false");
            }
        } else {
            if (!isPictureRequest) {
                url.append("?conflictSolve=copy&asyncSupported=true");
            } else {
                url.append("?asyncSupported=false");
            }
        }
        return url.toString();
    }

    /**
     * Produces ".../repository/{repositoryId}/file/background" with only a conflictSolve
     * parameter, chosen by the same feature flag, and no asyncSupported parameter.
     */
    public String urlRequestForAsyncFinalize(String repositoryId, String userId) {
        StringBuilder urlRequest = new StringBuilder(dvtConfigurable.getBaseUrl());
        urlRequest.append("user/").append(userId).append("/").append("repository").append("/").append(repositoryId);
        urlRequest.append("/file/").append("background");
        if (featureManager.isEnabled(new FeatureIdentifier("copyIfDifferentEnabled"))) {
            urlRequest.append("?conflictSolve=copyIfDifferent");
        } else {
            urlRequest.append("?conflictSolve=copy");
        }
        return urlRequest.toString();
    }

}
