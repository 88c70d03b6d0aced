/*
 * Resolves where downloads, previews, caches, temp files and configuration files live on disk,
 * choosing between an external volume and phone storage as reported by the injected Storage, and
 * creating parent directories as paths are built. Two sets of mutable state steer the choice.
 * storageLocked/externalStorage are set by chooseStorageWithAvailableSpace and read by the
 * download-root methods. mPublicFilesOnExternalSdCard is flipped by storageFallBack and
 * backupPublicFilesToExternalStorage and read by the public-files methods. generatePath is the hub
 * most other methods go through. The config-file getters return null until resetConfigPaths,
 * directly or through resetConfigAndCachePaths, has run.
 */
package com.bridato.syncdrive.android.model.util;

import static com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS;
import static com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.IOUtils;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * As a javax.inject singleton, one instance holds the storage-selection flags, so every injected
 * caller sees the same locked/unlocked and external/phone choice.
 */
@Singleton
public class DataStorage {
    public static final String LOG_TAG = "util.DataStorage";
    public static final String FOLDER_UPLOAD_CACHE = "uploadcache";
    public static final String TEMP_DIRECTORY = "temp";

    /**
     * Folder names that generatePath appends to a storage root; the trailing slash lets a file
     * name be appended directly.
     */
    public static final String CACHE_FOLDER = "Cache/";
    public static final String TEMP_FOLDER_NO_SLASH = ".Temp";
    public static final String TEMP_FOLDER = TEMP_FOLDER_NO_SLASH + "/";

    /**
     * Parent directories whose immediate subdirectories getDeviceSpecificRootFolders collects as
     * candidate storage roots.
     */
    private final String[] ROOT_FOLDER_PARENTS = new String[] { "/storage/", "/storage/emulated/", "/mnt/" };

    protected final Log mLog;
    /**
     * The config-file paths below stay null until resetConfigPaths fills them from the private
     * config directory.
     */
    private String mFileConfig;
    private String mFileUnversionedConfig;
    private String mFileCarrier;
    private String mFileSncConfig;
    /**
     * Temp directory path under Cache/.temp/, set by resetCachePaths and
     * backupPublicFilesToExternalStorage; null before either has run.
     */
    private String mDirTemp;
    /**
     * Name passed to generatePath with "ALL" in resetCachePaths, so it is placed under the Cache/
     * folder.
     */
    private String mCacheFile = "cacheList";

    protected final Context mContext;
    private final ErrorListener mErrorListener;

    private final Converter mConverter;
    protected final FileFactory mFileFactory;
    private final StatFsFactory mStatFsFactory;
    protected final Storage mStorage;
    private final FileOutputStreamFactory mFileOutputStreamFactory;
    /**
     * False by default, which makes the public-files methods use phone storage and the application
     * storage root; true switches them to the external mirror of that directory.
     */
    boolean mPublicFilesOnExternalSdCard;

    /**
     * Until chooseStorageWithAvailableSpace locks a choice, these defaults make the download-root
     * methods prefer external storage when it is mounted, falling back to phone storage.
     */
    Boolean externalStorage = true;
    Boolean storageLocked = false;
    /**
     * Default for the two-argument generatePath; when false and no storage is connected, the same
     * public-files-root path is still built, but a warning is logged.
     */
    public static final Boolean ALLOW_SAVE_TO_PHONE = false;

    public boolean isAppAlive;

    /**
     * Cached public-files root; it stays null until getPublicFilesRoot first runs, and that call
     * sees the null and skips the read-only check.
     */
    protected String publicFilesRootDirectory;

    private final SncConfigProvider sncConfigProvider;
    protected final PackageNameHelper packageNameHelper;

    @Inject
    public DataStorage(Log log, Storage storage, Converter converter,
                       StatFsFactory statFsFactory, FileFactory fileFactory,
                       FileOutputStreamFactory fileOutputStreamFactory, Context context,
                       ErrorListener errorListener, SncConfigProvider sncConfigProvider,
                       PackageNameHelper packageNameHelper) {

        mLog = log;
        mStorage = storage;
        mConverter = converter;
        mStatFsFactory = statFsFactory;
        mFileFactory = fileFactory;
        mFileOutputStreamFactory = fileOutputStreamFactory;
        mContext = context;
        mErrorListener = errorListener;
        this.sncConfigProvider = sncConfigProvider;
        this.packageNameHelper = packageNameHelper;
    }

    public File cleanDirectory(String path) {
        return cleanDirectory(path, true);
    }

    /**
     * Deletes only the direct children of path, swallowing a SecurityException per entry so one
     * denial does not stop the rest. File.delete returns false on a non-empty directory, so nested
     * non-empty folders survive, and then deleting the root fails too. The File is returned even
     * when it was deleted or never existed.
     */
    public File cleanDirectory(String path, boolean del) {

        File fRoot = createFile(path);

        mLog.d(LOG_TAG, "cleanDirectory(%s)", new Object[] { path });
        if (fRoot != null && fRoot.exists()) {
            File[] fFileList = fRoot.listFiles();
            if (fFileList != null) {
                for (File f : fFileList) {
                    try {
                        f.delete();
                        mLog.d(LOG_TAG, "\tcleared %s", f.getPath());
                    } catch (SecurityException e) {
                    }
                }
            }
            if (del)
                fRoot.delete();
        }
        return fRoot;
    }

