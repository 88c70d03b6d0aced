package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.constraintlayout.core.motion.utils.a_2;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 * Reads information about the phone's storage by way of the HTC API.
 * <p/>
 */
public class HandsetStorageHtc extends HandsetStorage {

	private static final String LOG_TAG = "configuration.storage.HandsetStorageHtc"; //$NON-NLS-1$

    private static final String PHONE_CONTENT_URI_FIELD_NAME = "PHONE_CONTENT_URI"; //$NON-NLS-1$

    /**
     * Bit in the mask returned by getSupportedStorages that marks phone storage; a value of 3 has
     * it set, a value of 1 does not.
     */
    public static final int SUPPORTS_PHONE_STORAGE = 2;

    private final Context mContext;

    private boolean mActive;

    private boolean mActiveAlt;

    private final FileFactory mFileFactory;

    /**
     * Primary reflected API; all three of these methods must resolve for mActive to be true.
     */
    private Method mGetSupportedStorages; // Return integer bit field of drives supported.

    private Method mGetPhoneStorageState; // Return system storage mount status.

    private Method mGetPhoneStorageDirectory; // Returns a File object specifying the root of the internal storage.

    // Alternative API.
    private Method mHasRemovableStorageSlot;

    /**
     * With mHasRemovableStorageSlot and mGetRemovableStorageState, this must resolve for
     * mActiveAlt to be true.
     */
    private Method mGetRemovableStorageDirectory;

    private Method mGetRemovableStorageState;

    private final Environment mEnvironment;

    private final HandsetStorageOfficial mHandsetStorageOfficial;

    /**
     * Constructor.
     *
     * @param log  Instance of Log.
     * @param file Instance of a FileFactory.
     */
    @Inject
    public HandsetStorageHtc(Log log, FileFactory file, Environment environment, Context context,
            HandsetStorageOfficial handsetStorageOfficial) {
        super(log);
        mFileFactory = file;
        mEnvironment = environment;
        mContext = context;
        mHandsetStorageOfficial = handsetStorageOfficial;
        // Runs in the constructor, so mActive and mActiveAlt are fixed for the life of the
        // instance.
        initReflection();
    }

    /**
     * Alternative detection of storage mounts.
     * Detect if the device has a removable storage besides the external storage.
     *
     * @param handsetStorageDetails details to fill in when both storages are detected.
     * @return true if two storages were detected, false otherwise.
     */
    private boolean getHandsetStorageDetailsAlt(HandsetStorageDetails handsetStorageDetails) {

        boolean isAltDetectedBothStorages = false;
        try {
            // These are static methods, so they are invoked with a null receiver; a null Boolean
            // result counts as no slot.
            final Boolean hasSlot = (Boolean) mHasRemovableStorageSlot.invoke(null, (Object[]) null);
            boolean hasRemovableStorage = null != hasSlot && hasSlot;
            final File removableStorage = (File) mGetRemovableStorageDirectory.invoke(null, (Object[]) null);
            final String removableStorageState = (String) mGetRemovableStorageState.invoke(null, (Object[]) null);

            // double check using the ENV for existing DIR and overrides this method result
            final String nullDirPath = "";
            // A null directory becomes an empty path, which fails the isEmpty check below and so
            // never counts as detected.
            final String removableStorageDirPath = null == removableStorage ? nullDirPath : removableStorage.getAbsolutePath();

            final File externaStorage = getValidExternalStorageDirectory();
            final String externalStorageState = mEnvironment.getExternalStorageState();

            final String externaStorageDirPath = null == externaStorage ? nullDirPath : externaStorage.getAbsolutePath();

            // Detection needs a slot, a non-empty removable path, and a last folder name that
            // differs from the external one; two paths ending in the same folder name count as the
            // same storage.
            boolean detected = hasRemovableStorage
                    && !TextUtils.isEmpty(removableStorageDirPath)
                    && (isDifferentValidDir(removableStorageDirPath, externaStorageDirPath));

            if (detected) {
                // set handsetStorage values to be used as return
                handsetStorageDetails.setExternalStorageDirectory(removableStorage);
                handsetStorageDetails.setExternalStorageState(removableStorageState);
                handsetStorageDetails.setPhoneStorageDirectory(externaStorage);
                handsetStorageDetails.setPhoneStorageState(externalStorageState);
                handsetStorageDetails.setHandsetType(4);
                handsetStorageDetails.setSupportsPhoneStorage(true);
                handsetStorageDetails.setSupportsExternalStorage(true);
                setApplicationStorageDirectoryAlt(handsetStorageDetails);
                isAltDetectedBothStorages = true;
                mLog.d(LOG_TAG, "getHandsetStorageDetailsAlt() detected two storages");
            }
        } catch (IllegalArgumentException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetailsAlt(): IllegalArgumentException");
        } catch (IllegalAccessException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetailsAlt(): IllegalAccessException");
        } catch (InvocationTargetException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetailsAlt(): InvocationTargetException");
        }
        // Reflection failures are only logged; handsetStorageDetails may already be partly filled
        // if a setter ran before the failure.
        return isAltDetectedBothStorages;
    }

