/*
 * Reports storage on devices whose Environment class has extra card-specific static methods, found
 * by reflection at construction time. isActive is true only when all four looked-up methods exist.
 * getHandsetStorageDetails calls the two card methods, and when no card is found, the two paths
 * look alike, or a reflection call fails, it hands the whole job to HandsetStorageOther, which
 * then overwrites the details.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

public class HandsetStorageSamsung extends HandsetStorage {
    private final HandsetStorageOther mHandsetStorageOther;
    private final Environment mEnvironment;
    private Context mContext;
    private FileFactory mFileFactory;
    private static final String LOG_TAG = "HandsetStorageSamsung";

    /**
     * Static methods found once in initReflection and called with a null receiver.
     */
    private Method mGetExternalStorageDirectorySd;
	private Method mGetExternalStorageStateSd;
    private boolean mActive;

    @Inject
    public HandsetStorageSamsung(
            Log log,
            HandsetStorageOther handsetStorageOther,
            Environment environment,
            Context context,
            FileFactory fileFactory) {
        super(log);
        mHandsetStorageOther = handsetStorageOther;
        mEnvironment = environment;
        mContext = context;
        mFileFactory = fileFactory;
        initReflection();
    }

    private void initReflection() {
        mLog.d(LOG_TAG, "initReflection()");
        // Check if environment actually supports all the methods
        Method getExternalMemoryStatus = findMethod(mEnvironment.getEnvironmentClass(), "getExternalMemoryStatus");
        Method getInternalMemoryStatus =  findMethod(mEnvironment.getEnvironmentClass(), "getInternalMemoryStatus");
        mGetExternalStorageDirectorySd = findMethod(mEnvironment.getEnvironmentClass(), "getExternalStorageDirectorySd");
		mGetExternalStorageStateSd = findMethod(mEnvironment.getEnvironmentClass(), "getExternalStorageStateSd");
        // All four methods must exist; the two memory-status ones are only checked, never called.
        mActive = getExternalMemoryStatus != null && getInternalMemoryStatus != null
                && mGetExternalStorageDirectorySd != null && mGetExternalStorageStateSd != null;
    }

	@Override
    public void getHandsetStorageDetails(HandsetStorageDetails handsetStorageDetails) {
        // Type 2 stays only if the fallback is not taken; HandsetStorageOther sets its own type.
        handsetStorageDetails.setHandsetType(2);
		// Setting the default for phone storage
		handsetStorageDetails.setSupportsPhoneStorage(false);

		try {
			File sdDir = (File) mGetExternalStorageDirectorySd.invoke(null);
			String sdExtStorgPath = null;
            if (sdDir != null) {
                sdExtStorgPath = sdDir.getAbsolutePath();
            }
			String sdState = (String) mGetExternalStorageStateSd.invoke(null);

			if (sdDir != null) {
				// Type 5 marks that the card methods returned a directory.
				handsetStorageDetails.setHandsetType(5);
				// We have an SD Card
				handsetStorageDetails.setSupportsPhoneStorage(true);
				handsetStorageDetails.setExternalStorageDirectory(sdDir);
				handsetStorageDetails.setExternalStorageState(sdState);

				File phone = mEnvironment.getExternalStorageDirectory();
				String phoneStorageDirectory = null;
				if (phone != null) {
					phoneStorageDirectory = phone.getAbsolutePath();
				}

				// An empty primary path, an empty card path, or equal paths (e.g. both
				// "/mnt/sdcard") are treated as unusable results and handled by
				// HandsetStorageOther.
				if (TextUtils.isEmpty(phoneStorageDirectory)
						|| TextUtils.isEmpty(sdExtStorgPath)
						|| phoneStorageDirectory.equals(sdExtStorgPath)) {
					mLog.d(LOG_TAG, "Samsung: Fake API results => Fall back");
					mHandsetStorageOther.getHandsetStorageDetails(handsetStorageDetails);
					return;
				}
				handsetStorageDetails.setPhoneStorageDirectory(phone);
                handsetStorageDetails.setPhoneStorageState(mEnvironment.getExternalStorageState());
                handsetStorageDetails.setSupportsExternalStorage(true);

				String packageName = mContext.getPackageName();
				File appDirFile = mContext.getExternalFilesDir(null);
				// When the app directory is unavailable, it is built under the card as
				// "<card>/Android/data/<package>/files", and phone storage is reported as
				// unsupported.
				if (appDirFile == null || TextUtils.isEmpty(appDirFile.getAbsolutePath()))
				{
					appDirFile = mFileFactory.create(sdDir, "/Android/data/" + packageName + "/files");
					handsetStorageDetails.setSupportsPhoneStorage(false);
					handsetStorageDetails.setPhoneStorageDirectory(null);
					handsetStorageDetails.setPhoneStorageState(null);
					mLog.d(LOG_TAG, "appDirFile fallback to %s", appDirFile);
				}
				handsetStorageDetails.setApplicationStorageDirectory(appDirFile);
				return;
			}
		} catch (IllegalArgumentException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalArgumentException");
        } catch (IllegalAccessException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalAccessException");
        } catch (InvocationTargetException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): InvocationTargetException");
        }
		// Reached when the card directory is null or a reflection call throws one of the caught
		// exceptions.
		mHandsetStorageOther.getHandsetStorageDetails(handsetStorageDetails);
	}

	@Override
	public Uri getPhoneContentUri() {
		return null;
	}

    @Override
    public boolean isActive() {
        return mActive;
    }
}
