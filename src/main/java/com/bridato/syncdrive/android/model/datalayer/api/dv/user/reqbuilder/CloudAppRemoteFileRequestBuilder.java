/*
 * Assembles URLs, header maps and HttpRequestData for cloud file operations: get, copy, move,
 * delete, folder creation, job calls, content download and streaming. Most URLs are plain
 * concatenations of host, user and repository segments and operation suffixes taken from the
 * config manager passed in on each call, so that configuration controls the separators. The
 * content path runs through buildUrlRequestForGetContent, which picks the URL;
 * getHeaderAcceptValue, which picks the Accept value; and buildRequestForGetContent, which adds
 * cache and Range headers. Copy URLs go through the injected StringBuilderFactory, while the
 * others use plain StringBuilder or string concatenation.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.CloudAppQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.lang.StringBuilderFactory;
import com.minonia.salt.LinkBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CloudAppRemoteFileRequestBuilder extends RemoteFileRequestBuilder {

    private final static String LOG_TAG = CloudAppRemoteFileRequestBuilder.class.getSimpleName();
    /**
     * getHeaderAcceptValue looks for this marker in a URL to recognize playlist content requests.
     */
    private static final String SHARE_PLAYLIST_CONTENT = "/playlist/content?uri=";

    private final UserAccount userAccount;
    private final StringBuilderFactory stringBuilderFactory;
    private final LinkItemUtils linkItemUtils;
    private final Converter converter;

    @Inject
    public CloudAppRemoteFileRequestBuilder(Converter converter, Log log, TextUtils textUtils,
                                            LinkBuilder linkBuilder,
                                            RequestHeaderBuilder requestHeaderBuilder,
                                            UserAccount userAccount,
                                            StringBuilderFactory stringBuilderFactory,
                                            LinkItemUtils linkItemUtils) {
        super(log, textUtils, linkBuilder, requestHeaderBuilder);
        this.userAccount = userAccount;
        this.stringBuilderFactory = stringBuilderFactory;
        this.linkItemUtils = linkItemUtils;
        this.converter = converter;
    }

    /**
     * Every branch is written under the same search-path key, so each put replaces the previous
     * one. With branches "/a" and "/b" the map ends up holding only "/b". A null or empty list
     * gives an empty map.
     */
    public Map<String, String> buildGetFilePath(final CloudAppApiConfigManager apiConfigManager, final List<Path> filePath) {
        Map<String, String> headers = new HashMap<>();
        if (filePath != null && !filePath.isEmpty()) {
            for (Path branch : filePath) {
                headers.put(apiConfigManager.getSearchPath(), branch.getPath());
            }
        }
        return headers;
    }

    /**
     * With a repository name the URL is host+uriUser+firstBranchPath+uriRepository+repo+fileFile.
     * Without one it drops the repository part and becomes host+uriUser+firstBranchPath+fileFile.
     */
    public String buildGetFileUrlRequest(final ApiConfigManager configManager,
            final String primaryDvHost, final String targetRepoName, final String firstBranchPath) {

        String urlRequestUserRepoGet;
        if (!textUtils.isEmpty(targetRepoName)) {
            urlRequestUserRepoGet = getRequestUrlUserRepoFileGet(configManager, primaryDvHost,
                    configManager.getUriUser(), targetRepoName, firstBranchPath);
        } else {
            // No repository given: address the file endpoint directly
            urlRequestUserRepoGet = new StringBuilder(primaryDvHost)
                    .append(configManager.getUriUser())
                    .append(firstBranchPath)
                    .append(configManager.getFileFile()).toString();
        }
        return urlRequestUserRepoGet;
    }

    /**
     * Uses the configured dvAddr as host. The user argument fills the repository-name slot of the
     * four-argument form, and targetRepoName fills its branch-path slot.
     */
    public String buildGetFileUrlRequest(final ApiConfigManager configManager, final String user, final String targetRepoName) {
        return buildGetFileUrlRequest(configManager, configManager.getDvAddr(), user, targetRepoName);
    }

    public String buildJobApiUrlRequest(final ApiConfigManager apiConfigManager, final String user
            , final String dvAddr) {
        return new StringBuilder(dvAddr)
                .append(apiConfigManager.getUriUser())
                .append(user).append("/job").toString();
    }

    /**
     * Builds the download request in three steps. It takes the URL from
     * buildUrlRequestForGetContent and the Accept value that matches it. It adds cache validators
     * only when no content token is set and cache info exists. It then adds at most one Range
     * header. Gzip is turned off on the returned request.
     */
    public HttpRequestData buildRequestForGetContent(final FileDetailQueryParameters fileDetailQueryParameters
            , final CloudAppApiConfigManager cloudAppApiConfigManager, final FileCacheInfo fileCacheInfo,
                                                     final long offset) {
        String urlRequest = buildUrlRequestForGetContent(fileDetailQueryParameters);
        log.d(LOG_TAG, "\turlRequest = %s", urlRequest);

        HttpRequestData httpRequestData = createHttpRequestData(urlRequest);
        String headerAcceptValue = getHeaderAcceptValue(cloudAppApiConfigManager, urlRequest);
        httpRequestData.addHttpHeader(cloudAppApiConfigManager.getHeaderAcceptName(), headerAcceptValue);

        String contentToken = fileDetailQueryParameters.getContentToken();
        if ((contentToken == null || contentToken.isEmpty()) && fileCacheInfo != null){
            // An ETag is sent as If-None-Match only when reading from offset 0. A resumed read at
            // a non-zero offset skips it, while If-Modified-Since below is sent at any offset.
            // Both calls expect non-null strings from the cache info.
            if (!fileCacheInfo.getEtag().isEmpty() && 0 == offset) {
                httpRequestData.addHttpHeader(cloudAppApiConfigManager.getIfNoneMatch(), fileCacheInfo.getEtag());
            }

            if(!fileCacheInfo.getLastModified().isEmpty()) {
                httpRequestData.addHttpHeader(cloudAppApiConfigManager.getIfModifiedSince(), fileCacheInfo.getLastModified());
            }
        }

        log.d(LOG_TAG, "offset: %d", offset);
        // An explicit range from the parameters wins, for example start 0 and end 499 give
        // "bytes=0-499". Otherwise a cached entry with a non-zero size asks for everything from
        // the offset, so offset 1024 gives "bytes=1024-". With neither, no Range header is sent.
        if (fileDetailQueryParameters.isUseRange()) {
            httpRequestData.addHttpHeader("Range", "bytes=" +
                        fileDetailQueryParameters.getRangeStart() + "-" +
                        fileDetailQueryParameters.getRangeEnd());
        } else if (fileCacheInfo != null && 0 != fileCacheInfo.getFileSize()) {
            httpRequestData.addHttpHeader("Range", "bytes="
                    + offset + "-");
        }

        httpRequestData.setDisableGzip(true);
        return httpRequestData;
    }

    /**
     * Wraps the URL in a VideoLinkItem and asks LinkItemUtils for the original-resource link. That
     * link is built with a fresh short-lived token from the AuthenticationManager and the
     * account's feature code.
     */
    public String buildUrlForFileStreaming(final String url, final AuthenticationManager authManager) {
        VideoLinkItem videoLinkItem = getVideoLinkItem(url);
        return linkItemUtils.getOriginalResourceLink(videoLinkItem, authManager.getShortLivedToken()
                , userAccount.getFeatureCode());
    }

    /**
     * Produces host+uriUser+user+uriRepository+targetRepo+copyFile, built through the injected
     * StringBuilderFactory instead of a plain StringBuilder.
     */
    public String buildUrlRequestForCopy(final CloudAppApiConfigManager cloudAppApiConfigManager
            , final String targetRepo, final String user
            , final String dvHost) {
        return stringBuilderFactory.create(dvHost)
                .append(cloudAppApiConfigManager.getUriUser())
                .append(user).append(cloudAppApiConfigManager.getUriRepository())
                .append(targetRepo)
                .append(cloudAppApiConfigManager.getCopyFile()).toString();
    }

    /**
     * Always uses the configured dvAddr. The result is
     * dvAddr+uriUser+targetFolderName+uriRepository+userKey+uriFolder, with the arguments placed
     * in exactly that order.
     */
    public String buildUrlRequestForCreateFolder(final String userKey
            , final CloudAppApiConfigManager cloudAppApiConfigManager, final String targetFolderName) {
        return cloudAppApiConfigManager.getDvAddr() + cloudAppApiConfigManager.getUriUser()
                + targetFolderName + cloudAppApiConfigManager.getUriRepository() + userKey
                + cloudAppApiConfigManager.getUriFolder();
    }

    /**
     * The base is host+uriUser+userKey, followed by uriRepository+target only when target is
     * non-empty. The suffix is uriFolder for "FOLDER" or "BROWSE FOLDER" in any letter case, and
     * fileFile for anything else, including null.
     */
    public String buildUrlRequestForDelete(final String target, final CloudAppApiConfigManager cloudAppApiConfigManager,
            final String userKey, final String primaryDvHost, final String typeOfAssets) {

        StringBuilder urlRequestBuilder = new StringBuilder();
        if (!textUtils.isEmpty(target)) {
            urlRequestBuilder.append(primaryDvHost)
                    .append(cloudAppApiConfigManager.getUriUser())
                    .append(userKey).append(cloudAppApiConfigManager.getUriRepository())
                    .append(target);
        } else {
            urlRequestBuilder.append(primaryDvHost)
                    .append(cloudAppApiConfigManager.getUriUser())
                    .append(userKey);
        }

        if ("BROWSE FOLDER".equalsIgnoreCase(typeOfAssets) ||
                "FOLDER".equalsIgnoreCase(typeOfAssets)) {
            urlRequestBuilder.append(cloudAppApiConfigManager.getUriFolder());
        } else {
            urlRequestBuilder.append(cloudAppApiConfigManager.getFileFile());
        }
        return urlRequestBuilder.toString();
    }

    /**
     * Chooses the content URL. A full download uses the first branch's content path. A preview
     * looks at the item type, checked by substring in this order: PICTURE, MOVIE, SONG. Any other
     * type with a preview returns null. The branch list must hold at least one entry wherever
     * index 0 is read, and the item type must be non-null when isOnlyPreview is true.
     */
    public String buildUrlRequestForGetContent(final FileDetailQueryParameters fileDetailQueryParameters) {
        String urlRequestForGetContent = null;
        if (!fileDetailQueryParameters.isOnlyPreview()) {
            Path path = fileDetailQueryParameters.getListOfBranches().get(0);
            urlRequestForGetContent = path.getContentPath();
        } else if (fileDetailQueryParameters.getTypeOfItem().contains(
                "PICTURE")) {
            // Picture previews are resolved from the content token unless the original link is
            // requested. In that case the first branch's content path is used, just as for a full
            // download.
            if (!fileDetailQueryParameters.isOriginalLink()) {
                urlRequestForGetContent =
                        getPicturePreviewUrl(fileDetailQueryParameters.getContentToken());
            } else {
                Path path = fileDetailQueryParameters.getListOfBranches().get(0);
                urlRequestForGetContent = path.getContentPath();
            }
        } else if (fileDetailQueryParameters.getTypeOfItem().contains("MOVIE")) {
            urlRequestForGetContent =
                    getVideoPreviewUrl(fileDetailQueryParameters.getContentToken());
        } else if (fileDetailQueryParameters.getTypeOfItem().contains("SONG")) {
            // For songs, a second branch with a non-empty path supplies its plain path rather than
            // a content path. With a single branch, or an empty second path, the first branch's
            // content path is used.
            if (1 < fileDetailQueryParameters.getListOfBranches().size() &&
                    !fileDetailQueryParameters.getListOfBranches().get(1).getPath().isEmpty()) {
                // Prefer the second branch's path when it is set
                urlRequestForGetContent = fileDetailQueryParameters.getListOfBranches().get(1)
                        .getPath();
            } else {
                Path path = fileDetailQueryParameters.getListOfBranches().get(0);
                urlRequestForGetContent = path.getContentPath();
            }
        }

        return urlRequestForGetContent;
    }

    /**
     * With a target the URL is dvAddr+uriUser+user+uriRepository+target+moveFile. Without one the
     * repository part is dropped, leaving dvAddr+uriUser+user+moveFile. The host always comes from
     * the config.
     */
    public String buildUrlRequestForMove(final String target,
                                         final CloudAppApiConfigManager cloudAppApiConfigManager,
                                         final String user) {
        String urlRequestForMove;
        if (!textUtils.isEmpty(target)) {
            urlRequestForMove =
                    getRequestUrlUserRepoFileMove(cloudAppApiConfigManager, target, user);
        } else {
            urlRequestForMove = cloudAppApiConfigManager.getDvAddr() +
                    cloudAppApiConfigManager.getUriUser() + user +
                    cloudAppApiConfigManager.getMoveFile();
        }
        return urlRequestForMove;
    }

    /**
     * Starts from the default DV headers, calling addDefaultDvHeaders with false, and then adds
     * the get-file headers through the overload below.
     */
    public Map<String, String> createGetFileHeaders(final String responseTransformation) {
        Map<String, String> headers = new HashMap<>();


        requestHeaderBuilder.addDefaultDvHeaders(headers, false);

        return createGetFileHeaders(headers, responseTransformation);
    }

    /**
     * Writes into the map passed in and returns that same map. X-Exclude-Metadata is always set to
     * "alternates". The transformation header is added only for a non-empty value.
     */
    public Map<String, String> createGetFileHeaders(Map<String, String> hashMap,
            final String responseTransformation) {
        hashMap.put("X-Exclude-Metadata", "alternates");
        if (responseTransformation != null && !responseTransformation.isEmpty()) {
            hashMap.put("X-Vault-Response-Transformation", responseTransformation);
        }
        return hashMap;
    }

    @NonNull
    public List<String> getDeleteFieldList(DeleteQueryParameters deleteParams) {
        log.d(LOG_TAG, "add fields to list");
        List<String> fieldList = new ArrayList<>();
        List<Path> branches = deleteParams.getListOfBranches();
        if (branches != null && !branches.isEmpty()) {
            for (Path branch : branches) {
                fieldList.add(branch.getFilePath());
            }
        }
        return fieldList;
    }

    /**
     * URLs that contain "/playlist/content?uri=" get the extended Accept value, and all others get
     * the standard one. urlRequest must be non-null.
     */
    public String getHeaderAcceptValue(final CloudAppApiConfigManager apiConfigManager,
            final String urlRequest) {

        String headerAcceptValue;
        if (urlRequest.contains(SHARE_PLAYLIST_CONTENT) ) {
            headerAcceptValue = apiConfigManager.getHeaderAcceptValueDvext();
        } else {
            headerAcceptValue = apiConfigManager.getHeaderAcceptValueDv();
        }
        return headerAcceptValue;
    }

    @NonNull
    public List<String> getMoveSourcePathList(CloudAppQueryParameters cloudAppQueryParameters) {
        log.d(LOG_TAG, "getMoveSourcePathList - add source path fields to list");
        List<String> sourcePathList = new ArrayList<>();
        List<Path> branches = cloudAppQueryParameters.getListOfBranches();
        if (branches != null && !branches.isEmpty()) {
            for (Path branch: branches) {
                String path = branch.getFilePath();
                log.d(LOG_TAG, "getMoveSourcePathList - path : %s", path);
                sourcePathList.add(path);
            }
        }
        return sourcePathList;
    }

    /**
     * Pure concatenation:
     * host+configuredUriUser+firstBranchPath+uriRepository+targetRepoName+fileFile. No separators
     * are added here, so the configured segments must carry their own slashes.
     */
    public String getRequestUrlUserRepoFileGet(final ApiConfigManager cloudAppApiConfigManager,
            final String primaryDvHost,
            final String configuredUriUser, final String targetRepoName, final String firstBranchPath) {
        return primaryDvHost + configuredUriUser + firstBranchPath +
                cloudAppApiConfigManager.getUriRepository() + targetRepoName +
                cloudAppApiConfigManager.getFileFile();
    }

    /**
     * Every request built here shares the injected Converter.
     */
    public HttpRequestData createHttpRequestData(String urlRequest) {
        return new HttpRequestData(converter, urlRequest);
    }

    /**
     * The usr argument is placed in the repository slot and user in the user slot. The result is
     * dvAddr+uriUser+user+uriRepository+usr+moveFile.
     */
    public String getRequestUrlUserRepoFileMove(
            CloudAppApiConfigManager cloudAppApiConfigManager, String usr, String user) {
        return cloudAppApiConfigManager.getDvAddr()
                + cloudAppApiConfigManager.getUriUser() + user
                + cloudAppApiConfigManager.getUriRepository() + usr
                + cloudAppApiConfigManager.getMoveFile();
    }

    /**
     * Creates the link item with both numeric arguments set to zero.
     */
    public VideoLinkItem getVideoLinkItem(final String url) {
        return new VideoLinkItem(url,0, 0);
    }
}