    public File cleanTempDirectory() {
        return cleanTempDirectory(true);
    }

    /**
     * Empties the upload cache first, then the preview folder. With an empty name and a "_PREVIEW"
     * tag, generatePath yields root + ".Temp/", so the whole .Temp directory is cleaned and, when
     * del is true, removed.
     */
    public File cleanTempDirectory(boolean del) {
        cleanUploadCacheFolder();
        final String path = generatePath("", "_PREVIEW", false);
        if (path != null)
            return cleanDirectory(path, del);
        else
            return null;
    }

    /**
     * Children named "temp" keep their directory but lose their files; any other child is deleted
     * directly. A non-empty child directory is therefore left in place, because File.delete does
     * not recurse. A null path returns null without touching the disk.
     */
    public File cleanCacheDirectory(String path) {
        if (path == null) {
            return null;
        }

        File fRoot = createFile(path);

        mLog.d(LOG_TAG, "cleanCacheDirectory(%s)", new Object[] { path });
        if (fRoot != null && fRoot.exists()) {
            File[] fDirList = fRoot.listFiles();
            if (fDirList != null) {
                for (File fDir : fDirList) {
                    try {
                        if (TEMP_DIRECTORY.equals(fDir.getName())) {
                            File[] fFileList = fDir.listFiles();
                            if (fFileList != null) {
                                for (File f : fFileList) {
                                    try {
                                        f.delete();
                                        mLog.d(LOG_TAG, "\tcleaned tmp file %s%s",
                                                new Object[] { f.getPath(), f.getName() });
                                    } catch (SecurityException e) {
                                    }
                                }
                            }
                        } else {
                            fDir.delete();
                            mLog.d(LOG_TAG, "\tcleaned %s%s",
                                    new Object[] { fDir.getPath(), fDir.getName() });
                        }
                    } catch (SecurityException e) {
                    }
                }
            }
        }
        return fRoot;
    }

    public void cleanUploadCacheFolder() {
        // getUploadCacheFolder always appends a trailing slash, so cleanDirectory receives the
        // directory path itself.
        final String uploadCacheFolder = getUploadCacheFolder();
        if (!TextUtils.isEmpty(uploadCacheFolder)) {
            cleanDirectory(uploadCacheFolder);
        }
    }

    public String getLocalFilesDirectory() {
        return mContext.getFilesDir().getPath();
    }

    public String generatePath(String name, String ext) {
        return generatePath(name, ext, ALLOW_SAVE_TO_PHONE);
    }

    /**
     * Maps the ext tag to a folder. "ALL" gives Cache/. A tag ending "_PREVIEW" gives .Temp/. A
     * tag ending "_CACHE" gives the context cache dir + "/" + name and returns at once, with no
     * storage checks. Anything else gives the download folder, e.g. "Download/<app>/". ext must be
     * non-null, because endsWith is called on it. Parent directories of the result are created as
     * a side effect.
     */
    public String generatePath(String name, String ext, boolean allowSaveToPhone) {
        mLog.v(LOG_TAG, "> generatePath(name=%s, content=%s)", name, ext);
        String folder;
        if ("ALL".equals(ext)) {
            folder = CACHE_FOLDER;
        } else if (ext.endsWith("_PREVIEW")) {
            folder = TEMP_FOLDER;
        } else if (ext.endsWith("_CACHE")) {
            String cachePath = mContext.getCacheDir().getPath();
            String finalPath = cachePath + "/" + name;

            mLog.d(LOG_TAG, "< generatePath(): %s", finalPath);
            createDirectories(finalPath);
            return finalPath;
        } else {
            folder = getDownloadFolder();
        }

        String downloadRoot = null;
        // Only the download folder can match here, since the other folders are the fixed Cache/
        // and .Temp/ names. Downloads then go to the download root + "/" + "Download/<app>/"
        // rather than under the public-files root.
        if (folder.endsWith(getDownloadFolder()) && isDownloadsStorageConnected()) {
            downloadRoot = getDownloadDirectory();
        } else if (isPublicFileStorageConnected(READ_WRITE_ACCESS)) {
            // For example, a public root "/x/files/" with folder "Cache/" and name "cacheList"
            // gives "/x/files/Cache/cacheList".
            downloadRoot = getPublicFilesDirectory() + folder;
        } else if (allowSaveToPhone) {
            downloadRoot = getPublicFilesRoot() + folder;
        } else {
            mLog.w(LOG_TAG, "< generatePath(): null");
            downloadRoot = getPublicFilesRoot() + folder;
        }

        // Normalises the root so name becomes a child entry; getDownloadDirectory already ends in
        // "/", so it is left unchanged.
        if (!downloadRoot.endsWith("/")) {
            downloadRoot += "/";
        }

        String newPath = downloadRoot + name;

        // Creates everything before the last slash; with an empty name that is the folder itself,
        // e.g. ".../.Temp".
        createDirectories(newPath);
        mLog.v(LOG_TAG, "< generatePath(): %s", newPath);

        return newPath;
    }

