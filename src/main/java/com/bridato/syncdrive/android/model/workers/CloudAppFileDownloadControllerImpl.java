/*
 * Downloads one item described by an ItemQueryDto to local storage, reusing a cached copy when it
 * is still valid. download asks the remote file manager for content through getFileContentInfo,
 * whose request is built by buildFileQueryParams. It then names the local file and checks the
 * FileCacheManager. It either returns the cached Path, or checks free space and streams the
 * content through the local file manager, renaming any .part file and recording the result in the
 * cache. Pause, resume, cancel, reuse, wait and the attempt counters all delegate to the same
 * local file manager that performs the save, so they act on its transfer state.
 */
package com.bridato.syncdrive.android.model.workers;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;
import com.bridato.syncdrive.android.model.transport.FileTaskCallback;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.mockable.android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class CloudAppFileDownloadControllerImpl extends FileDownloadControllerImpl implements CloudAppFileDownloadController {
    private static final String LOG_TAG = "CloudAppFileDownloadControllerImpl";
    /**
     * Added to the file name when the local manager asks for a part file; renameFile strips these
     * 5 characters once the save finishes.
     */
    private static final String PARTFILE_SUFFIX = ".part";
    private final FileCacheManager mFileCacheManager;
    private final Converter mConverter;
    private final ThumbnailRetryHash mThumbnailRetryHash;
    private final TextUtils mTextUtils;
    /**
     * The same objects handed to the superclass, kept here with their narrower types because this
     * class calls getContent, needPartFile, getSum and the transfer controls on them.
     */
    private final CloudAppRemoteFileManager mCloudAppRemoteFileManager;
    private final CloudAppLocalFileManager mCloudAppLocalFileManager;

    @Inject
    public CloudAppFileDownloadControllerImpl(ApiConfigManager apiConfigManager, Log log, CloudAppLocalFileManager cloudAppLocalFileManager, @Named("sync") CloudAppRemoteFileManager cloudAppRemoteFileManager, FileCacheManager fileCacheManager, Converter converter, ThumbnailRetryHash thumbnailRetryHash, TextUtils textUtils) {
        super(apiConfigManager, log, cloudAppLocalFileManager, cloudAppRemoteFileManager);
        this.mFileCacheManager = fileCacheManager;
        this.mConverter = converter;
        this.mThumbnailRetryHash = thumbnailRetryHash;
        this.mTextUtils = textUtils;
        this.mCloudAppRemoteFileManager = cloudAppRemoteFileManager;
        this.mCloudAppLocalFileManager = cloudAppLocalFileManager;
    }

    /**
     * Used only when the remote reports a size of 0. It keeps the remote type and chunked flag but
     * takes the size from the query, so a query size of 2048 gives a 2048-byte content type.
     */
    @NonNull
    private ContentType getContentType(ItemQueryDto query, FileContentInfo fileContentInfo) {
        ContentType contentType = new ContentType(fileContentInfo.getContentType().getType(), query.getSize());
        contentType.setChunked(fileContentInfo.getContentType().isChunked());
        return contentType;
    }

    /**
     * Preview takes precedence over temporary cache. A SONG query flagged for both goes to
     * SONG_PREVIEW; a SONG query with neither flag goes to SONG.
     */
    private String getDestinationFolder(ItemQueryDto query) {
        String typeOfItem = query.getTypeOfItem();
        if (query.isOnlyPreview()) {
            return typeOfItem + "_PREVIEW";
        }
        if (query.isForTemporaryCache()) {
            return typeOfItem + "_CACHE";
        }
        return typeOfItem;
    }

    @NonNull
    private String getFileName(ItemQueryDto query) {
        int lastIndexOf;
        String fileName = query.getFileName();
        if (fileName == null) {
            String filePath = query.getPath().getFilePath();
            if (filePath != null) {
                fileName = this.mConverter.decodeUrl(filePath);
                lastIndexOf = fileName.lastIndexOf(47);
                if (lastIndexOf >= 0) {
                    return fileName.substring(lastIndexOf);
                }
            } else {
                fileName = query.getPath().getPath();
                lastIndexOf = fileName.lastIndexOf(47);
                if (lastIndexOf >= 0) {
                    return fileName.substring(lastIndexOf + 1);
                }
            }
        }
        return fileName;
    }

    /**
     * Matches by substring, so any type name containing SONG, MOVIE or PICTURE counts; callers
     * must rule out a null type first.
     */
    private boolean ifItemIsMediaType(String typeOfItem) {
        return typeOfItem.contains("SONG") || typeOfItem.contains("MOVIE") || typeOfItem.contains("PICTURE");
    }

    /**
     * Acts only on paths ending in .part, so a.mp3.part maps to a.mp3. A cancelled task deletes
     * the partial file. Otherwise any existing target is deleted first so that renameTo can take
     * its place. A failed rename deletes the partial file and raises err_io. In both non-throwing
     * cases the Path is rewritten without the suffix, even when the file was deleted.
     */
    private void renameFile(FileTaskCallback<Path> callback, Path path) throws ModelException {
        String path2 = path.getPath();
        if (path2.endsWith(PARTFILE_SUFFIX)) {
            String substring = path2.substring(0, path2.length() - 5);
            if (callback.isCancelled()) {
                this.mLog.i(LOG_TAG, "Deleting file %s", path2);
                new File(path2).delete();
            } else {
                File target = new File(substring);
                target.delete();
                boolean renamed = new File(path2).renameTo(target);
                this.mLog.i(LOG_TAG, "Renaming file %s to %s, succeed: %b", path2, substring, renamed);
                if (!renamed) {
                    new File(path2).delete();
                    throw new ModelException("err_io");
                }
            }
            path.setPath(substring);
        }
    }

    /**
     * Only SONG and MOVIE may request a preview link; any other type, or a null type, has the link
     * forced off whatever the query says.
     */
    private void setOnlyIfPreview(ItemQueryDto query, String typeOfItem, FileContentInfo fileContentInfo) {
        if (typeOfItem == null || !(typeOfItem.contains("SONG") || typeOfItem.contains("MOVIE"))) {
            fileContentInfo.setPreviewLink(false);
        } else {
            fileContentInfo.setPreviewLink(query.isOnlyPreview());
        }
    }

    @NonNull
    public FileDetailQueryParameters buildFileQueryParams(ItemQueryDto query, String typeOfItem) {
        FileDetailQueryParameters query2 = new FileDetailQueryParameters();
        ArrayList<Path> arrayList = new ArrayList<>();
        this.mLog.d(LOG_TAG, "> download[0x%h], query.getPath() = %s", this, query.getPath());
        arrayList.add(query.getPath());
        query2.setListOfBranches(arrayList);
        query2.setOnlyPreview(query.isOnlyPreview());
        query2.setOriginalLink(query.isOriginalLink());
        query2.setConnectionWrapper(query.getConnectionWrapper());
        if (typeOfItem != null && ifItemIsMediaType(typeOfItem) && query.getContentToken() != null) {
            query2.setContentToken(query.getContentToken());
        }
        if (query.isOnlyPreview() && typeOfItem != null) {
            query2.setTypeOfItem(typeOfItem);
            if (typeOfItem.contains("PICTURE")) {
                if (!query.isOriginalLink()) {
                    query2.setTh(query.getScreenHeight());
                    query2.setTw(query.getScreenWidth());
                }
            } else if (typeOfItem.contains("SONG") && query.getTranscodedPath() != null) {
                query2.getListOfBranches().add(new Path(query.getTranscodedPath()));
            }
        }
        query2.setShareUid(query.getShareUid());
        query2.setServer(query.getServer());
        return query2;
    }

    @Override
    public void cancelDownload() {
        this.mLog.d(LOG_TAG, "cancelDownload[0x%h]", this);
        this.mCloudAppLocalFileManager.cancelDownload();
    }

    @Override
    public Path download(boolean resume, TransferStatus transferStatus, ItemQueryDto query, FileTaskCallback<Path> callback, File[] toRemove) throws ModelException, FileNotFoundException {
        query.setIsProgressive(query.isOnlyPreview());
        String typeOfItem = query.getTypeOfItem();
        // Passed to the remote lookup and later filled in as the new cache entry. When the lookup
        // returns null, its cache file name and size are what the callback receives, and download
        // itself returns null.
        FileCacheInfo fileCacheInfo = new FileCacheInfo();
        fileCacheInfo.setFileSize(transferStatus.getTotalBytes());
        FileContentInfo fileContentInfo = getFileContentInfo(query, typeOfItem, fileCacheInfo);
        if (fileContentInfo == null) {
            callback.onSuccess(new Path(fileCacheInfo.getCacheFileName(), fileCacheInfo.getFileSize()));
            this.mLog.e(LOG_TAG, "< download[0x%h]: null", this);
            return null;
        }
        setOnlyIfPreview(query, typeOfItem, fileContentInfo);
        String fileName = getFileName(query);
        try {
            // A remote size of 0 is replaced with the query size, so the cache size comparison
            // below has a real figure to compare.
            if (0L == fileContentInfo.getContentType().getSize()) {
                fileContentInfo.setContentType(getContentType(query, fileContentInfo));
            }
            fileContentInfo.setFilename(this.mApiConfigManager.addExtensionIfMissed(fileName, typeOfItem));
            String destinationFolder = getDestinationFolder(query);
            boolean needPartFile = this.mCloudAppLocalFileManager.needPartFile(query);
            // The cache lookup below uses the name including .part, which matches the name that
            // insert stores after a successful save.
            if (needPartFile) {
                fileContentInfo.setFilename(fileContentInfo.getFilename() + PARTFILE_SUFFIX);
                this.mLog.i(LOG_TAG, "Downloading file %s", fileContentInfo.getFilename());
            }
            FileCacheInfo fileCacheInfo2 = this.mFileCacheManager.get(fileContentInfo.getFilename());
            Path saveFile;
            if (fileCacheInfo2 != null) {
                // A cached entry is reused only when re-download is not forced, the file still
                // exists locally and its size equals the remote size; otherwise the entry is
                // removed and the file is fetched again.
                if (query.isForceReDownload() || !this.mCloudAppLocalFileManager.fileExists(fileCacheInfo2.getCacheFileName(), fileCacheInfo2.getFileUri(), fileCacheInfo2.getFileSize(), typeOfItem) || fileCacheInfo2.getFileSize() != fileContentInfo.getContentType().getSize()) {
                    this.mLog.d(LOG_TAG, "Download is either forced or file not found in cache, remove file from cache");
                    this.mFileCacheManager.remove(fileCacheInfo2);
                    saveFile = null;
                } else {
                    this.mLog.d(LOG_TAG, "Download is not forced and file found in cache, return the cached file");
                    saveFile = new Path(fileCacheInfo2.getCacheFileName(), fileCacheInfo2.getFileUri(), fileCacheInfo2.getFileSize(), getLastModifiedMilliSeconds(fileCacheInfo2));
                }
            } else {
                saveFile = null;
            }
            if (saveFile == null) {
                long bytesTotal;
                // Space needed is what remains to transfer: the transfer status total if positive,
                // else the query size, minus the bytes already transferred. For example, 1000
                // total with 400 done requires 600.
                if (0 < transferStatus.getTotalBytes()) {
                    bytesTotal = transferStatus.getTotalBytes();
                } else {
                    bytesTotal = query.getSize();
                }
                if (!checkLocalAvailability(bytesTotal - transferStatus.getBytesTransferred())) {
                    // The remote stream is closed on every way out of this block: before the space
                    // error, in finally after saving, or when the cached copy is used.
                    IOUtils.closeQuietly(fileContentInfo.getStream());
                    throw new ModelException("err_no_space_on_device");
                }
                try {
                    saveFile = this.mCloudAppLocalFileManager.saveFile(resume, transferStatus, fileContentInfo, destinationFolder, callback, toRemove, typeOfItem);
                } finally {
                    IOUtils.closeQuietly(fileContentInfo.getStream());
                }
            } else {
                IOUtils.closeQuietly(fileContentInfo.getStream());
            }
            if (saveFile != null) {
                // Renaming comes first, so the extension check and the cache entry use the final
                // path without .part.
                if (needPartFile) {
                    renameFile(callback, saveFile);
                }
                saveFile.setPath(this.mApiConfigManager.addExtensionIfMissed(saveFile.getPath(), typeOfItem));
                fileCacheInfo.setFileName(fileContentInfo.getFilename());
                fileCacheInfo.setCacheFileName(this.mTextUtils, saveFile.getPath());
                fileCacheInfo.setFileUri(saveFile.getUri());
                // Non-media previews get a _temp suffix on their cache key, so the plain-name
                // lookup near the top of download does not match them later.
                if (isNotOfMediaType(query, typeOfItem)) {
                    fileCacheInfo.setFileName(fileCacheInfo.getFileName() + "_temp");
                }
                if (typeOfItem != null) {
                    this.mLog.d(LOG_TAG, "download: typeOfItem = %s", typeOfItem);
                }
                this.mFileCacheManager.insert(fileCacheInfo);
            }
            this.mLog.d(LOG_TAG, "< download[0x%h]: %s", this, saveFile);
            return saveFile;
        } catch (LocalFileException e) {
            this.mLog.e(LOG_TAG, "< download[0x%h]: LocalFileException %s", this, e.getMessage());
            throw new ModelException("ERROR_LCL_FM_001", e.getMessage(), e);
        }
    }

    @Override
    public int getAttemptsFailed() {
        return this.mCloudAppLocalFileManager.getAttemptsFailed();
    }

    /**
     * Remote failures are logged and rethrown after two adjustments. A 404 or err_filenotfound on
     * a media type becomes err_file_not_found_transcoded. A 400 records the path in the thumbnail
     * retry hash, but only if it is not already recorded. For the exact type PICTURE, the query's
     * mime type replaces the reported content type.
     */
    public FileContentInfo getFileContentInfo(ItemQueryDto itemQueryDto, String typeOfItem, FileCacheInfo fileCacheInfo) throws ModelException {
        FileContentInfo content;
        FileDetailQueryParameters buildFileQueryParams = buildFileQueryParams(itemQueryDto, typeOfItem);
        try {
            content = this.mCloudAppRemoteFileManager.getContent(buildFileQueryParams, fileCacheInfo, this.mCloudAppLocalFileManager.getSum());
            if ("PICTURE".equals(typeOfItem)) {
                content.getContentType().setType(itemQueryDto.getMimeType());
            }
            return content;
        } catch (ModelException e) {
            if ((e.getCode().equalsIgnoreCase(String.valueOf(404)) || e.getCode().equalsIgnoreCase("err_filenotfound")) && typeOfItem != null && ifItemIsMediaType(typeOfItem)) {
                e.setCode("err_file_not_found_transcoded");
            }
            if (e.getCode().equalsIgnoreCase(String.valueOf(400)) && !this.mThumbnailRetryHash.containsUrl(itemQueryDto.getPath().toString(), 400)) {
                this.mThumbnailRetryHash.insertUrlErrCode(itemQueryDto.getPath().toString(), 400, false);
            }
            this.mLog.e(LOG_TAG, "< download[0x%h]: code: %s \nModelException message: %s", this, e.getCode(), e.getMessage());
            throw e;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public long getLastModifiedMilliSeconds(FileCacheInfo fileCacheInfo) {
        long lastModified = 0;
        if (this.mTextUtils.isEmpty(fileCacheInfo.getLastModified())) {
            return 0;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z");
        try {
            lastModified = simpleDateFormat.parse(fileCacheInfo.getLastModified()).getTime();
        } catch (Exception e) {
            this.mLog.e(LOG_TAG, "Exception parsing the last modified date: ", e, new Object[0]);
        }
        return lastModified;
    }

    @Override
    public int getMaxAttemptsFailed() {
        return this.mCloudAppLocalFileManager.getMaxAttemptsFailed();
    }

    @Override
    public boolean isDownloadPaused() {
        return this.mCloudAppLocalFileManager.isDownloadPaused();
    }

    /**
     * True only for a non-null type containing none of PLAYLISTS, COLLECTIONS, PICTURE, SONG or
     * MOVIE, and only when the query is a preview. For example, a DOCUMENT preview gives true and
     * a DOCUMENT full download gives false.
     */
    public boolean isNotOfMediaType(ItemQueryDto query, String typeOfItem) {
        return (typeOfItem == null || typeOfItem.contains("PLAYLISTS") || typeOfItem.contains("COLLECTIONS") || typeOfItem.contains("PICTURE") || typeOfItem.contains("SONG") || typeOfItem.contains("MOVIE") || !query.isOnlyPreview()) ? false : true;
    }

    @Override
    public void pauseDownload() {
        this.mLog.d(LOG_TAG, "pauseDownload[0x%h]", this);
        this.mCloudAppLocalFileManager.pauseDownload();
    }

    @Override
    public void resumeDownload() {
        this.mLog.d(LOG_TAG, "resumeDownload[0x%h]", this);
        this.mCloudAppLocalFileManager.resumeDownload();
    }

    @Override
    public void reuse(boolean isReuse) {
        this.mCloudAppLocalFileManager.reuse(isReuse);
    }

    @Override
    public void waitUntilNotifiedLocal() {
        this.mLog.d(LOG_TAG, "> waitUntilNotifiedLocal[0x%h]", this);
        this.mCloudAppLocalFileManager.waitUntilNotified();
        this.mLog.d(LOG_TAG, "< waitUntilNotifiedLocal[0x%h]", this);
    }
}
