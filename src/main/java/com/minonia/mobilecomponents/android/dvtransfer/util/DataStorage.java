/*
 * Resolves, creates and clears the folders the transfer code writes to, choosing between phone
 * storage and an external card through the injected Storage. generatePath maps a content type to
 * the cache folder, the temp preview folder, the app cache dir or the download folder, and creates
 * the parent directories. Two pieces of shared state steer every lookup:
 * mPublicFilesOnExternalSdCard picks where public files live, and storageLocked with
 * externalStorage pins the download root once chooseStorageWithAvailableSpace finds room.
 * generateFile retries on the other storage through storageFallBack, which flips the first flag
 * and rebuilds the temp, preview and config paths.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataStorage {
    public static final String CACHE_FOLDER = "Cache/";
    public static final String TEMP_FOLDER = ".Temp/";
    public static final String TEMP_FOLDER_NO_SLASH = ".Temp";
    /**
     * Default for generatePath's allowPhoneStorage argument in its two-argument form.
     */
    public static final Boolean ALLOW_SAVE_TO_PHONE = Boolean.FALSE;

    public static final String FOLDER_UPLOAD_CACHE = "uploadcache";

    public boolean isAppAlive;

    private final Log mLog;
    private final Converter mConverter;
    private final FileFactory mFileFactory;
    private final Context mContext;
    private final StatFsFactory mStatFsFactory;
    /**
     * Absolute config file paths set by resetConfigPaths and setFileSncConfig; null until one of
     * them runs.
     */
    private String mFileConfig;
    private final String[] ROOT_FOLDER_PARENTS = new String[] { "/storage/", "/storage/emulated/", "/mnt/" };
    private String mFileUnversionedConfig;
    /**
     * Name passed to generatePath with type ALL at the end of resetCachePaths, which ensures the
     * Cache folder exists.
     */
    private String mCacheFile = "cacheList";
    private String mFileCarrier;
    private String mFileSncConfig;
    /**
     * While storageLocked is true, getDownloadRootFile and isDownloadsStorageConnected use the
     * storage picked here instead of checking which one is mounted;
     * chooseStorageWithAvailableSpace sets both, unlockDownloadStorage clears only the lock.
     */
    private Boolean externalStorage = true;
    private Boolean storageLocked = false;
    private DvtConfigurable dvtConfigurable;

    public static final String LOG_TAG = "util.DataStorage";

    public File cleanDirectory(String path){
        return this.cleanDirectory(path, true);
    }

    /**
     * Deletes only the direct children; File.delete fails on a non-empty directory, so nested
     * folders remain and deleting the root then fails as well. A SecurityException on one entry
     * does not stop the loop. The File is returned even when it did not exist.
     */
    public File cleanDirectory(String path, boolean deleteRoot){
        File dir = this.createFile(path);
        mLog.d(LOG_TAG, "cleanDirectory(%s)", path);
        if (null != dir && dir.exists()) {
            File f[] = dir.listFiles();
            if (null != f) {
                for (File toRemove : f) {
                    try {
                        toRemove.delete();
                        mLog.d(LOG_TAG, "\tcleared %s", toRemove.getPath());
                    } catch (SecurityException e){
                    }
                }
            }
            if (deleteRoot){
                dir.delete();
            }
        }
        return dir;
    }


    public File cleanTempDirectory() {
        return this.cleanTempDirectory(true);
    }

    /**
     * Empties the upload cache first, then the preview folder. The preview path from
     * generatePath("", "_PREVIEW") ends in "/", so createDirectories creates that folder itself
     * just before it is emptied and, with deleteRoot, removed.
     */
    public File cleanTempDirectory(boolean deleteRoot) {
        cleanUploadCacheFolder();
        String path = generatePath("", "_PREVIEW", false);
        if (null != path) {
            return cleanDirectory(path, deleteRoot);
        }
        return null;
    }

    public String generatePath(String fileName, String fileType) {
        return generatePath(fileName, fileType, ALLOW_SAVE_TO_PHONE);
    }

    /**
     * Picks a base folder from fileType, appends fileName and creates the parent directories.
     * Types ending in _CACHE return early with the app cache dir plus fileName, skipping the
     * storage checks below.
     */
    public String generatePath(String fileName, String fileType, boolean allowPhoneStorage) {
        mLog.v(LOG_TAG, "> generatePath(name=%s, content=%s)", fileName, fileType);
        String files;

        if ("ALL".equals(fileType)) {
            files = CACHE_FOLDER;
        } else if (fileType.endsWith("_PREVIEW")) {
            files = TEMP_FOLDER;
        } else if (fileType.endsWith("_CACHE")) {
            String cachePath = mContext.getCacheDir().getPath() + "/" + fileName;
            mLog.d(LOG_TAG, "< generatePath(): %s", cachePath);
            createDirectories(cachePath);
            return cachePath;
        } else {
            files = "" + getDownloadFolder();
        }

        // The download directory is used when the folder is the download folder and
        // isDownloadsStorageConnected is true; otherwise the public files root plus the folder.
        // Example: type "X_PREVIEW", name "a.jpg" and a connected root "/p/app/" give
        // "/p/app/.Temp/a.jpg" and create "/p/app/.Temp", given the download folder name is not a
        // suffix of ".Temp/".
        String path;
        if (files.endsWith(getDownloadFolder()) && isDownloadsStorageConnected()) {
            path = this.getDownloadDirectory();
        } else if (isPublicFileStorageConnected(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)) {
            // getPublicFilesDirectory yields an empty string when the root is unknown, which
            // leaves a relative path such as ".Temp/a.jpg".
            path = this.getPublicFilesDirectory() + files;
        } else {
            if (allowPhoneStorage) {
                path = this.getPublicFilesRoot() + files;
            } else {
                mLog.w(LOG_TAG, "< generatePath(): null");
                path = this.getPublicFilesRoot() + files;
            }
        }
        // Public roots already end with "/"; the download directory only does if the configured
        // folder does.
        if (!path.endsWith("/")) {
            path += "/";
        }
        path += fileName;
        createDirectories(path);
        mLog.v(LOG_TAG, "< generatePath(): %s", path);
        return path;
    }

    /**
     * Built by the injector as one shared instance; no paths are prepared here, so mDirTemp and
     * the config paths stay null until resetCachePaths and resetConfigPaths run.
     */
    @Inject
    public DataStorage(final Log pLog, final Converter pConverter, final StatFsFactory pStatFsFactory,
                       final FileFactory pFileFactory, final Context pContext,
                       DvtConfigurable dvtConfigurable, Storage storage) {
        mLog = pLog;
        mConverter = pConverter;
        mFileFactory = pFileFactory;
        mContext = pContext;
        mStatFsFactory = pStatFsFactory;
        this.dvtConfigurable = dvtConfigurable;
        this.storage = storage;
    }

    /**
     * The root follows the storage lock; see getDownloadRootFile.
     */
    private String getDownloadDirectory() {
        return getDownloadRoot() + "/" + getDownloadFolder();
    }

    /**
     * Last root computed by getPublicFilesRoot; a non-null value is what lets that method trigger
     * a backup when phone storage turns read-only.
     */
    private String publicFilesRootDirectory;
    /**
     * False by default, so public files start under the application storage root; changed only
     * through setPublicFilesOnExternalSdCard.
     */
    boolean mPublicFilesOnExternalSdCard;
    /**
     * Temp folder path ending in "/", set by resetCachePaths and
     * backupPublicFilesToExternalStorage.
     */
    private String mDirTemp;
    private final Storage storage;

    /**
     * getDir creates the private folder if needed; a trailing slash is ensured so callers can
     * append file names.
     */
    public String getUploadCacheFolder() {
        File d = mContext.getDir(FOLDER_UPLOAD_CACHE, Context.MODE_PRIVATE);
        String ret;
        if (d.getAbsolutePath().endsWith("/")) {
            ret = d.getAbsolutePath();
        } else {
            ret = d.getAbsolutePath() + "/";
        }
        return ret;
    }

    /**
     * Switches public files to the external card at the mirrored path of the phone's application
     * folder, returning false and changing nothing when either path is unknown or the folder can't
     * be created.
     */
    public boolean backupPublicFilesToExternalStorage() {
        mLog.d(LOG_TAG, "backupPublicFilesToExternalStorage()");

        String phoneVaultDir = this.storage.getApplicationStorageRootAbsPath(
                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        if (phoneVaultDir == null) {
            return false;
        }

        String externalVaultDir = generateApplicationStoragePathOnExternalFromPhone(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        if (externalVaultDir == null) {
            return false;
        }

        boolean result = createDirectories(externalVaultDir);
        if (result) {
            mLog.d(LOG_TAG, "phoneVaultDir=%s, externalVaultDir=%s", phoneVaultDir, externalVaultDir);
        } else {
            mLog.e(LOG_TAG, "backupPublicFilesToExternalStorage: failed to create directory %s", externalVaultDir);
            return false;
        }

        // The flag must be set before generatePath runs: generatePath reaches getPublicFilesRoot,
        // and with the flag already true that method won't call back into this one.
        setPublicFilesOnExternalSdCard(true);
        publicFilesRootDirectory = getPublicFilesRootFileAbsPath();

        String temp = generatePath(".temp", "ALL", true);
        if (temp == null) {
            temp = "";
        }
        if (!temp.endsWith("/")) {
            temp += "/";
        }
        mDirTemp = temp;

        mLog.d(LOG_TAG, "backupPublicFilesToExternalStorage: public files moved to externalVaultDir");
        return true;
    }

    /**
     * Checks external storage first, then phone; the first mounted one with strictly more free
     * bytes than requiredSpace is locked in. Example: 100 free blocks of 4096 bytes give 409600,
     * so a request of 409600 leaves 0 and is refused. Any exception, including a null
     * requiredSpace unboxed in the subtraction, is logged and gives false with the lock left as it
     * was.
     */
    public Boolean chooseStorageWithAvailableSpace(HandsetStorageHandler.DetectionReason detectionReason, Long requiredSpace){
        try {
            if(Environment.MEDIA_MOUNTED.equals(
                    this.storage.getExternalStorageState(detectionReason))) {
                StatFs fsExt = mStatFsFactory.create(
                        this.storage.getExternalStorageRootAbsPath(detectionReason));
                Long availableSpaceExt = fsExt.getAvailableBlocksLong() * fsExt.getBlockSizeLong();
                if (0 < (availableSpaceExt - requiredSpace)) {
                    externalStorage = storageLocked = true;
                    mLog.w(LOG_TAG, "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage true");
                    return true;
                }
            }
            if(Environment.MEDIA_MOUNTED.equals(
                    this.storage.getPhoneStorageState(detectionReason))
            ) {
                StatFs fsPhone = mStatFsFactory.create(
                        this.storage.getPhoneStorageRootAbsPath(detectionReason));
                Long availableSpacePhone = fsPhone.getAvailableBlocksLong() * fsPhone.getBlockSizeLong();
                if (0 < (availableSpacePhone - requiredSpace)) {
                    externalStorage = false;
                    storageLocked = true;
                    mLog.w(LOG_TAG, "chooseStorageWithAvailableSpace(): storageLocked true, externalStorage false");
                    return true;
                }
            }
        } catch (Exception e) {
            mLog.e(LOG_TAG, "chooseStorageWithAvailableSpace(): Exception when assessing memory", e);
        }
        return false;
    }

    /**
     * Deletes the files in the upload cache folder.
     */
    public void cleanUploadCacheFolder() {
        String uploadCacheFolder = getUploadCacheFolder();
        if (!TextUtils.isEmpty(uploadCacheFolder)) {
            cleanDirectory(uploadCacheFolder);
        }
    }

    /**
     * Creates everything up to the last '/', so "a/b/c.txt" and "a/b/" both make "a/b". Returns
     * false for null or a path without '/'; when mkdirs reports false, for example because the
     * folder exists, the result becomes whether it exists.
     */
    public Boolean createDirectories(String path) {
        mLog.v(LOG_TAG, "> createDirectories()");
        boolean result = false;
        if (null == path) {
            return false;
        }
        int index = path.lastIndexOf('/');
        if (-1 != index) {
            path = path.substring(0, index);
            File dir = this.mFileFactory.create(path);
            result = dir.mkdirs();
            if (!result) {
                mLog.v(LOG_TAG, "createDirectories() - file with was not created - perhaps it already exists?");
                result = dir.exists();
            }
        } else {
            mLog.v(LOG_TAG, "createDirectories() - no symbol '/' in path: %s", path);
        }
        mLog.v(LOG_TAG, "< createDirectories(): %b", result);
        return result;
    }

    public File createFile(String Name) {
        return mFileFactory.create(Name);
    }

    /**
     * Parent folders are made first. An existing file is kept and counts as success unless
     * overwrite is set, in which case it is deleted and recreated. Any exception, such as an
     * IOException or a null overwrite being unboxed, yields false.
     */
    public Boolean createNewFile(String path, Boolean overwrite) {
        createDirectories(path);

        try {
            Boolean ret;
            File file = this.mFileFactory.create(path);
            if (file.exists()) {
                if (!overwrite) {
                    ret = Boolean.TRUE;
                } else {
                    file.delete();
                    ret =  file.createNewFile();
                }
            } else {
                ret = file.createNewFile();
            }
            mLog.d(LOG_TAG, "createNewFile(%s), succeed: %b", path, ret);
            return ret;
        } catch (Exception e) {
            mLog.e(LOG_TAG, "createNewFile failed: %s", e);
            return Boolean.FALSE;
        }
    }

    /**
     * Resolves the path without allowing phone storage, URL-decodes it and returns the decoded
     * path only if a file is there; parent folders are created even when the answer is null.
     */
    public String fileExists(String name, String type) {
        String path = generatePath(name, type);
        if (null == path) {
            return null;
        }
        String decodedPath = mConverter.decodeUrl(path);
        mLog.v(LOG_TAG, "fileExists(%s)", decodedPath);
        createDirectories(decodedPath);
        try {
            boolean fileExist = mFileFactory.create(decodedPath).exists();
            mLog.d(LOG_TAG, "\t%b", fileExist);
            return fileExist ? decodedPath : null;
        } catch (Exception e) {
            mLog.d(LOG_TAG, "\tException caught while checking: %s", e.getMessage());
            return null;
        }
    }

    /**
     * Cuts the phone root's length off the application root and appends the remainder to the
     * external root. Example: app root "/ph/Android/data/x", phone root "/ph" and external root
     * "/sd" give "/sd/Android/data/x/". Only the length is compared, so the app root is expected
     * to start with the phone root; a shorter app root makes substring throw.
     */
    public String generateApplicationStoragePathOnExternalFromPhone(HandsetStorageHandler.DetectionReason detectionReason){
        File applicationStorageRoot = this.storage.getApplicationStorageRoot( detectionReason);
        File phoneStorageRoot = this.storage.getPhoneStorageRoot( detectionReason);
        String phoneVault = applicationStorageRoot == null ? null : applicationStorageRoot.getAbsolutePath();
        String phoneStorage = phoneStorageRoot == null ? null : phoneStorageRoot.getAbsolutePath();
        if (phoneVault == null || phoneStorage == null) {
            return null;
        } else {
            String relPath = phoneVault.substring(phoneStorage.length(), phoneVault.length());

            return this.storage.getExternalStorageRoot( detectionReason) == null ? null : this.storage.getExternalStorageRoot(detectionReason).getAbsolutePath() + relPath + "/";
        }
    }

    public File generateFile(String fileName, String fileType, Boolean overwrite) throws DvtException {
        File file;
        mLog.v(LOG_TAG, "> generateFile(name=%s, content=%s)", fileName, fileType);
        String path = generatePath(fileName, fileType);
        if (null == path) {
            mLog.v(LOG_TAG, "< generateFile(): null");
            return null;
        }

        // On failure, storageFallBack moves public files to the other storage if it is mounted,
        // the path is rebuilt and creation tried once more; a second failure throws DvtException
        // with "err_no_space_on_device".
        if (!this.createNewFile(path, overwrite)) {
            this.storageFallBack("DataStorage:generateFile", HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            path = this.generatePath(fileName, fileType);
            if (null == path) {
                return null;
            } else if(!this.createNewFile(path, overwrite)) {
                throw new DvtException("err_no_space_on_device");
            }
        }
        file = mFileFactory.create(path);
        mLog.v(LOG_TAG, "< generateFile(): path = %s", path);
        return file;
    }


    /**
     * Same folder generatePath uses for type ALL; null when the public root is unknown.
     */
    public String getCacheDirectory() {
        String publicFilesFolder = this.getPublicFilesRoot();

        if(publicFilesFolder == null)
            return null;
        else
            return publicFilesFolder + CACHE_FOLDER;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; getDir creates the folder if it is missing.
     */
    public File getConfigDir(Context context) {
        File file = context.getDir("config", 0);
        mLog.d(LOG_TAG, "Config dir = %s", file.getAbsolutePath());
        return file;
    }

    public String getDownloadFolder() {
        return dvtConfigurable.getDownloadFolder();
    }

    public String getDownloadRoot() {
        File root = this.getDownloadRootFile();
        String path = null == root ? null : root.getAbsolutePath();
        mLog.d(LOG_TAG, "getDownloadRoot(): %s", path);
        return path;
    }

    /**
     * When locked to phone storage, returns the phone root, or the external root if there is none.
     * Every other case uses the external root while it is mounted, else the phone root, else the
     * external root again.
     */
    public File getDownloadRootFile() {
        mLog.d(LOG_TAG, "getDownloadRootFile(): storageLocked= %s externalStorage = %s", storageLocked, externalStorage);
        if (storageLocked){
            if(! externalStorage){
                return this.storage.getPhoneStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null ? this.storage.getPhoneStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) : this.storage.getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            }else{
                this.storage.getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            }
        }
        if (this.storage.getExternalStorageState(
                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
        ).equals(
                Environment.MEDIA_MOUNTED
        )) {
            return this.storage.getExternalStorageRoot(
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
            );
        } else {
            return this.storage.getPhoneStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null ? this.storage.getPhoneStorageRoot(
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
            ) : this.storage.getExternalStorageRoot(
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
            );
        }
    }

    public String getPreviewFolder(String name) {
        return this.generatePath("", "_PREVIEW", false);
    }

    public String getPublicFilesDirectory() {
        String rootDirectory = this.getPublicFilesRoot();
        String result = "";

        if(rootDirectory != null)
            result = rootDirectory;

        return result;
    }

    /**
     * If a root was cached, public files are on the phone and phone storage reports read-only,
     * public files are first switched to the external card.
     */
    public String getPublicFilesRoot() {
        if (publicFilesRootDirectory != null &&
                !mPublicFilesOnExternalSdCard && Environment.MEDIA_MOUNTED_READ_ONLY.equals
                        (this.storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
            this.backupPublicFilesToExternalStorage();
        }
        // The cached root is recomputed on every call inside this log call, so removing the log
        // line would stop the cache from updating.
        mLog.v(LOG_TAG, "getPublicFilesRoot(): %s", publicFilesRootDirectory = getPublicFilesRootFileAbsPath());
        return publicFilesRootDirectory;
    }

    /**
     * With phone storage supported and public files on the card, the root is the mirrored path on
     * the external card; otherwise the application storage root plus "/", or null when that root
     * is unknown.
     */
    public String getPublicFilesRootFileAbsPath() {
        if (this.storage.supportsPhoneStorage(
                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
        ) && mPublicFilesOnExternalSdCard) {
            return this.generateApplicationStoragePathOnExternalFromPhone(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        } else {
            File applicationStorageRoot =
                this.storage.getApplicationStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            return applicationStorageRoot == null ? null : applicationStorageRoot.getAbsolutePath() + "/";
        }
    }

    /**
     * Mirrors getDownloadRootFile: a locked choice checks only the chosen storage, with the phone
     * falling back to external when its state is null; unlocked, a mounted external storage gives
     * true, else the phone state decides and a null state gives false.
     */
    public boolean isDownloadsStorageConnected() {
        mLog.d(LOG_TAG, "isDownloadStorageconnected(): storageLocked = %s, externalStorage = %s", storageLocked, externalStorage);
        if(storageLocked){
            if(externalStorage){
                return this.storage.getExternalStorageState(
                        HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                ).equals(
                        Environment.MEDIA_MOUNTED);
            } else {
                if (this.storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null) {
                    return Environment.MEDIA_MOUNTED.equals(this.storage.getPhoneStorageState(
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                    ));
                } else {
                    return this.storage.getExternalStorageState(
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                    ).equals(Environment.MEDIA_MOUNTED);
                }
            }

        }else if (this.storage.getExternalStorageState(
                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
        ).equals(
                Environment.MEDIA_MOUNTED
        )) {
            return true;
        } else {
            if(this.storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) != null){
                return this.storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS).equals(Environment.MEDIA_MOUNTED);
            }else{
                return false;
            }
        }
    }

    public Boolean isExternalStorageConnected(HandsetStorageHandler.DetectionReason detectionReason) {
        mLog.v(LOG_TAG, "> isSdcardConnected");
        boolean result = Environment.MEDIA_MOUNTED.equals(this.storage.getExternalStorageState(detectionReason));
        mLog.v(LOG_TAG, "< isSdcardConnected");
        return result;
    }

    /**
     * Checks whichever storage currently holds public files, as picked by
     * mPublicFilesOnExternalSdCard.
     */
    public boolean isPublicFileStorageConnected(HandsetStorageHandler.DetectionReason detectionReason) {
        boolean b = mPublicFilesOnExternalSdCard ? Environment.MEDIA_MOUNTED.equals(
                this.storage.getExternalStorageState(detectionReason)
        ) : Environment.MEDIA_MOUNTED.equals(this.storage.getPhoneStorageState(detectionReason));
        mLog.v(LOG_TAG, "isPublicFileStorageConnected(): %b", b);
        return b;
    }

    /**
     * Initialize cache paths.
     */
    public void resetCachePaths(String userId, boolean shouldClearPreviousContent) {
        mLog.d(LOG_TAG, "resetCachePaths start");

        // The temp folder is "<root>Cache/.temp/"; it is emptied of direct children, removed and
        // recreated. Afterwards the preview folder and upload cache are either emptied and
        // recreated or the preview folder is only ensured; mkdir suffices there because
        // generatePath already created the parents.
        String temp = generatePath(".temp", "ALL", true);
        if (!temp.endsWith("/")) {
            temp += "/";
        }
        mDirTemp = temp;

        File file = mFileFactory.create(mDirTemp);
        synchronized (file) {
            // delete temp folder:
            if (file.exists()) {
                File f[] = file.listFiles();
                if (null != f) {
                    for (File toRemove : f) {
                        try {
                            toRemove.delete();
                            mLog.d(LOG_TAG, "File deleted: %s", toRemove.getName());
                        } catch (SecurityException e) {}
                    }
                }
                file.delete();
                mLog.d(LOG_TAG, "File deleted: %s", file.getName());
            }
            try {
                if (!file.mkdirs()) {
                    mLog.v(LOG_TAG, "Failed to create: %s", mDirTemp);
                } else {
                    mLog.v(LOG_TAG, "created: %s", mDirTemp);
                }
            } catch (SecurityException e) {
            }
        }

        // clear temp and preview cache
        if (shouldClearPreviousContent) {
            File cacheFolder = cleanTempDirectory();
            if (null != cacheFolder) {
                try {
                    if (!cacheFolder.mkdir()) {
                        mLog.v(LOG_TAG, "Failed to create: %s", mDirTemp);
                    }
                } catch (SecurityException e) {
                }
            }
        } else {
            String previewPath = this.generatePath("", "_PREVIEW", false);
            File previewFolder = mFileFactory.create(previewPath);
            if (null != previewFolder && !previewFolder.exists()) {
                try {
                    if (!previewFolder.mkdir()) {
                        mLog.v(LOG_TAG, "Failed to create: %s", mDirTemp);
                    }
                } catch (SecurityException e) {
                }
            }
        }

        // make sure the cache list folder exists
        generatePath(mCacheFile, "ALL");
    }

    /**
     * Initialize config and cache paths.
     */
    public void resetConfigAndCachePaths(String userId, boolean shouldClearTemp) {
        mLog.d(LOG_TAG, "resetConfigAndCachePaths start");

        // Clear cache paths first
        resetCachePaths(userId, shouldClearTemp);

        mLog.d(LOG_TAG, "resetConfigAndCachePaths mFileConfig before: %s mFileSncConfig before: %s", mFileConfig, mFileSncConfig);

        // Now, config paths:
        resetConfigPaths(mContext);

        mLog.d(LOG_TAG, "resetConfigAndCachePaths mFileConfig after: %s mFileSncConfig after: %s", mFileConfig, mFileSncConfig);
    }

    /**
     * Config files always live in the app's private "config" folder, so they don't depend on which
     * storage holds public files.
     */
    public void resetConfigPaths(Context context) {

        // Use internal storage
        File home = getConfigDir(context);
        mFileConfig = this.mFileFactory.create(home, "clientconfig").getAbsolutePath();
        mFileUnversionedConfig = this.mFileFactory.create(home, "unversionedclientconfig").getAbsolutePath();
        mFileCarrier = this.mFileFactory.create(home, "carrier").getAbsolutePath();

        setFileSncConfig();
    }

    public void setFileSncConfig() {
        File home = getConfigDir(mContext);
        mFileSncConfig = this.mFileFactory.create(home, "sncconfig").getAbsolutePath();
    }

    /**
     * Controls storing app public files on external SD card or phone
     */
    public void setPublicFilesOnExternalSdCard(boolean state) {
        mLog.d(LOG_TAG, "setPublicFilesOnExternalSdCard(%b)", state);
        mPublicFilesOnExternalSdCard = state;
    }

    /**
     * Redirects app public files from current storage to the other one if
     * it becomes unavailable.
     */
    public void storageFallBack(String userId, HandsetStorageHandler.DetectionReason detectionReason) {
        mLog.d(LOG_TAG, "storageFallBack start, publicFilesOnExternalSdCard: %b",
                mPublicFilesOnExternalSdCard);
        boolean otherStorageAvailable;

        // The other storage is the phone, which must also be supported, when public files are on
        // the card, and the external card otherwise. After a switch, paths are rebuilt without
        // clearing previous content, so the preview folder is kept; if the other storage is
        // unavailable the flag stays unchanged.
        if (mPublicFilesOnExternalSdCard) {
            otherStorageAvailable =
                this.storage.supportsPhoneStorage(detectionReason) &&
                Environment.MEDIA_MOUNTED.equals(
                    this.storage.getPhoneStorageState(detectionReason));
        } else {
            otherStorageAvailable =
                Environment.MEDIA_MOUNTED.equals(
                    this.storage.getExternalStorageState(detectionReason));
        }

        if (otherStorageAvailable) {
            setPublicFilesOnExternalSdCard(!mPublicFilesOnExternalSdCard);
            resetConfigAndCachePaths(userId, false);
        } else {
            mLog.d(LOG_TAG,
                    "storageFallBack: Can not fallback. The other storage is not available either.");
        }

        mLog.d(LOG_TAG, "storageFallBack end, publicFilesOnExternalSdCard: %b",
                mPublicFilesOnExternalSdCard);
    }

    /**
     * externalStorage keeps its value but is ignored until chooseStorageWithAvailableSpace locks
     * again.
     */
    public void unlockDownloadStorage() {
        mLog.d(LOG_TAG, "unlockDownloadStorage(): storageLocked = %s", storageLocked);
        storageLocked = false;
    }
}
