/*
 * Extends DataStorage to create files in the current storage, with one fallback retry, and to find
 * the app-named folders under the public DCIM and Downloads directories. It also picks a
 * MediaStore collection URI from a MIME type and builds the thumbnail cache path. generateFile
 * uses the inherited generatePath, createNewFile and storageFallBack, and it computes the path
 * again after the fallback. The PermissionManager is reached through a Provider, and only when the
 * retry also fails, to decide which error to throw.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.permission.MediaPermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppDataStorage extends DataStorage
{
    /**
     * Ends with a slash, so the path from getThumbnailsFolder can have file names appended
     * directly.
     */
    public static final String FOLDER_THUMBNAILS = "thumbnails/";

    /**
     * Held as a Provider so that a PermissionManager is obtained only on the second-failure path
     * of generateFile, not when this singleton is built.
     */
    private final Provider<PermissionManager> permissionManagerProvider;

    @Inject
    public CloudAppDataStorage(Log log, Storage storage, Converter converter, StatFsFactory statFsFactory,
                               FileFactory fileFactory, FileOutputStreamFactory fileOutputStreamFactory,
                               Context context, ErrorListener errorListener, SncConfigProvider sncConfigProvider,
                               Provider<PermissionManager> permissionManagerProvider,
                               PackageNameHelper packageNameHelper)
    {
        super(log, storage, converter, statFsFactory, fileFactory, fileOutputStreamFactory,
                context, errorListener, sncConfigProvider, packageNameHelper);
        this.permissionManagerProvider = permissionManagerProvider;
    }

    /**
     * Returns a File for the created path, or null when generatePath yields null, or throws
     * ModelException when creation fails twice; overwriteOldFile is passed unchanged to both
     * createNewFile attempts.
     */
    public File generateFile(String name, String mime, Boolean overwriteOldFile) throws ModelException
    {
        mLog.v("util.DataStorage", "> generateFile(name=%s, content=%s)", name, mime);

        String filePath = generatePath(name, mime);

        if (filePath == null)
        {
            mLog.v("util.DataStorage", "< generateFile(): null");
            return null;
        }
        if (!createNewFile(filePath, overwriteOldFile))
        {
            // A first creation failure is reported as a read/write access problem. generatePath is
            // then called again instead of reusing the old path, so any storage change made by the
            // fallback takes effect.
            storageFallBack("DataStorage:generateFile", HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            filePath = generatePath(name, mime);
            if (filePath == null)
            {
                return null;
            }
            if (!createNewFile(filePath, overwriteOldFile))
            {
                // The checks run in order and the first one that fails picks the message: missing
                // all-files access, then missing legacy storage permission. Only when both are
                // granted is the failure reported as lack of space.
                if (!permissionManagerProvider.get().isAllFilesAccessGranted())
                {
                    throw new ModelException("no_all_files_access");
                }
                else if (!permissionManagerProvider.get().checkSelfPermissions(mContext,
                        MediaPermissionConstant.Companion.getLegacyStoragePermission()))
                {
                    throw new ModelException("err_no_permission_granted");
                }
                else
                {
                    throw new ModelException("err_no_space_on_device");
                }
            }
        }
        File wrappedNewFile = mFileFactory.create(filePath);
        mLog.v("util.DataStorage", "< generateFile(): path = %s", filePath);

        return wrappedNewFile;
    }

	/**
	 * Retrieve the folder where all pictures are stored. If it does not exist it will be
	 * created.
	 * 
	 * @return a File object of the requested folder or null if the folder does not exist and
	 *         cannot be created.
	 */
    @Nullable
	public File getApplicationDCIMFolder() {
		File file = mFileFactory.create(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
						packageNameHelper.getApplicationName());
		// exists is checked first because File.mkdirs returns false for a folder that is already
		// there, which would otherwise be reported as a failure; mkdirs also creates missing
		// parents.
		if (!file.exists()) {

			if (!file.mkdirs()) {
				mLog.d("util.DataStorage", "getApplicationDCIMFolder() unable to create folder");
				return null;
			}

			mLog.d("util.DataStorage", "getApplicationDCIMFolder() folder created");
		} else {
			mLog.d("util.DataStorage", "getApplicationDCIMFolder() folder exist");
		}
		return file;
	}

    /**
     * Gives a path with no storage root: DCIM, then the application name, each passed through
     * appendSeparator.
     */
    public String getDCIMRelativePath()
    {
        return appendSeparator(
                appendSeparator(Environment.DIRECTORY_DCIM) + packageNameHelper.getApplicationName());
    }

	/**
	 * Get the downloads folder path
	 */
	public String getDownloadAbsolutePath() {
		String absPath;
		absPath = getExternalStoragePublicDownloadDirectory().getAbsolutePath();
		String pathToDir = appendSeparator(absPath) + packageNameHelper.getApplicationName();
		File file = mFileFactory.create(pathToDir);
		if (!file.exists()) {
			// The path below is returned whether or not this creation succeeds.
			file.mkdirs();
		}
		pathToDir = appendSeparator(pathToDir);
		return pathToDir;
	}

	public File getExternalStoragePublicDownloadDirectory() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	}

    /**
     * Matching is by substring and in the order image, video, audio, and the first hit wins:
     * "image/png" gives the Images collection and "video/mp4" the Video one. A null MIME, or one
     * with none of the three words such as "application/pdf", returns defaultUri.
     */
    @Nullable
    public Uri getPhoneStoreContentUriByType(@NonNull Uri defaultUri, @Nullable String mime)
    {
        if (mime != null)
        {
            if (mime.contains("image"))
            {
                return mStorage.getPhoneStorageUri(MediaStore.Images.Media.class);
            } else if (mime.contains("video"))
            {
                return mStorage.getPhoneStorageUri(MediaStore.Video.Media.class);
            } else if (mime.contains("audio"))
            {
                return mStorage.getPhoneStorageUri(MediaStore.Audio.Media.class);
            }
        }
        return defaultUri;
    }

	public Boolean getPublicFilesOnExternalSdCard() {
		return mPublicFilesOnExternalSdCard;
	}

    /**
     * A slash is added only when the cache path lacks one, so "/x/cache" and "/x/cache/" both give
     * "/x/cache/thumbnails/".
     */
    public String getThumbnailsFolder()
    {
        String sep = "/";
        File cacheDir = mContext.getCacheDir();
        return cacheDir.getAbsolutePath().endsWith(sep) ?
                cacheDir.getAbsolutePath() + FOLDER_THUMBNAILS :
                cacheDir.getAbsolutePath() + sep + FOLDER_THUMBNAILS;
    }
}