    /**
     * Get last folder name of the sub directory folders.
     *
     * @param path String[] retrieved of dir names.
     * @return String like folder0.
     */
    private String getLastSubDir(String[] path) {
        // Returns null for an empty array, which isDifferentValidDir treats as not valid.
        String realRootFolderName = null;
        if (path.length > 0) {
            realRootFolderName = path[(path.length - 1)];
        }
        return realRootFolderName;
    }

    /**
     * Get external storage and compare to application default external storage directory.
     * Return a valid directory different then external storage as detected with
     * Environment.getExternalStorageDirectory.
     * File based in other directory base when different then valid external ENV. root dir.
     *
     * @return File of the valid external directory.
     */
    private File getValidExternalStorageDirectory() {
        File externalRoot = mEnvironment.getExternalStorageDirectory();
        String externalRootPath = null == externalRoot ? null : externalRoot.getAbsolutePath();
        File privateFolder = mContext.getExternalFilesDir(null);
        String privateFolderPath = null == privateFolder ? null : privateFolder.getAbsolutePath();
        mLog.d(LOG_TAG, "externalRoot: %s, privateFolder: %s", externalRootPath, privateFolderPath);
        // externalRootPath is dereferenced here, so a non-null private folder together with a null
        // external root throws NullPointerException.
        if (null != privateFolder) {
            // Derive the real external root from the part of the private folder before /Android/data/.
            boolean endOfRootPath = externalRootPath.endsWith("/");
            int rotIndex = privateFolderPath.indexOf("/Android/data/");
            if (-1 != rotIndex) {
                // With a private folder of "/storage/sdcard1/Android/data/pkg/files" and a root of
                // "/mnt/sdcard", the result is "/storage/sdcard1". If the root ends in "/", the
                // slash is kept so that the equality test can match.
                String realExternalRoot = privateFolderPath.substring(0, endOfRootPath ? rotIndex + 1 : rotIndex);
                if (externalRootPath.equalsIgnoreCase(realExternalRoot)) {
                    mLog.d(LOG_TAG, "same external root");
                } else {
                    mLog.d(LOG_TAG, "externalRoot: %s, realExternalRootPath: %s", externalRootPath, realExternalRoot);
                    externalRoot = new File(realExternalRoot);
                }
            }
        }
        return externalRoot;
    }