    /**
     * Cuts path at its last '/' and creates that parent chain, so "/a/b/c.txt" and "/a/b/" both
     * create "/a/b". If mkdirs reports false, the result is whether the folder already exists. A
     * path with no slash, or a null path, returns false without touching the disk.
     */
    public Boolean createDirectories(String path) {

        mLog.v(LOG_TAG, "> createDirectories()");

        boolean rv = false;
        if (path == null) {
            return false;
        }

        int posSlash = path.lastIndexOf('/');
        if (-1 != posSlash) {
            String folderPath = path.substring(0, posSlash);
            File folder = mFileFactory.create(folderPath);
            rv = folder.mkdirs();
            if (!rv) {
                mLog.v(LOG_TAG, "createDirectories() - file with was not created - perhaps it already exists?");
                rv = folder.exists();
            }
        } else {
            mLog.v(LOG_TAG, "createDirectories() - no symbol '/' in path: %s", path);
        }

        mLog.v(LOG_TAG, "< createDirectories(): %b", rv);
        return rv;
    }

    public File createFile(String path) {
        return mFileFactory.create(path);
    }

    /**
     * Resolves a path, creates the file (keeping an existing file unless overwrite is true), then
     * extends it to size bytes by writing one byte at offset size - 1. For size 1024 the byte
     * lands at offset 1023, giving length 1024. If creation fails and allowFallback is set, it
     * switches storage once and retries. The File is returned even if the size write failed.
     */
    public File generateFileWithGivenSize(String fileName, int size, String extension, Boolean overwrite,
                                          boolean allowFallback, boolean suppressError) {
        String path = this.generatePath(fileName, extension);
        if (path == null) {
            return null;
        }

        boolean result = createNewFile(path, overwrite);
        if (!result) {
            if (allowFallback) {
                storageFallBack("DataStorage:generateFileWithGivenSize:1", READ_WRITE_ACCESS);
                path = this.generatePath(fileName, extension);
                if (path == null) {
                    return null;
                }
                result = createNewFile(path, overwrite);
            }
            if (!result) {
                if (suppressError == false) {
                    // Reports only when creation failed on every attempt and the caller did not
                    // suppress errors; the method then returns null.
                    mErrorListener.onError("err_no_space_on_device");
                }
                return null;
            }
        }
        FileChannel channel = null;
        FileOutputStream fos = null;
        mLog.v(LOG_TAG, "generateFileWithGivenSize proceed 1");
        File file = mFileFactory.create(path);
        try {
            mLog.v(LOG_TAG, "generateFileWithGivenSize proceed 2");
            fos = mFileOutputStreamFactory.create(file);
            channel = fos.getChannel();
            // writing the last byte reserves the whole size on disk
            channel.write(ByteBuffer.wrap(new byte[] { 0x01 }), size - 1);
        } catch (IOException ioe) {
            // An I/O failure on the first volume switches storage and retries the write at a
            // freshly generated path. The stream factory creates the file here; createNewFile is
            // not called again.
            if (allowFallback) {
                mLog.d(LOG_TAG, "generateFileWithGivenSize first exception");
                storageFallBack("DataStorage:generateFileWithGivenSize:2", READ_WRITE_ACCESS);
                path = generatePath(fileName, extension);
                file = mFileFactory.create(path);
                try {
                    fos = mFileOutputStreamFactory.create(file);
                    channel = fos.getChannel();
                    channel.write(ByteBuffer.wrap(new byte[] { 0x01 }), size - 1);
                } catch (Exception fallbackException) {
                    mLog.e(LOG_TAG, "generateFileWithGivenSize second exception" , fallbackException);
                }
            } else {
                mLog.e(LOG_TAG, "generateFileWithGivenSize fallback not allowed" , ioe);
            }
        } catch (Exception e) {
            // Non-I/O failures land here, e.g. size 0 gives position -1, which FileChannel.write
            // rejects with IllegalArgumentException. They are logged, and the file is still
            // returned.
            mLog.e(LOG_TAG, "generateFileWithGivenSize failed" , e);
        } finally {
            // Closes the channel first, logging any close failure, then closes the stream quietly.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    mLog.e(LOG_TAG, "generateFileWithGivenSize failed on close" , e);
                }
            }
            IOUtils.closeQuietly(fos);
        }
        mLog.d(LOG_TAG, "generateFileWithGivenSize before return");
        return file;
    }

    public File getConfigDir(Context context) {
        // Context.getDir creates the private "config" directory, prefixed "app_", if it is
        // missing.
        File cfgDir = context.getDir("config", Context.MODE_PRIVATE);
        mLog.d(LOG_TAG, "Config dir = %s", new Object[] { cfgDir.getAbsolutePath() });
        return cfgDir;
    }

    /**
     * Tries external storage first, then phone storage. It picks the first mounted volume whose
     * available bytes (blocks × block size) exceed requiredByteCount, and locks that choice via
     * storageLocked/externalStorage. If neither qualifies, the flags are left unchanged and false
     * is returned. A null requiredByteCount fails on unboxing; that is caught, logged, and returns
     * false.
     */
    public Boolean chooseStorageWithAvailableSpace(DetectionReason detectionReason,
            Long requiredByteCount) {

        Boolean result = false;
        try {
            if ("mounted".equals(mStorage.
                    getExternalStorageState(detectionReason))) {
                StatFs stat = mStatFsFactory.create(mStorage.
                        getExternalStorageRootAbsPath(detectionReason));
                long bytesAvailable = (long) stat.getAvailableBlocksLong()
                        * (long) stat.getBlockSizeLong();
                // Strict comparison: 1000 blocks of 4096 bytes gives 4,096,000 available, so a
                // request of exactly 4,096,000 is refused.
                if (0 < (bytesAvailable - requiredByteCount)) {
                    result = externalStorage = true;
                    storageLocked = true;
                    mLog.w(LOG_TAG,
                            "chooseStorageWithAvailableSpace(): storageLocked true, "
                                    + "externalStorage true");
                    return result;
                }
            }
            if ("mounted".equals(mStorage
                    .getPhoneStorageState(detectionReason))) {
                StatFs stat = mStatFsFactory.create(mStorage.
                        getPhoneStorageRootAbsPath(detectionReason));
                long bytesAvailable = (long) stat.getAvailableBlocksLong()
                        * (long) stat.getBlockSizeLong();
                if (0 < (bytesAvailable - requiredByteCount)) {
                    result = true;
                    storageLocked = true;
                    externalStorage = false;
                    mLog.w(LOG_TAG,
                            "chooseStorageWithAvailableSpace(): storageLocked true, "
                                    + "externalStorage false");
                    return result;
                }
            }
        } catch (Exception e) {
            mLog.e(LOG_TAG,
                    "chooseStorageWithAvailableSpace(): Exception when assessing memory", e);
        }
        return result;
    }

    /**
     * When locked, checks only the locked volume. A null phone state means phone storage is
     * unsupported, so the external state is used instead. When unlocked, succeeds if external
     * storage is mounted, otherwise if phone storage reports "mounted".
     */
    public boolean isDownloadsStorageConnected() {
        Boolean result = false;
        mLog.d(LOG_TAG, "isDownloadsStorageConnected(): storageLocked = %s, externalStorage = %s",
                storageLocked, externalStorage);
        if (storageLocked) {
            if (externalStorage) {
                result = "mounted".equals
                        (mStorage.getExternalStorageState(READ_WRITE_ACCESS));
            } else {
                if (mStorage.getPhoneStorageState(READ_WRITE_ACCESS) != null) {
                    result = "mounted".equals
                    (mStorage.getPhoneStorageState(READ_WRITE_ACCESS));
                } else {
                    // phoneStorage not supported
                    result = "mounted".equals
                    (mStorage.getExternalStorageState(READ_WRITE_ACCESS));
                }
            }
        } else { // Storage not locked. Pick if any storage available.
            if ("mounted".equals
                    (mStorage.getExternalStorageState(READ_WRITE_ACCESS))) {
                result = true;
            } else {
                if (mStorage.getPhoneStorageState(READ_WRITE_ACCESS) != null) {
                    result = "mounted".equals
                    (mStorage.getPhoneStorageState(READ_WRITE_ACCESS));
                }
            }
        }
        return result;
    }

    /**
     * Examples: null gives "/", "a" gives "a/", and "a/" is returned unchanged.
     */
    public String appendSeparator(@Nullable String path) {
        if (path != null) {
            if (!path.endsWith("/")) {
                path += "/";
            }
        } else {
            path = "/";
        }
        return path;
    }

    /**
     * Environment.DIRECTORY_DOWNLOADS is "Download", so the result is "Download/<app name>/", a
     * path relative to a storage root.
     */
    public String getDownloadFolder() {
        String folder = appendSeparator(Environment.DIRECTORY_DOWNLOADS);
        folder = appendSeparator(folder + packageNameHelper.getApplicationName());
        return folder;
    }

    public String getLegacyDownloadFolder() {
        return sncConfigProvider.getDownload().getDownloadFolder();
    }

    public String getDownloadRoot() {
        File rootFile = getDownloadRootFile();
        // Null when no download root can be resolved, instead of failing on getAbsolutePath.
        String path = (rootFile == null) ? null : rootFile.getAbsolutePath();
        mLog.d(LOG_TAG, "getDownloadRoot(): %s", new Object[] { path });
        return path;
    }

    private String getDownloadDirectory() {
        // For example, "/storage/emulated/0" + "/" + "Download/<app>/"; this always ends in "/".
        return getDownloadRoot() + "/" + getDownloadFolder();
    }

    public File getDownloadRootFile() {

        mLog.d(LOG_TAG,
                "getDownloadRootFile(): storageLocked= %s externalStorage = %s",
                storageLocked,
                externalStorage);
        // storage locked, external storage
        // --storage supported and external storage if not present pick phone storage
        // storage locked, phone storage --phone storage if supported else external storage.
        if (storageLocked) {
            // A locked phone choice returns the phone root when it exists, otherwise the external
            // root. A locked external choice falls through to the same selection as the unlocked
            // case below.
            if (!externalStorage) {
                if (mStorage.getPhoneStorageRoot(READ_WRITE_ACCESS) != null) {
                    return mStorage.getPhoneStorageRoot(READ_WRITE_ACCESS);
                }
                return mStorage.getExternalStorageRoot(READ_WRITE_ACCESS);
            } else {
                mStorage.getExternalStorageRoot(READ_WRITE_ACCESS);
            }
        }

        // storage not locked.

        // external supported and present, always pick external.
        // external supported and not present but phone storage supported and present,
        // pick phone storage
        // phone storage not suppoorted, pick external.
        // phone present and external not present, pick phone storage
        // phone storage not present and external present, pick external
        if (mStorage.getExternalStorageState(READ_WRITE_ACCESS).equals("mounted")) {
            return mStorage.getExternalStorageRoot(READ_WRITE_ACCESS);
        } else {
            // Check if phone storage is supported and present, if not revert to external storage.
            if (mStorage.getPhoneStorageRoot(READ_WRITE_ACCESS) != null) {
                return mStorage.getPhoneStorageRoot(READ_WRITE_ACCESS);
            } else {
                return mStorage.getExternalStorageRoot(READ_WRITE_ACCESS);
            }
        }
    }

    /**
     * Builds the path, URL-decodes it through the converter, creates its parent directories even
     * though it only checks, and returns the decoded path only if the file exists. A missing file,
     * or any exception while checking, yields null. args is reused as the log argument holder.
     */
    public String fileExists(String fileName, String extension) {
        Object[] args = new Object[1];
        String path = generatePath(fileName, extension);
        if (path == null)
            return null;

        String decoded = mConverter.decodeUrl(path);
        args[0] = decoded;
        mLog.v(LOG_TAG, "fileExists(%s)", args);

        createDirectories(decoded);

        boolean rv = false;
        try {
            File file = mFileFactory.create(decoded);
            rv = file.exists();
            args[0] = rv;
            mLog.d(LOG_TAG, "\t%b", args);
        } catch (Exception e) {
            args[0] = e.getMessage();
            mLog.d(LOG_TAG, "\tException caught while checking: %s", args);
            return null;
        }

        if (rv) {
            return decoded;
        }
        return null;
    }

    /**
     * If the file exists and overwrite is false, reports success without touching it. If overwrite
     * is true, deletes it and creates it anew. Otherwise creates it. Exceptions are logged and
     * give false. A null overwrite only fails, on unboxing, when the file exists, and that is
     * caught the same way.
     */
    public Boolean createNewFile(String path, Boolean overwrite) {

        boolean rv = false;

        createDirectories(path);

        try {
            File file = mFileFactory.create(path);
            if (file.exists()) {
                if (!overwrite) {
                    rv = true;
                } else {
                    file.delete();
                    rv = file.createNewFile();
                }
            } else {
                rv = file.createNewFile();
            }
            mLog.d(LOG_TAG, "createNewFile(%s), succeed: %b", new Object[] { path, rv });
        } catch (Exception e) {
            mLog.e(LOG_TAG, "createNewFile(%s) failed" , e, new Object[] { path });
        }

        return rv;
    }

    /**
     * Grafts the application directory's path below the phone root onto the external root. For
     * example, app root "/storage/emulated/0/Android/data/p/files", phone root
     * "/storage/emulated/0" and external root "/storage/sdcard1" give
     * "/storage/sdcard1/Android/data/p/files/". The prefix is cut by length, not compared, so the
     * application path must start with the phone root.
     */
    public String generateApplicationStoragePathOnExternalFromPhone(DetectionReason detectionReason) {
        File vaultFile = mStorage.getApplicationStorageRoot(detectionReason);
        File phoneStorageFile = mStorage.getPhoneStorageRoot(detectionReason);
        String vaultDirectory = (vaultFile == null) ? null : vaultFile.getAbsolutePath();
        String phoneDirectory = (phoneStorageFile == null) ? null : phoneStorageFile.getAbsolutePath();
        // A null or empty phone root gives length 0, which would keep the whole application path;
        // the null check below stops that case before any cut.
        int phoneDirectoryLength = !TextUtils.isEmpty(phoneDirectory) ?
                phoneDirectory.length() : 0;
        if (vaultDirectory != null && phoneDirectory != null) {
            String vaultPathFromPhone = vaultDirectory.substring(phoneDirectoryLength,  vaultDirectory.length());
            if (mStorage.getExternalStorageRoot(detectionReason) != null) {
                String pathOnExternalStorage = mStorage.getExternalStorageRoot(detectionReason).getAbsolutePath()
                        + vaultPathFromPhone
                        + "/";
                return pathOnExternalStorage;
            }
        }
        return null;
    }

    /**
     * Switches the public-files location to the external mirror of the application directory, once
     * both directories resolve and the mirror's parent chain can be created. It sets the flag,
     * recomputes the cached root and regenerates mDirTemp; no file contents are copied in this
     * method.
     */
    public boolean backupPublicFilesToExternalStorage() {
        mLog.d(LOG_TAG, "backupPublicFilesToExternalStorage()");
        DetectionReason phoneStorageType = READ_WRITE_ACCESS;
        String phoneVaultDir = mStorage.getApplicationStorageRootAbsPath(phoneStorageType);
        if (phoneVaultDir == null) {
            return false;
        }
        String externalVaultDir = generateApplicationStoragePathOnExternalFromPhone(phoneStorageType);
        if (externalVaultDir == null) {
            return false;
        }

        if (!createDirectories(externalVaultDir)) {
            mLog.e(LOG_TAG, "backupPublicFilesToExternalStorage: failed to create directory %s", externalVaultDir);
            return false;
        }

        mLog.d(LOG_TAG, "phoneVaultDir=%s, externalVaultDir=%s", phoneVaultDir, externalVaultDir);

        setPublicFilesOnExternalSdCard(true);
        // Calls the path computation directly now that the flag is set, so the cached root points
        // at the external mirror.
        publicFilesRootDirectory = getPublicFilesRootFileAbsPath();
        // With the "ALL" tag this resolves to <root>Cache/.temp, and a slash is then ensured so
        // mDirTemp names a directory.
        String tmp = generatePath(".temp", "ALL", true);
        tmp = (tmp == null) ? "" : tmp;
        mDirTemp =  tmp.endsWith("/") ?  tmp : tmp + "/";
        mLog.d(LOG_TAG, "backupPublicFilesToExternalStorage: public files moved to externalVaultDir");
        return true;
    }

    /**
     * Skips null or empty paths, and adds a path only if its slash-terminated form is not already
     * listed, so "/sdcard" and "/sdcard/" count once; list order is first-seen.
     */
    public void addDeviceSpecificRootPathWithSlash(ArrayList<String> list, String path) {
        if (!TextUtils.isEmpty(path)) {
            final String normalized = trailingSlash(path);
            if (!list.contains(normalized)) {
                mLog.d(LOG_TAG, " - addDeviceSpecificRootPathWithSlash: %s", normalized);
                list.add(normalized);
            }
        }
    }

    private String trailingSlash(String path) {
        if (!path.endsWith("/")) {
            return path + "/";
        }
        return path;
    }

    /**
     * Collects candidate root folders in order: each subdirectory of the fixed parent folders, two
     * legacy sdcard paths, then the roots reported by Storage together with a /mnt-toggled variant
     * of each. Every entry ends in "/" and appears once. Null is returned only for an empty list.
     */
    @SuppressLint("SdCardPath")
    public String[] getDeviceSpecificRootFolders() {
        String[] storageRoots = getStorageRoots(mStorage);

        ArrayList<String> potentialRootDir = new ArrayList<>();
        for (String rootFolderParent : ROOT_FOLDER_PARENTS) {
            File parentDir = mFileFactory.create(rootFolderParent);
            if (parentDir.exists() && parentDir.isDirectory()) {
                File[] dirs = parentDir.listFiles();
                if (dirs != null) {
                    for (File dir : dirs) {
                        if (dir.isDirectory()) {
                            addDeviceSpecificRootPathWithSlash(potentialRootDir, dir.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // Hard coded old Android paths
        addDeviceSpecificRootPathWithSlash(potentialRootDir, "/sdcard/");
        addDeviceSpecificRootPathWithSlash(potentialRootDir,  "/mnt/sdcard/");

        // Retrieved paths
        for (String rootFolderParent: storageRoots) {
            addDeviceSpecificRootPathWithSlash(potentialRootDir, rootFolderParent);
            if (!TextUtils.isEmpty(rootFolderParent)) {
                if (rootFolderParent.startsWith("/mnt/")) {
                    // substring(4) drops "/mnt" and keeps the leading slash, so "/mnt/sdcard"
                    // becomes "/sdcard".
                    addDeviceSpecificRootPathWithSlash(potentialRootDir,
                            rootFolderParent.substring(4));
                } else if (rootFolderParent.startsWith("/")) {
                    // The reverse mapping: "/storage/emulated/0" also adds
                    // "/mnt/storage/emulated/0".
                    addDeviceSpecificRootPathWithSlash(potentialRootDir, "/mnt" +
                            rootFolderParent);
                } else {
                    mLog.d(LOG_TAG, "Storage root does not start with a slash!?!: %s",
                            rootFolderParent);
                }
            }
        }

        if (!potentialRootDir.isEmpty()) {
            return potentialRootDir.toArray(new String[potentialRootDir.size()]);
        } else {
            return null;
        }
    }

    /**
     * The external root is always first, and the phone root is second only when phone storage is
     * supported for read access. Entries may be null, which addDeviceSpecificRootPathWithSlash
     * skips.
     */
    public String[] getStorageRoots(Storage storage) {
        DetectionReason sdCardDetectionReason = READ_ONLY_ACCESS;
        boolean hasPhoneStorage = storage.supportsPhoneStorage(sdCardDetectionReason);
        ArrayList<String> rootPaths = new ArrayList<>();
        rootPaths.add(storage.getExternalStorageRootAbsPath(sdCardDetectionReason));
        mLog.d(LOG_TAG, "getStorageRoots: - %s", rootPaths.get(0));
        if (hasPhoneStorage) {
            rootPaths.add(storage.getPhoneStorageRootAbsPath(sdCardDetectionReason));
            mLog.d(LOG_TAG, "getStorageRoots: - %s", rootPaths.get(1));
        }
        String[] result = new String[rootPaths.size()];
        result = rootPaths.toArray(result);
        return result;
    }

    /**
     * Flips public files to the other volume only if that volume is usable: phone storage must be
     * supported and mounted, or external storage must be mounted. It then rebuilds cache and
     * config paths without closing the temp folder. If the other volume is not usable, nothing
     * changes.
     */
    public void storageFallBack(String caller, DetectionReason detectionReason) {
        mLog.d(LOG_TAG, "storageFallBack start, publicFilesOnExternalSdCard: %b",
                mPublicFilesOnExternalSdCard);
        boolean result = false;
        // Check status of the other storage and change the storage only if other is available
        if (mPublicFilesOnExternalSdCard) {
            if (mStorage.supportsPhoneStorage(detectionReason) &&
                    "mounted".equals(
                            mStorage.getPhoneStorageState(detectionReason))) {
                result = true;
            }
        } else {
            if ("mounted".equals(
                    mStorage.getExternalStorageState(detectionReason))) {
                result = true;
            }
        }

        if (result) {
            setPublicFilesOnExternalSdCard(!mPublicFilesOnExternalSdCard);
            resetConfigAndCachePaths(caller, false);
        } else {
            // No other storage is available, so nothing can be done here
            mLog.d(LOG_TAG, "storageFallBack: Can not fallback. "
                    + "The other storage is not available either.");
        }

        mLog.d(LOG_TAG, "storageFallBack end, publicFilesOnExternalSdCard: %b",
                mPublicFilesOnExternalSdCard);
    }

    /**
     * For example, "/x/files/" gives "/x/files/Cache/"; this is null when no public-files root
     * resolves.
     */
    public String getCacheDirectory() {
        String retVal = getPublicFilesRoot();
        if (null == retVal) {
            return null;
        }
        retVal = retVal + CACHE_FOLDER;
        return retVal;
    }

    /**
     * Recomputes mDirTemp as <root>Cache/.temp/, empties and removes that directory, then
     * recreates it empty. It next either wipes and recreates the preview folder (closeTemp) or
     * just makes sure it exists. Last, it regenerates the cache-list path, whose only effect is
     * creating the Cache/ directory.
     */
    public void resetCachePaths(String caller, boolean closeTemp) {
        mLog.d(LOG_TAG, "resetCachePaths start");

        mDirTemp = generatePath(".temp", "ALL", true);
        if (!mDirTemp.endsWith("/")) {
            mDirTemp = mDirTemp + "/";
        }
        //delete the temp folder
        File fTmpDir = mFileFactory.create(mDirTemp);
        synchronized (fTmpDir) {
            if (fTmpDir.exists()) {
                File[] files = fTmpDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        try {
                            file.delete();
                            mLog.d(LOG_TAG, "File deleted: %s", file.getName());
                        } catch (SecurityException e) {
                        }
                    }
                }
                fTmpDir.delete();
                mLog.d(LOG_TAG, "File deleted: %s", fTmpDir.getName());
            }
            //create an empty temp folder
            try {
                if (!fTmpDir.mkdirs()) {
                    mLog.v(LOG_TAG, "Failed to create: %s", mDirTemp);
                } else {
                    mLog.v(LOG_TAG, "created: %s", mDirTemp);
                }
            } catch (SecurityException e) {
            }
        }

        if (closeTemp) {
            // cleanTempDirectory(true) removes the .Temp folder itself, so mkdir recreates it
            // empty.
            File fJob = cleanTempDirectory();
            if (null != fJob) {
                try {
                    if (!fJob.mkdir()) {
                        mLog.v(LOG_TAG, "Failed to create: %s", mDirTemp);
                    }
                } catch (SecurityException e) {
                }
            }
        } else {
            // The preview path ends in "/", but File drops the trailing separator, so fJob names
            // the .Temp directory.
            String preview = generatePath("", "_PREVIEW", false);
            File fJob = mFileFactory.create(preview);
            if (null != fJob) {
                if (!fJob.exists()) {
                    try {
                        if (!fJob.mkdir()) {
                            mLog.v(LOG_TAG, "Failed to create: %s", mDirTemp);
                        }
                    } catch (SecurityException e) {
                    }
                }
            }
        }

        // reset cache path
        generatePath(mCacheFile, "ALL");
    }

    /**
     * Cache paths depend on the current storage choice and are rebuilt first. Config paths sit in
     * the private config directory regardless of that choice.
     */
    public void resetConfigAndCachePaths(String caller, boolean closeTemp) {
        mLog.d(LOG_TAG, "resetConfigAndCachePaths start");
        resetCachePaths(caller, closeTemp);
        mLog.d(LOG_TAG, "resetConfigAndCachePaths mFileConfig before: %s" +
                " mFileSncConfig before: %s", mFileConfig, mFileSncConfig);
        resetConfigPaths(mContext);
        mLog.d(LOG_TAG, "resetConfigAndCachePaths mFileConfig after: %s" +
                " mFileSncConfig after: %s", mFileConfig, mFileSncConfig);
    }

    /**
     * Once unlocked, getDownloadRootFile and isDownloadsStorageConnected go back to picking
     * whichever volume is mounted. The externalStorage value is kept and is still reported by
     * isExternalStorage.
     */
    public void unlockDownloadStorage() {
        mLog.d(LOG_TAG, "unlockDownloadStorage(): storageLocked = %s", storageLocked);
        storageLocked = false;
    }

    /**
     * Places all four config files in the same private config directory, so storage fallbacks
     * never move them.
     */
    public void resetConfigPaths(Context context) {
        File dir = getConfigDir(context);
        mFileConfig = mFileFactory.create(dir, "clientconfig").getAbsolutePath();
        mFileUnversionedConfig = mFileFactory.create(dir, "unversionedclientconfig").
                getAbsolutePath();
        mFileCarrier = mFileFactory.create(dir, "carrier").getAbsolutePath();
        setFileSncConfig();
    }

    /**
     * Each file is tried independently: a SecurityException on one is swallowed and the rest are
     * still deleted. The deleteFile result is not checked.
     */
    public void deleteAllConfigs() {
        String[] configFiles =  new String[]
                { getFileConfig(), getFileCarrier(), getFileUnversionedConfig(),
                        getFileSncConfig() };
        for (String configFile : configFiles) {
            File file = mFileFactory.create(configFile);
            try {
                deleteFile(file);
            } catch (SecurityException e) {
                // Nothing much to do
            }
        }
    }

    /**
     * A missing file counts as already deleted and returns true; otherwise returns whether the
     * delete succeeded.
     */
    public boolean deleteFile(File file) {
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public String getFileConfig() {
        return mFileConfig;
    }

    private String getFileUnversionedConfig() {
        return mFileUnversionedConfig;
    }

    public String getFileCarrier() {
        return mFileCarrier;
    }

    public String getDirTemp() {
        return mDirTemp;
    }

    public String getFileSncConfig() {
        return mFileSncConfig;
    }
    public void setFileSncConfig() {
        File configFile = getConfigDir(mContext);
        mFileSncConfig = mFileFactory.create(configFile, "sncconfig").
                getAbsolutePath();
    }

    public void setPublicFilesOnExternalSdCard(boolean val) {
        mLog.d(LOG_TAG, "setPublicFilesOnExternalSdCard(%b)", val);
        mPublicFilesOnExternalSdCard = val;
    }

    /**
     * Returns "" instead of null, so generatePath's concatenation yields a relative folder such as
     * "Cache/" rather than one prefixed with "null".
     */
    public String getPublicFilesDirectory() {
        String pubDir = getPublicFilesRoot();
        if(pubDir == null){
            pubDir = "";
        }
        return pubDir;
    }

    /**
     * Checks only the volume currently chosen for public files by mPublicFilesOnExternalSdCard.
     */
    public boolean isPublicFileStorageConnected(DetectionReason detectionReason) {
        boolean esMounted = false;
        if (mPublicFilesOnExternalSdCard) {
            esMounted = "mounted".equals(
                    mStorage.getExternalStorageState(detectionReason));
        } else {
            esMounted = "mounted".equals(
                    mStorage.getPhoneStorageState(detectionReason));
        }

        mLog.v(LOG_TAG, "isPublicFileStorageConnected(): %b", esMounted);
        return esMounted;
    }

    /**
     * After the first call, if public files are still on phone storage and it now reports
     * "mounted_ro", switches to the external mirror first. The root is recomputed and re-cached on
     * every call, so it follows flag changes made elsewhere.
     */
    public String getPublicFilesRoot() {
        // Move public files to external storage when phone storage has become read-only
        if (publicFilesRootDirectory != null && !mPublicFilesOnExternalSdCard) {
            String phoneSdCardState = mStorage.getPhoneStorageState(READ_WRITE_ACCESS);
            if ("mounted_ro".equals(phoneSdCardState)) {
                backupPublicFilesToExternalStorage();
            }
        }
        publicFilesRootDirectory = getPublicFilesRootFileAbsPath();
        Object [] params = new Object[]{publicFilesRootDirectory};
        mLog.v(LOG_TAG, "getPublicFilesRoot(): %s", params);
        return publicFilesRootDirectory;
    }

    /**
     * The external mirror is used only when phone storage is supported and the flag is set.
     * Otherwise the application storage root is returned with a trailing slash, or null if there
     * is none.
     */
    public String getPublicFilesRootFileAbsPath() {
        if (mStorage.supportsPhoneStorage(READ_WRITE_ACCESS) &&
                mPublicFilesOnExternalSdCard) {
            return generateApplicationStoragePathOnExternalFromPhone(READ_WRITE_ACCESS);
        }
        File rootFile = mStorage.getApplicationStorageRoot(READ_WRITE_ACCESS);
        String path = (rootFile == null) ? null : rootFile.getAbsolutePath() + "/";
        return path;
    }

    public String getUploadCacheFolder() {
        // A private "uploadcache" directory from Context.getDir, returned with exactly one
        // trailing slash.
        File uploadCacheDir = mContext.getDir(FOLDER_UPLOAD_CACHE, Context.MODE_PRIVATE);
        if (uploadCacheDir.getAbsolutePath().endsWith("/")) {
            return uploadCacheDir.getAbsolutePath();
        }
        return uploadCacheDir.getAbsolutePath() + "/";
    }

    public boolean isStorageLocked() {
        return storageLocked;
    }

    public boolean isExternalStorage() {
        return externalStorage;
    }

    public Boolean isExternalStorageConnected(DetectionReason detectionReason) {
        mLog.v(LOG_TAG, "> isSdcardConnected");

        // Only the exact state "mounted" counts, so a read-only state such as "mounted_ro" gives
        // false.
        boolean rv = "mounted".equals
                (mStorage.getExternalStorageState(detectionReason));

        mLog.v(LOG_TAG, "< isSdcardConnected");
        return rv;
    }

    public String getPreviewFolder() {
        // With an empty name this yields the .Temp folder path ending in "/", and creates that
        // folder.
        return generatePath("", "_PREVIEW", false);
    }

    /**
     * True only while a storage choice is locked and that choice is the external volume; unlocked,
     * or locked to phone, gives false.
     */
    public Boolean isExternalStorageLocked() {

        mLog.d(LOG_TAG, "storageLocked: %s, externalStorage: %s", storageLocked, externalStorage);

        if (storageLocked) { // storage locked
            if (externalStorage) { // external
                mLog.d(LOG_TAG, "isExternalStorageLocked(): true");
                return true;
            }
        }
            mLog.d(LOG_TAG, "isExternalStorageLocked(): false");
            return false;
    }
}
