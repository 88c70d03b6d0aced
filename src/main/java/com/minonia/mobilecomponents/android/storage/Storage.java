package com.minonia.mobilecomponents.android.storage;

import android.net.Uri;

import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Each query below builds a fresh HandsetStorageDetails and asks the handler again, so no results
 * are cached between calls.
 */
@Singleton
public class Storage {
    static private final String LOG_TAG = "configuration.Storage";

    private final HandsetStorageHandler handsetStorageHandler;
    private Log log;

    @Inject
    public Storage(HandsetStorageHandler handsetStorageHandler, Log log) {
        this.handsetStorageHandler = handsetStorageHandler;
        this.log = log;
    }

    /**
     * Return the name of application storage directory or null if it is not supported at all.
     **/
    public File getApplicationStorageRoot(HandsetStorageHandler.DetectionReason reason) {
        HandsetStorageDetails stors = new HandsetStorageDetails();
        // The handler fills the details object in place; fields it does not set stay at their
        // defaults.
        handsetStorageHandler.getHandsetStorageDetails(reason, stors);
        return stors.getApplicationStorageDirectory();
    }

    /**
     * Return absolute path of application storage directory or null if it is not supported at all.
     **/
    public String getApplicationStorageRootAbsPath(HandsetStorageHandler.DetectionReason reason) {
        // Runs a full detection for each call, so consecutive calls may see different storage if
        // media state changes.
        File file = getApplicationStorageRoot(reason);
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Return the name of external storage directory or null if it is not supported at all.
     **/
    public File getExternalStorageRoot(HandsetStorageHandler.DetectionReason reason) {
        HandsetStorageDetails stors = new HandsetStorageDetails();
        handsetStorageHandler.getHandsetStorageDetails(reason, stors);
        return stors.getExternalStorageDirectory();
    }

    /**
     * Return absolute path of external storage directory or null if it is not supported at all.
     **/
    public String getExternalStorageRootAbsPath(HandsetStorageHandler.DetectionReason reason) {
        File file = getExternalStorageRoot(reason);
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Return the state of external storage directory or "" if it is not supported at all.
     **/
    public String getExternalStorageState(HandsetStorageHandler.DetectionReason reason) {
        // Null is mapped to "" at the return, so callers never receive null from this method.
        String state;

        HandsetStorageDetails stors = new HandsetStorageDetails();
        handsetStorageHandler.getHandsetStorageDetails(reason, stors);
        state = stors.getExternalStorageState();
        log.v(LOG_TAG, "getExternalStorageState = %s", state);
        // Callers compare against "" rather than null when external storage is absent.
        return (state == null) ? "" : state;
    }

    /**
     * Return the name of phone storage directory or null if it is not supported at all.
     **/
    public File getPhoneStorageRoot(HandsetStorageHandler.DetectionReason reason) {
        HandsetStorageDetails stors = new HandsetStorageDetails();
        handsetStorageHandler.getHandsetStorageDetails(reason, stors);
        return stors.getPhoneStorageDirectory();
    }

    /**
     * Return absolute path of phone storage directory or null if it is not supported at all.
     **/
    public String getPhoneStorageRootAbsPath(HandsetStorageHandler.DetectionReason reason) {
        File file = getPhoneStorageRoot(reason);
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Return the state of phone storage directory or "" if it is not supported at all.
     **/
    public String getPhoneStorageState(HandsetStorageHandler.DetectionReason reason) {
        // Same null-to-"" mapping as getExternalStorageState.
        String state;

        HandsetStorageDetails stors = new HandsetStorageDetails();
        handsetStorageHandler.getHandsetStorageDetails(reason, stors);
        state = stors.getPhoneStorageState();
        log.v(LOG_TAG, "getPhoneStorageState = %s", state);
        return (state == null) ? "" : state;
    }

    /**
     * Get a uri assigned to the phone storage.
     **/
    public Uri getPhoneStorageUri(Class<?> clazz) {
        // Handled by the handler with no detection reason; HandsetStorageSony returns null here.
        return handsetStorageHandler.getPhoneContentUri(clazz);
    }

    /**
     * Returns true if this device supports a phone storage.
     **/
    public boolean supportsPhoneStorage(HandsetStorageHandler.DetectionReason reason) {
        // Can be false even when a phone directory exists, for instance after the Sony fallback to
        // an SD-based app directory.
        HandsetStorageDetails stors = new HandsetStorageDetails();
        handsetStorageHandler.getHandsetStorageDetails(reason, stors);
        return stors.getSupportsPhoneStorage();
    }
}
