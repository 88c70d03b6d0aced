/*
 * Finds the removable SD card path and fills a HandsetStorageDetails with phone and external
 * storage directories and states. getHandsetStorageDetails caches the card path and probes again
 * only while the static mStateChanged flag is set. MicroSDCardBroadcastReceiver sets that flag on
 * media events. The probe asks StorageManager's volume list through reflection first, then falls
 * back to parsing the lines printed by the "df" command.
 */
package com.minonia.mobilecomponents.android.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.ObjectArray;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HandsetStorageOther extends HandsetStorage {
	/**
	 * Cached card path from the last probe; null means no card was found, and that null is also
	 * reused until the next state change.
	 */
	private String mSDCardDirectory;
	/**
	 * Static so the static nested receiver can set it without an instance; starts true so the
	 * first query always probes.
	 */
	private static boolean mStateChanged = true;
	private static final String LOG_TAG = "HandsetStorageOther";
	/**
	 * Threshold in megabytes, applied only to df sizes written with an M suffix.
	 */
	private static final double DEFAULT_MIN_EXTERNAL_STORAGE_SIZE = 64;
	private final Environment mEnvironment;
	private final Context mContext;
	private final StorageManager mStorageManager;

	@Inject
	public HandsetStorageOther(
			Log log,
			Environment environment,
			Context context,
			StorageManager storageManager) {
		super(log);
		mEnvironment = environment;
		mContext = context;
		mStorageManager = storageManager;
	}

	public static void markStateChanged() {
		mStateChanged = true;
	}

	/**
	 * The flag is cleared before probing, so even a null result is cached until markStateChanged
	 * runs again.
	 */
	private String getMicroSDCardDirectory() {
		mStateChanged = false;
		// Ask the storage service first, fall back to parsing the output of "df".
        String depr = getMicroSDCardDirectoryFromStorageService();
		if (!TextUtils.isEmpty(depr)) {
			return depr;
		}
		return getMicroSDCardDirectoryFromDfCommand();
	}

	@Override
	public synchronized void getHandsetStorageDetails(HandsetStorageDetails handsetStorageDetails) {
        handsetStorageDetails.setHandsetType(0);
		// When no probe is needed, the cached mSDCardDirectory from the previous call is reused as
		// is.
		if (mStateChanged) {
			long start = System.currentTimeMillis();
			mSDCardDirectory = getMicroSDCardDirectory();
			Object args[] = new Object[2];
			args[0] = mSDCardDirectory;
			args[1] = (System.currentTimeMillis() - start);
			mLog.d(LOG_TAG, "check sd card, mSDCardDirectory: %s, took: %dms", args);
		}
        // Without a card, primary external storage is reported as external storage; with a card,
        // it moves to the phone storage slot and the card becomes external storage.
        if (mSDCardDirectory == null) {
            handsetStorageDetails.setSupportsPhoneStorage(false);
            handsetStorageDetails.setPhoneStorageDirectory(null);
            handsetStorageDetails.setPhoneStorageState(null);
            handsetStorageDetails.setExternalStorageDirectory(mEnvironment.getExternalStorageDirectory());
            handsetStorageDetails.setExternalStorageState(mEnvironment.getExternalStorageState());
            handsetStorageDetails.setSupportsExternalStorage(true);
        } else {
            handsetStorageDetails.setSupportsPhoneStorage(true);
            handsetStorageDetails.setPhoneStorageDirectory(mEnvironment.getExternalStorageDirectory());
            handsetStorageDetails.setPhoneStorageState(mEnvironment.getExternalStorageState());
            handsetStorageDetails.setSupportsExternalStorage(true);
            handsetStorageDetails.setExternalStorageDirectory(new File(mSDCardDirectory));
            // The card state is set to "mounted" directly rather than queried.
            handsetStorageDetails.setExternalStorageState("mounted");
        }
        // If getExternalFilesDir throws a NullPointerException, the application storage directory
        // is left as it was and only an error is logged.
        try {
		handsetStorageDetails.setApplicationStorageDirectory(mContext.getExternalFilesDir(null));
        }
        catch(NullPointerException exception)
        {
            mLog.e(LOG_TAG, "Exception while calling setApplicationStorageDirectory in getHandsetStorageDetails()  - ", exception);
        }
    }

	@SuppressLint("DefaultLocale")
	public String getMicroSDCardDirectoryFromDfCommand() {
		Process process = null;
		BufferedReader out = null;
		try {
			process = Runtime.getRuntime().exec("df");
			out = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// Primary external storage path, passed to isAvailableFileSystem so that entries under
			// it are rejected.
			String field1 = mEnvironment.getExternalStorageDirectory().getAbsolutePath();
			String line;
			while ((line = out.readLine()) != null) {
				// Splits on runs of spaces or tabs; lines with fewer than four columns are
				// ignored.
				String[] column = line.split("[ \t]+");
				mLog.d(LOG_TAG, "column: %s", new ObjectArray<>(column));
				if (4 <= column.length) {
					String field = column[0];
					if (isAvailableFileSystem(field1, field)) {
						// Size suffix check, e.g. "15.7G" is accepted, "128M" is accepted, "63.5M"
						// and "512K" are skipped, and a value with no M, G or K passes.
						String size = column[1].toUpperCase();
						boolean skip = false;
						if (size.contains("M")) {
							try {
								int index = size.indexOf('M');
								double sizeDoubleM = Double.parseDouble(size.substring(0, index));
								// The comparison is inclusive, so exactly "64M" is also skipped;
								// an unparsable number such as "M" alone is skipped as well.
								if (DEFAULT_MIN_EXTERNAL_STORAGE_SIZE >= sizeDoubleM) {
									mLog.w(LOG_TAG, "storage is too small, size: %.2fM", sizeDoubleM);
									skip = true;
								} else {
									mLog.d(LOG_TAG, "storage size: %.2fM", sizeDoubleM);
								}
							} catch (Exception e) {
								mLog.w(LOG_TAG, "exc: %s", e);
								skip = true;
							}
						} else if (size.contains("G")) {
							// Sizes in gigabytes are accepted as they are
						} else if (size.contains("K")) {
							skip = true;
						}
						if (skip) {
							continue;
						}
						String val = column[0];
						return val;
					}
				}
			}
		} catch (IOException | ArrayIndexOutOfBoundsException e) {
			mLog.e(LOG_TAG, "ERROR", e);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		// Reached when no line qualifies or the command fails; the process is destroyed in either
		// case.
		return null;
	}

	/**
	 * Per-volume data gathered by reflection; toString is used only for debug logging.
	 */
	public static class Volume {
		boolean emulated, removeable;
		public long size;
		public String path;

		@Override
		public String toString() {
			return path + " (emulated:" + emulated + " removable:" + removeable + " size:" + size + ")";
		}
	}

	/**
	 * Reflectively lists StorageManager volumes and returns a path, preferring a non-emulated
	 * removable volume with nonzero size, else any volume with nonzero size.
	 */
	public String getMicroSDCardDirectoryFromStorageService() {
		Method getVolumeList = findMethod(StorageManager.class, "getVolumeList");
		if (getVolumeList != null) {
			try {
				Object[] getVolumeListResult = (Object[]) getVolumeList.invoke(mStorageManager);
				if (getVolumeListResult != null) {
					ArrayList<Volume> volumes = new ArrayList<>();
					for (Object obj : getVolumeListResult) {
						Method isEmulated = findMethod(obj.getClass(), "isEmulated");
						Method isRemoveable = findMethod(obj.getClass(), "isRemovable");
						Method getPath = findMethod(obj.getClass(), "getPath");
						Field mPath = findField(obj.getClass(), "mPath");
						// Volume objects that lack either flag method, or lack both path sources,
						// are skipped.
						if (isEmulated == null || isRemoveable == null || (getPath == null && mPath == null)) {
							continue;
						}
						Volume volume = new Volume();
						if (getPath != null) {
							volume.path = (String) getPath.invoke(obj);
						} else if (mPath != null) {
							mPath.setAccessible(true);
							volume.path = ((File) mPath.get(obj)).getAbsolutePath();
						}
						volume.emulated = (Boolean) isEmulated.invoke(obj);
						volume.removeable = (Boolean) isRemoveable.invoke(obj);
						// File.getTotalSpace returns 0 for a path that names no partition, so such
						// volumes never pass the size checks below.
						volume.size = new File(volume.path).getTotalSpace();
						mLog.d(LOG_TAG, volume.toString());
						volumes.add(volume);
					}
					// Try to find Removeable external storage
					for (Volume volume : volumes) {
						if (!volume.emulated && volume.removeable && volume.size > 0) {
							mLog.d(LOG_TAG, "Selected %s", volume);
							return volume.path;
						}
					}
					// This second pass can return an emulated or non-removable volume when no
					// removable card qualifies.
					for (Volume volume : volumes) {
						if (volume.size > 0) {
							mLog.d(LOG_TAG, "Selected: %s", volume);
							return volume.path;
						}
					}
					return null;
				}
			} catch (IllegalArgumentException e) {
				mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): IllegalArgumentException", e);
			} catch (IllegalAccessException e) {
				mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): IllegalAccessException", e);
			} catch (InvocationTargetException e) {
				mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): InvocationTargetException", e);
			} catch (Exception e) {
				mLog.e(LOG_TAG, "getSDCardPathfromStorageService(): Exception", e);
			}
		}
		return null;
	}

	@Override
	public Uri getPhoneContentUri() {
		return null;
	}

	/**
	 * Rejects e if it contains any listed system path or starts with f; otherwise e must be an
	 * existing, readable and writable directory.
	 */
	public boolean isAvailableFileSystem(String f, String e)
	{
		final String wrongFileSystems[] = {
				"/dev",
				"/mnt/asec",
				"/mnt/obb",
				"/system",
				"/data",
				"/cache",
				"/efs",
				"/Android/obb",
				"/Android/asec",
				"/firmware",
				"/mnt/secure"
		};
		for (String wrongFileSystem : wrongFileSystems) {
			if (e.contains(wrongFileSystem)) {
				return false;
			}
		}

		// E.g. f "/storage/emulated/0" rejects e "/storage/emulated/0/extra".
		if (e.startsWith(f)) {
			mLog.d(LOG_TAG, "subfolder, e: %s, f: %s", e, f);
			return false;
		}
		File file = new File(e);
		if (file.exists() && file.isDirectory() && file.canRead() && file.canWrite()) {
			return true;
		}
		mLog.d(LOG_TAG, "%s {exists: %b, isDir: %b, canRead: %b, canWrite: %b}",
				e, file.exists(), file.isDirectory(), file.canRead(), file.canWrite());
		return false;
	}

	/**
	 * Marks the cached card path stale when media is ejected, mounted or unmounted, or when the
	 * media scanner finishes.
	 */
	public static class MicroSDCardBroadcastReceiver extends InjectedBroadcastReceiver
		implements MediaScannerFinishedReceiver.Listener {
		@Inject
		Log mLog;

		@Inject
		public MicroSDCardBroadcastReceiver() {
		}

		@Override
		public boolean isListening() {
			return true;
		}

		@Override
		public void onMediaScannerFinished(Context context, Intent intent) {
			processOnReceive();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// If injectApp returns false, the intent is ignored and the flag is left unchanged.
			if (!injectApp(context)) {
				return;
			}

			if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())
				|| Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())
				|| Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
				processOnReceive();
			}
		}

		/**
		 * Only flags the change; the next getHandsetStorageDetails call does the actual probe.
		 */
		public void processOnReceive() {
			markStateChanged();
			mLog.d(LOG_TAG, "microsd card changed");
		}
	}
}
