/*
 * Detects a secondary SD card through two static methods looked up by reflection on the
 * Environment class. When they report a distinct SD directory, it fills a HandsetStorageDetails
 * with the SD card as external storage, the regular external directory as phone storage, and an
 * application directory. The constructor runs initReflection, which sets mActive only when both
 * methods are found, and getHandsetStorageDetails later invokes them. If the results are missing
 * or identical, or a reflective call throws, the same details object is passed to the injected
 * HandsetStorageOther.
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

public class HandsetStorageSony extends HandsetStorage {

    private static final String LOG_TAG = "HandsetStorageSony";

    private final Environment mEnvironment;
    private final Context mContext;
    private final HandsetStorageOther mHandsetStorageOther;
    private final FileFactory mFileFactory;

    /**
     * Both Method fields stay null when the lookup fails; they and mActive are written only during
     * construction.
     */
    private Method mGetExternalStorageDirectorySd;
    private Method mGetExternalStorageStateSd;
    private boolean mActive;

    @Inject
    public HandsetStorageSony(Log log, Environment environment, Context context,
                              FileFactory fileFactory, HandsetStorageOther handsetStorageOther) {
        super(log);
        mEnvironment = environment;
        mContext = context;
        mFileFactory = fileFactory;
        mHandsetStorageOther = handsetStorageOther;
        initReflection();
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    private void initReflection() {
        mLog.d(LOG_TAG, "initReflection()");

        mGetExternalStorageDirectorySd = findMethod(mEnvironment.getEnvironmentClass(),
                "getExternalStorageDirectory_SD");
        mGetExternalStorageStateSd = findMethod(mEnvironment.getEnvironmentClass(),
                "getExternalStorageState_SD");
        mActive = (mGetExternalStorageDirectorySd != null)
                && (mGetExternalStorageStateSd != null);
    }

    public void getHandsetStorageDetails(HandsetStorageDetails stors) {
        // Defaults are written first: type code 3 and no phone storage. They are what
        // HandsetStorageOther receives when sdDir comes back null.
        stors.setHandsetType(3);
        stors.setSupportsPhoneStorage(false);

        try {
            // Both methods are static, so invoke gets a null receiver and an empty argument array;
            // errors thrown inside them surface as InvocationTargetException.
            File sdDir = (File) mGetExternalStorageDirectorySd.invoke(null, new Object[]{});
            String sdDirAbsPath = (sdDir == null) ? null : sdDir.getAbsolutePath();
            String sdState = (String) mGetExternalStorageStateSd.invoke(null,
                    new Object[] {});

            if (sdDir != null) {
                stors.setHandsetType(7);
                stors.setSupportsPhoneStorage(true);
                stors.setExternalStorageDirectory(sdDir);
                stors.setExternalStorageState(sdState);

                File phoneDir = mEnvironment.getExternalStorageDirectory();
                String phoneDirAbsPath = (phoneDir == null) ? null : phoneDir.getAbsolutePath();

                // The SD result counts as unusable when either path is null or empty, or both name
                // the same directory, e.g. both /storage/x. In that case the details object,
                // already holding type 7 and the SD values, is passed on.
                if ((TextUtils.isEmpty(phoneDirAbsPath))
                        || (TextUtils.isEmpty(sdDirAbsPath))
                        || phoneDirAbsPath.equals(sdDirAbsPath)) {
                    mLog.d(LOG_TAG, "Sony: Fake API results => Fall back");
                    mHandsetStorageOther.getHandsetStorageDetails(stors);
                    return;
                }

                stors.setPhoneStorageDirectory(phoneDir);
                stors.setPhoneStorageState(mEnvironment.getExternalStorageState());

                stors.setSupportsExternalStorage(true);

                // Don't write into external storage => App data
                String pkgName = mContext.getPackageName();
                File appDirFile = mContext.getExternalFilesDir(null);
                // When the platform gives no app-specific external directory, one is built under
                // the SD card. For example, package a.b gives <sdDir>/Android/data/a.b/files, and
                // the phone storage support set above is withdrawn.
                if ((appDirFile == null)
                        || TextUtils.isEmpty(appDirFile.getAbsolutePath()))
                {
                    appDirFile = mFileFactory.create(sdDir, "/Android/data/" + pkgName + "/files");

                    // No secondary storage support
                    stors.setSupportsPhoneStorage(false);
                    stors.setPhoneStorageDirectory(null);
                    stors.setPhoneStorageState(null);
                    mLog.d(LOG_TAG, "appDirFile fallback to %s", appDirFile );
                }
                stors.setApplicationStorageDirectory(appDirFile);
                return;
            }
        } catch (IllegalArgumentException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalArgumentException");
        } catch (IllegalAccessException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): IllegalAccessException");
        } catch (InvocationTargetException e) {
            mLog.d(LOG_TAG, "getHandsetStorageDetails(): InvocationTargetException");
        }

        // Reached when sdDir is null or a reflective call threw; HandsetStorageOther decides the
        // final details.
        mHandsetStorageOther.getHandsetStorageDetails(stors);
    }

    /**
     * Always null; this handler offers no content Uri for phone storage.
     */
    public Uri getPhoneContentUri() {
        return null;
    }
}
