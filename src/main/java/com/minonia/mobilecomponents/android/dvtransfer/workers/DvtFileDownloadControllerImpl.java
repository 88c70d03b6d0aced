/*
 * Downloads one remote item to local storage and records it in a file cache. download builds query
 * parameters from the item and gets a content stream from the remote file manager. It then looks
 * the file name up in the cache and either returns the cached path, or checks free space and saves
 * the stream through the local file manager, optionally into a ".part" file that is renamed once
 * saved; the resulting path is then inserted into the cache. Pause, resume, cancel, wait,
 * retry-count and size checks are passed straight to the local or remote file manager, so that
 * state lives there, while fileExistsRemotely queries a content manager by checksum.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import androidx.annotation.NonNull;

import com.minonia.android.util.Converter;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mockable.android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.HttpException;

public class DvtFileDownloadControllerImpl implements DvtFileDownloadController {

    private static final String FOLDER_PREFIX_SHARE_ADHOC = "SHAREADHOC";
    private static final String LOG_TAG = "DvtFileDownloadControllerImpl";
    /**
     * Appended to the download name when the local file manager asks for a part file; renameFile
     * later removes exactly these 5 characters.
     */
    private static final String PARTFILE_SUFFIX = ".part";
    private final Converter converter;
    private final ContentManagerFactory contentManagerFactory;
    protected final DvtRemoteFileManager dvtRemoteFileManager;
    private final DvtConfigurable dvtConfigurable;
    private final DvtFileCacheManager dvtFileCacheManager;
    private final Log log;
    private final LocalFileManager localFileManager;
    private final Security security;
    private final TextUtils textUtils;

    @Inject
    public DvtFileDownloadControllerImpl(Log log, TextUtils textUtils, DvtRemoteFileManager dvtRemoteFileManager, Converter converter, ContentManagerFactory contentManagerFactory,
                                         DvtConfigurable dvtConfigurable, DvtFileCacheManager dvtFileCacheManager, Security security, LocalFileManager localFileManager) {
        this.log = log;
        this.textUtils = textUtils;
        this.dvtRemoteFileManager = dvtRemoteFileManager;
        this.converter = converter;
        this.contentManagerFactory = contentManagerFactory;
        this.dvtConfigurable = dvtConfigurable;
        this.dvtFileCacheManager = dvtFileCacheManager;
        this.security = security;
        this.localFileManager = localFileManager;
    }

    /**
     * Builds the query that getFileContentInfo sends. The item's path is always the first branch.
     * For a preview, the type is set: a non-original picture also gets the screen height and width
     * as th and tw, and a song with a transcoded path gets that path as a second branch, giving
     * [path, transcodedPath].
     */
    @NonNull
    private FileDetailQueryParameters buildFileQueryParams(ItemQueryDto itemQueryDto, String typeOfItem) {
        FileDetailQueryParameters fileDetailQueryParameters = new FileDetailQueryParameters();
        ArrayList<Path> arrayList = new ArrayList<>();
        this.log.d(LOG_TAG, "> download[0x%h], itemQueryDto.getPath() = %s", this, itemQueryDto.getPath());
        arrayList.add(itemQueryDto.getPath());
        fileDetailQueryParameters.setListOfBranches(arrayList);
        fileDetailQueryParameters.setOnlyPreview(itemQueryDto.isOnlyPreview());
        fileDetailQueryParameters.setOriginalLink(itemQueryDto.isOriginalLink());
        fileDetailQueryParameters.setShareUid(itemQueryDto.getShareUid());
        fileDetailQueryParameters.setServer(itemQueryDto.getServer());
        fileDetailQueryParameters.setDvApiConfigurable(itemQueryDto.getDvApiConfiguration());
        // Matching uses contains, so any type name holding SONG, MOVIE or PICTURE as a substring
        // receives the content token.
        if (typeOfItem != null && ifItemIsMediaType(typeOfItem) && itemQueryDto.getContentToken() != null) {
            fileDetailQueryParameters.setContentToken(itemQueryDto.getContentToken());
        }
        if (itemQueryDto.isOnlyPreview() && typeOfItem != null) {
            fileDetailQueryParameters.setTypeOfItem(typeOfItem);
            if (typeOfItem.contains("PICTURE")) {
                if (!itemQueryDto.isOriginalLink()) {
                    fileDetailQueryParameters.setTh(itemQueryDto.getScreenHeight());
                    fileDetailQueryParameters.setTw(itemQueryDto.getScreenWidth());
                }
            } else if (typeOfItem.contains("SONG") && itemQueryDto.getTranscodedPath() != null) {
                fileDetailQueryParameters.getListOfBranches().add(new Path(itemQueryDto.getTranscodedPath()));
            }
        }
        return fileDetailQueryParameters;
    }

    /**
     * Keeps the remote MIME type and chunked flag but takes the size from the item itself;
     * download calls this only when the remote size is 0.
     */
    @NonNull
    private ContentType getContentType(ItemQueryDto itemQueryDto, FileContentInfo fileContentInfo) {
        ContentType contentType = new ContentType(fileContentInfo.getContentType().getType(), itemQueryDto.getSize());
        contentType.setChunked(fileContentInfo.getContentType().isChunked());
        return contentType;
    }

    /**
     * The preview check comes first, so an item that is both a preview and meant for the temporary
     * cache goes to "<type>_PREVIEW". For example, a MOVIE preview goes to "MOVIE_PREVIEW" and a
     * cached MOVIE to "MOVIE_CACHE".
     */
    private String getDestinationFolder(ItemQueryDto itemQueryDto) {
        String typeOfItem = itemQueryDto.getTypeOfItem();
        if (itemQueryDto.isOnlyPreview()) {
            return typeOfItem + "_PREVIEW";
        }
        if (itemQueryDto.isForTemporaryCache()) {
            return typeOfItem + "_CACHE";
        }
        return typeOfItem;
    }

    /**
     * Uses the explicit file name when set. Otherwise it takes the part after the last character
     * code 47 of the file path, run through converter.decodeUrl, and falls back to the same cut on
     * the plain path when the file path is null.
     */
    @NonNull
    private String getFileName(ItemQueryDto itemQueryDto) {
        String fileName = itemQueryDto.getFileName();
        if (fileName == null) {
            String filePath = itemQueryDto.getPath().getFilePath();
            if (filePath != null) {
                fileName = this.converter.decodeUrl(filePath);
                int lastIndexOf = fileName.lastIndexOf(47);
                return lastIndexOf >= 0 ? fileName.substring(lastIndexOf) : fileName;
            }
            String path = itemQueryDto.getPath().getPath();
            int lastSlashIndex = path.lastIndexOf(47);
            return lastSlashIndex >= 0 ? path.substring(lastSlashIndex + 1) : path;
        }
        return fileName;
    }

    /**
     * typeOfItem must not be null, since contains is called on it directly.
     */
    private boolean ifItemIsMediaType(String typeOfItem) {
        return typeOfItem.contains("SONG") || typeOfItem.contains("MOVIE") || typeOfItem.contains("PICTURE");
    }

    /**
     * True only for previews whose non-null type names none of the five listed kinds; download
     * then stores such entries in the cache under the name plus "_temp".
     */
    private boolean isNotOfMediaType(ItemQueryDto itemQueryDto, String typeOfItem) {
        return typeOfItem != null && !typeOfItem.contains("PICTURE") && !typeOfItem.contains("SONG") && !typeOfItem.contains("MOVIE") && !typeOfItem.contains("PLAYLISTS") && !typeOfItem.contains("COLLECTIONS") && itemQueryDto.isOnlyPreview();
    }

    /**
     * Acts only on paths ending in ".part"; other paths are left as they are. If the transfer was
     * not cancelled, the part file replaces the final file, for example "/d/a.mp3.part" becomes
     * "/d/a.mp3". If it was cancelled, the part file is deleted instead.
     */
    private void renameFile(FileTask.Callback<Path> callback, Path path) throws DvtException {
        String partFilePath = path.getPath();
        if (partFilePath.endsWith(PARTFILE_SUFFIX)) {
            // strip the ".part" suffix
            String finalPath = partFilePath.substring(0, partFilePath.length() - 5);
            if (!callback.isCancelled()) {
                File file = new File(finalPath);
                // File.renameTo may not overwrite an existing file, so any old destination is
                // deleted first; that result is only logged.
                this.log.i(LOG_TAG, "deletion of destination file is completed with result %b", Boolean.valueOf(file.delete()));
                boolean renameTo = new File(partFilePath).renameTo(file);
                this.log.i(LOG_TAG, "Renaming file %s to %s, succeed: %b", partFilePath, finalPath, Boolean.valueOf(renameTo));
                if (!renameTo) {
                    // A failed rename leaves no part file behind before the error is raised.
                    new File(partFilePath).delete();
                    throw new DvtException("err_io");
                }
            } else {
                this.log.i(LOG_TAG, "Deleting file %s", partFilePath);
                this.log.i(LOG_TAG, "Deleting file %s is completed with result %b", partFilePath, Boolean.valueOf(new File(partFilePath).delete()));
            }
            // Runs on both the rename and the cancel branch, so the Path always ends up without
            // the suffix.
            path.setPath(finalPath);
        }
    }

    /**
     * The preview-link flag can be true only for SONG or MOVIE previews; every other type,
     * including null, gets false.
     */
    private void setOnlyIfPreview(ItemQueryDto itemQueryDto, String typeOfItem, FileContentInfo fileContentInfo) {
        if (typeOfItem == null || (!typeOfItem.contains("SONG") && !typeOfItem.contains("MOVIE"))) {
            fileContentInfo.setPreviewLink(false);
        } else {
            fileContentInfo.setPreviewLink(itemQueryDto.isOnlyPreview());
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public void cancelDownload() {
        this.log.d(LOG_TAG, "cancelDownload[0x%h]", this);
        this.localFileManager.cancelDownload();
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public boolean checkLocalAvailability(long fileSize) {
        return this.localFileManager.checkAvailability(fileSize);
    }

    /**
     * Any exception from the local size check is logged and reported as false rather than passed
     * on.
     */
    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public Boolean checkLocalFileSize(long expectedFileSize) {
        boolean defaultResult = false;
        try {
            return this.localFileManager.checkFileSize(expectedFileSize);
        } catch (Exception e) {
            this.log.e(LOG_TAG, "checkLocalFileSize exception: %s", e.getMessage());
            return defaultResult;
        }
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public boolean checkRemoteFileSize(long expectedFileSize) {
        return this.dvtRemoteFileManager.checkFileSize(expectedFileSize);
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public Path download(boolean reUsePartFile, TransferStatus transferStatus, ItemQueryDto itemQueryDto, FileTask.Callback<Path> callback, File[] files) throws DvtException {
        // Progressive mode always follows the preview flag.
        itemQueryDto.setIsProgressive(itemQueryDto.isOnlyPreview());
        String typeOfItem = itemQueryDto.getTypeOfItem();
        FileCacheInfo fileCacheInfo = new FileCacheInfo();
        // The cache record starts with the transfer's total bytes as its size; its name and URI
        // are filled in once a path exists.
        fileCacheInfo.setFileSize(transferStatus.getTotalBytes());
        // Remote failures come out as DvtException; a null result skips to the else branch at the
        // end.
        FileContentInfo fileContentInfo = getFileContentInfo(itemQueryDto, typeOfItem, fileCacheInfo);
        Path path = null;
        if (fileContentInfo != null) {
            setOnlyIfPreview(itemQueryDto, typeOfItem, fileContentInfo);
            String fileName = getFileName(itemQueryDto);
            try {
                // A remote size of 0 is replaced with the item's own size, so the cache size
                // comparison below has a real value.
                if (0 == fileContentInfo.getContentType().getSize()) {
                    fileContentInfo.setContentType(getContentType(itemQueryDto, fileContentInfo));
                }
                // The extension is added before any part suffix, so ".part" always comes last,
                // which renameFile depends on.
                fileContentInfo.setFilename(this.dvtConfigurable.addExtensionIfMissed(fileName, typeOfItem));
                String destinationFolder = getDestinationFolder(itemQueryDto);
                boolean needPartFile = this.localFileManager.needPartFile(itemQueryDto);
                if (needPartFile) {
                    fileContentInfo.setFilename(fileContentInfo.getFilename() + PARTFILE_SUFFIX);
                    this.log.i(LOG_TAG, "Downloading file %s", fileContentInfo.getFilename());
                }
                // The lookup uses the final download name, including ".part" when a part file is
                // used, matching the name under which entries are inserted below.
                FileCacheInfo cachedFileInfo = this.dvtFileCacheManager.get(fileContentInfo.getFilename());
                if (cachedFileInfo != null) {
                    // A cached entry is dropped if a re-download is forced, the local file is
                    // missing, or its size differs from the remote size. For example, a cached
                    // 1000 bytes against a remote 1200 is removed and downloaded again.
                    if (itemQueryDto.isForceReDownload() || !this.localFileManager.fileExists(cachedFileInfo.getCacheFileName(), cachedFileInfo.getFileUri(), cachedFileInfo.getFileSize(), typeOfItem) || cachedFileInfo.getFileSize() != fileContentInfo.getContentType().getSize()) {
                        this.log.d(LOG_TAG, "Download is either forced or file not found in cache, remove file from cache");
                        this.dvtFileCacheManager.remove(cachedFileInfo);
                    } else {
                        this.log.d(LOG_TAG, "Download is not forced and file found in cache, return the cached file");
                        path = new Path(cachedFileInfo.getCacheFileName(), cachedFileInfo.getFileUri(), cachedFileInfo.getFileSize(), getLastModifiedMilliSeconds(cachedFileInfo));
                    }
                }
                if (path == null) {
                    // Space needed is the total minus the bytes already transferred, where the
                    // total is the transfer's total if positive and the item's size otherwise. For
                    // example, total 0, item size 5000 and 2000 transferred checks for 3000 bytes.
                    if (!checkLocalAvailability((0 < transferStatus.getTotalBytes() ? transferStatus.getTotalBytes() : itemQueryDto.getSize()) - transferStatus.getBytesTransferred())) {
                        // The stream is closed here because no save will consume it.
                        IOUtils.closeQuietly(fileContentInfo.getStream());
                        throw new DvtException("err_no_space_on_device");
                    }
                    try {
                        path = this.localFileManager.saveFile(reUsePartFile, transferStatus, fileContentInfo, destinationFolder, callback, files, typeOfItem);
                    } catch (HttpException e) {
                        this.log.e(LOG_TAG, "saveFile", e, new Object[0]);
                        // The HTTP status code and message are carried into the DvtException.
                        throw new DvtException(e.code(), e.message());
                    } finally {
                        // Closes the remote stream whether the save succeeds, fails or throws.
                        IOUtils.closeQuietly(fileContentInfo.getStream());
                    }
                } else {
                    // On a cache hit, the stream opened by getFileContentInfo is never read, so it
                    // is closed here.
                    IOUtils.closeQuietly(fileContentInfo.getStream());
                }
                if (path != null) {
                    if (needPartFile) {
                        renameFile(callback, path);
                    }
                    path.setPath(this.dvtConfigurable.addExtensionIfMissed(path.getPath(), typeOfItem));
                    // The record is keyed by the download name as used in the cache lookup above.
                    fileCacheInfo.setFileName(fileContentInfo.getFilename());
                    fileCacheInfo.setCacheFileName(this.textUtils, path.getPath());
                    fileCacheInfo.setFileUri(path.getUri());
                    if (isNotOfMediaType(itemQueryDto, typeOfItem)) {
                        fileCacheInfo.setFileName(fileCacheInfo.getFileName() + "_temp");
                    }
                    if (typeOfItem != null) {
                        this.log.d(LOG_TAG, "download: typeOfItem = %s", typeOfItem);
                    }
                    // Runs for both fresh downloads and cache hits, so a reused entry is written
                    // back with its path and URI.
                    this.dvtFileCacheManager.insert(fileCacheInfo);
                }
                this.log.d(LOG_TAG, "< download[0x%h]: %s", this, path);
                return path;
            } catch (DvtException e) {
                this.log.e(LOG_TAG, "download", e, new Object[0]);
                throw e;
            }
        } else {
            // With no content info, the callback is told of a Path built from fileCacheInfo, which
            // was passed to the remote file manager, and null is returned.
            callback.onSuccess(new Path(fileCacheInfo.getCacheFileName()));
            this.log.e(LOG_TAG, "< download[0x%h]: null", this);
            return null;
        }
    }

    /**
     * Needs at least one branch. Only the first branch is checked, and its file path is returned
     * when the local file manager finds it, otherwise null.
     */
    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public String fileExists(FileDetailQueryParameters fileDetailQueryParameters) {
        Path path = fileDetailQueryParameters.getListOfBranches().get(0);
        if (this.localFileManager.fileExists(path.getFilePath(), path.getUri(), fileDetailQueryParameters.getTypeOfItem()) != null) {
            return path.getFilePath();
        }
        return null;
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public ContentQueryResponse fileExistsRemotely(FileDetailQueryParameters fileDetailQueryParameters, String checksum) {
        ContentManager contentManager = this.contentManagerFactory.create(null);
        if (fileDetailQueryParameters == null || fileDetailQueryParameters.getListOfBranches() == null || fileDetailQueryParameters.getListOfBranches().isEmpty()) {
            return new ContentQueryResponse();
        }
        if (checksum == null) {
            checksum = this.security.sha256(fileDetailQueryParameters.getListOfBranches().get(0).getPath(), fileDetailQueryParameters.getListOfBranches().get(0).getUri());
        }
        ContentRequest contentRequest = new ContentRequest();
        contentRequest.setChecksum(checksum);
        contentRequest.setLocalPath(fileDetailQueryParameters.getListOfBranches().get(0).getPath());
        contentRequest.setUri(fileDetailQueryParameters.getListOfBranches().get(0).getUri());
        return contentManager.query(contentRequest);
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public int getAttemptsFailed() {
        return this.localFileManager.getAttemptsFailed();
    }

    /**
     * Fetches the content stream for download, using the local file manager's sum. Only a type
     * equal to "PICTURE" gets the item's MIME type. A 404 or err_filenotfound on a media type is
     * rethrown with the code err_file_not_found_transcoded.
     */
    public FileContentInfo getFileContentInfo(ItemQueryDto itemQueryDto, String typeOfItem, FileCacheInfo fileCacheInfo) throws DvtException {
        FileDetailQueryParameters queryParameters = buildFileQueryParams(itemQueryDto, typeOfItem);
        try {
            FileContentInfo downloadContent = this.dvtRemoteFileManager.getDownloadContent(queryParameters, fileCacheInfo, this.localFileManager.getSum());
            if (typeOfItem != null && typeOfItem.equals("PICTURE")) {
                downloadContent.getContentType().setType(itemQueryDto.getMimeType());
            }
            return downloadContent;
        } catch (DvtException e) {
            if ((e.getCode().equalsIgnoreCase(String.valueOf(404)) || e.getCode().equalsIgnoreCase("err_filenotfound")) && ifItemIsMediaType(typeOfItem)) {
                e.setCode("err_file_not_found_transcoded");
            }
            this.log.e(LOG_TAG, "< download[0x%h]: code: %s  message: %s", this, e.getCode(), e.getMessage());
            throw e;
        }
    }

    /**
     * Parses the cached last-modified text with the pattern shown and returns 0 when the text is
     * empty or cannot be parsed. A new formatter is made on each call because SimpleDateFormat is
     * not thread-safe.
     */
    public long getLastModifiedMilliSeconds(FileCacheInfo fileCacheInfo) {
        if (!this.textUtils.isEmpty(fileCacheInfo.getLastModified())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z");
            try {
                return simpleDateFormat.parse(fileCacheInfo.getLastModified()).getTime();
            } catch (Exception e) {
                this.log.e(LOG_TAG, "Exception parsing the last modified date: ", e, new Object[0]);
            }
        }
        return 0;
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public int getMaxAttemptsFailed() {
        return this.localFileManager.getMaxAttemptsFailed();
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public boolean isDownloadPaused() {
        return this.localFileManager.isDownloadPaused();
    }

    /**
     * Pause, resume, cancel and isDownloadPaused all act on the local file manager that saveFile
     * uses during download.
     */
    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public void pauseDownload() {
        this.log.d(LOG_TAG, "pauseDownload[0x%h]", this);
        this.localFileManager.pauseDownload();
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public void resumeDownload() {
        this.log.d(LOG_TAG, "resumeDownload[0x%h]", this);
        this.localFileManager.resumeDownload();
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public void reuse(boolean reuse) {
        this.localFileManager.reuse(reuse);
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public void setAttemptsFailed(int attemptsFailed) {
        this.localFileManager.setAttemptsFailed(attemptsFailed);
    }

    /**
     * The log lines show when the wait on the local file manager starts and when it returns.
     */
    @Override // com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
    public void waitUntilNotifiedLocal() {
        this.log.d(LOG_TAG, "> waitUntilNotifiedLocal[0x%h]", this);
        this.localFileManager.waitUntilNotified();
        this.log.d(LOG_TAG, "< waitUntilNotifiedLocal[0x%h]", this);
    }
}