    /**
     * Initiate alternative methods used to detect storage.
     * gather methods for multi-vendor picture detection methods.
     */
    private void initReflection() {
        mLog.d(LOG_TAG, "InitReflection()");
        Class<?> environmentClass = mEnvironment.getEnvironmentClass();
        mGetSupportedStorages = findMethod(environmentClass, "getSupportedStorages");
        mGetPhoneStorageState = findMethod(environmentClass, "getPhoneStorageState");
        mGetPhoneStorageDirectory = findMethod(environmentClass, "getPhoneStorageDirectory");
        // Both flags are computed independently; either one alone makes isActive() true.
        mActive = mGetSupportedStorages != null && mGetPhoneStorageState != null && mGetPhoneStorageDirectory != null;

        mHasRemovableStorageSlot = findMethod(environmentClass, "hasRemovableStorageSlot");
        mGetRemovableStorageDirectory = findMethod(environmentClass, "getRemovableStorageDirectory");
        mGetRemovableStorageState = findMethod(environmentClass, "getRemovableStorageState");
        mActiveAlt = mHasRemovableStorageSlot != null && mGetRemovableStorageDirectory != null
                && mGetRemovableStorageState != null;
    }

    /**
     * Compare two dir paths with external directories in mind, to validate 2 active mount points for
     * mmc cards. return: TRUE if different false otherwise.
     *
     * @param dir1 First path to compare.
     * @param dir2 Second path to compare.
     * @return TRUE if different false if one of them is not valid or both match.
     */
    private boolean isDifferentValidDir(String dir1, String dir2) {
        // Remove the trailing slash so the last split item is the real folder name.
        String adaptedDir1 = removeTrailingSlash(dir1);
        String adaptedDir2 = removeTrailingSlash(dir2);
        // An empty path splits to a single empty string, and "/" stripped of its slash yields no
        // usable name, so both fail the isEmpty test.
        String[] split1 = adaptedDir1.split("/");
        String[] split2 = adaptedDir2.split("/");
        String realRoot1 = getLastSubDir(split1);
        String realRoot2 = getLastSubDir(split2);

        if (!TextUtils.isEmpty(realRoot1) && !TextUtils.isEmpty(realRoot2)) {
            // Only the final path segment is compared, and case is ignored.
            if (!realRoot1.equalsIgnoreCase(realRoot2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remove trailing slash.
     *
     * @param path String path to check and remove.
     * @return First parameter cleared of trailing slash.
     */
    private String removeTrailingSlash(String path) {
        String nd = path;
        if (path.endsWith("/")) {
            nd = a_2.f(1, 0, path);
        }
        return nd;
    }

    /**
     * Set the Application storage directory based on getExternalFilesDir or build a synthetic one when the external does
     * not exist.
     *
     * @param handsetStorageDetails details containing the External ad Phone storage
     */
    private void setApplicationStorageDirectoryAlt(HandsetStorageDetails handsetStorageDetails) {
        File appDirFile = mContext.getExternalFilesDir(null);
        // When getExternalFilesDir gives nothing, the path is built from the phone storage root;
        // if that is also missing, the directory is set to null.
        if (null == appDirFile || TextUtils.isEmpty(appDirFile.getAbsolutePath())) {
            String pAck = mContext.getPackageName();
            File phoneDirectory = handsetStorageDetails.getPhoneStorageDirectory();
            if (null != phoneDirectory) {
                appDirFile = mFileFactory.create(phoneDirectory, "/Android/data/" + pAck + "/files");
                mLog.d(LOG_TAG, "setApplicationStorageDirectoryAlt(): getExternalFilesDir did not work, using synthetic value: %s", appDirFile.getAbsolutePath());
            } else {
                mLog.d(LOG_TAG, "setApplicationStorageDirectoryAlt(): Could not set the application storage directory");
            }
        }
        handsetStorageDetails.setApplicationStorageDirectory(appDirFile);
    }

    @Override
    public void getHandsetStorageDetails(HandsetStorageDetails handsetStorageDetails) {
        /* Start with a basic setup. */
        handsetStorageDetails.setHandsetType(1);
        handsetStorageDetails.setSupportsPhoneStorage(false);

        // The alternative API is tried first; it short-circuits when unavailable, so the old API
        // runs only if the alternative does not detect both storages.
        boolean isAltDetectedHTCStorages = mActiveAlt && getHandsetStorageDetailsAlt(handsetStorageDetails);

        // When both detect paths fail, the official API overwrites every field, including the
        // type.
        if (!mActive && !isAltDetectedHTCStorages) {
            mLog.d(LOG_TAG, "!mActive && !isAltDetectedBothStorages => falling back to official APIs");
            mHandsetStorageOfficial.getHandsetStorageDetails(handsetStorageDetails);
        } else if (mActive && !isAltDetectedHTCStorages) {
            try {
                mLog.d(LOG_TAG, "mActive && !isAltDetectedBothStorages => Trying the older HTC APIs");
                /* Old HTC API - try again. */
                File phoneStorageDirectory = null;
                // The Integer result is unboxed, so a null return would throw
                // NullPointerException, which is not among the caught exceptions.
                boolean supportFlag = ((Integer) mGetSupportedStorages.invoke(null, (Object[]) null)
                        & SUPPORTS_PHONE_STORAGE) > 0;
                if (supportFlag) {
                    phoneStorageDirectory = (File) mGetPhoneStorageDirectory.invoke(null, (Object[]) null);
                }
                if (null != phoneStorageDirectory) {
                    handsetStorageDetails.setHandsetType(4);
                    handsetStorageDetails.setSupportsPhoneStorage(true);
                }
                // When the flag is not set, the state is the empty string rather than null.
                final String phoneStorageState = supportFlag ? (String) mGetPhoneStorageState
                        .invoke(null, (Object[]) null) : "";
                handsetStorageDetails.setSupportsExternalStorage(true);
                handsetStorageDetails.setPhoneStorageDirectory(phoneStorageDirectory);
                handsetStorageDetails.setPhoneStorageState(phoneStorageState);
                handsetStorageDetails
                        .setExternalStorageDirectory(getValidExternalStorageDirectory());
                handsetStorageDetails.setExternalStorageState(mEnvironment.getExternalStorageState());

                // check applicationStorageDirectory if set and  if not calculate the files dir
                File appDirFile = mContext.getExternalFilesDir(null);
                if (null == appDirFile || TextUtils.isEmpty(appDirFile.getAbsolutePath())) {
                    String pAck = mContext.getPackageName();
                    if (null != phoneStorageDirectory) {
                        appDirFile = mFileFactory.create(phoneStorageDirectory, "/Android/data/" + pAck + "/files");
                    } else {
                        // No phone storage: build the files dir on the external storage and drop phone storage support
                        appDirFile = mFileFactory.create(handsetStorageDetails.getExternalStorageDirectory(), "/Android/data/" + pAck + "/files");
                        // The phone storage fields are cleared here so they stay consistent with a
                        // files directory built on external storage.
                        handsetStorageDetails.setSupportsPhoneStorage(false);
                        handsetStorageDetails.setPhoneStorageDirectory(null);
                        handsetStorageDetails.setPhoneStorageState(null);
                        mLog.d(LOG_TAG, "appDirFile fallback to %s", appDirFile);
                    }
                }
                handsetStorageDetails.setApplicationStorageDirectory(appDirFile);
            } catch (IllegalArgumentException e) {
                mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalArgumentException");
            } catch (IllegalAccessException e) {
                mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalAccessException");
            } catch (InvocationTargetException e) {
                mLog.d(LOG_TAG, "getHandsetStorageDetails(): InvocationTargetException");
            }
        }
    }

    @Override
    public Uri getPhoneContentUri(final Class<?> mediaStoreFileClass) {
        return getContentUri(mediaStoreFileClass, PHONE_CONTENT_URI_FIELD_NAME);
    }

    @Override
    public boolean isActive() {
        // True if either reflected API resolved, even if that API later fails to detect storage.
        return mActive || mActiveAlt;
    }
}
