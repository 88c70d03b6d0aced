package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton, so HandsetStorageHtc and any other users share one instance.
 */
@Singleton
public class HandsetStorageOfficial extends HandsetStorage {

    private static final String LOG_TAG = "HandsetStorageOfficial";

    private final Environment mEnvironment;

    private final Context mContext;

    /**
     * Constructor.
     * @param log the log reference.
     * @param environment the Environment reference
     * @param context the context to use
     */
    @Inject
    public HandsetStorageOfficial(Log log, Environment environment, Context context) {
        super(log);
        mEnvironment = environment;
        mContext = context;
    }

    @Override
    public void getHandsetStorageDetails(HandsetStorageDetails handsetStorageDetails) {
        // Every phone storage field is reset first, so stale values from an earlier detector never
        // survive this call.
        handsetStorageDetails.setHandsetType(0);
        handsetStorageDetails.setSupportsPhoneStorage(false);
        handsetStorageDetails.setPhoneStorageDirectory(null);
        handsetStorageDetails.setPhoneStorageState(null);
        handsetStorageDetails.setSupportsExternalStorage(true);
        try {
            // get the external directory
            File externalStorage = mEnvironment.getExternalStorageDirectory();
            handsetStorageDetails.setExternalStorageDirectory(externalStorage);
            // get the stats for that directory
            handsetStorageDetails.setExternalStorageState(mEnvironment.getExternalStorageState());
            // get the app private directory
            handsetStorageDetails.setApplicationStorageDirectory(mContext.getExternalFilesDir(null));
        } catch (NullPointerException e) {
            // Fail sensibly instead of crashing.
            mLog.e(LOG_TAG, "Exception while setting storage details in getHandsetStorageDetails()  - ", e);
        }
    }
}
