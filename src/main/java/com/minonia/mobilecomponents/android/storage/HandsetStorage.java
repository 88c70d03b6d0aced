package com.minonia.mobilecomponents.android.storage;

import android.net.Uri;

import com.minonia.android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 * Base class for handset specific handlers of {@code HandsetStorageHandler}.
 */
public class HandsetStorage {

    private static final String LOG_TAG = "HandsetStorage";
    /**
     * Relative path under external storage root where per-app data lives.
     */
    static final String EXTERNAL_APP_DATA_ANDROID_DIR = "/Android/data/";
    /**
     * The %s is filled with a package name, e.g. "com.example" gives
     * "/Android/data/com.example/files".
     */
    static final String EXTERNAL_APP_DATA_DIR_FORMAT = EXTERNAL_APP_DATA_ANDROID_DIR
            + "%s/files";

    protected final Log mLog;

    /**
     * Create an instance of the class.
     * @param log used to write log entries
     */
    @Inject
    public HandsetStorage(Log log) {
        mLog = log;
    }

    /**
     * Determines whether or not this instance is active on the current device.
     * <p>
     * Base class always returns <code>false</code>.
     * @return <code>false</code>, always.
     */
    public boolean isActive() {
        return false;
    }

    /**
     * Fills in what this handset type knows about its storage. The base class knows nothing and
     * leaves the details as they are.
     * @param handsetStorageDetails the details to fill in
     */
    public void getHandsetStorageDetails(HandsetStorageDetails handsetStorageDetails) {
    }

    /**
     * Obtain the content {@link Uri} of the phone (internal) storage. The base class has none.
     * @return <b>null</b>, always.
     */
    public Uri getPhoneContentUri() {
        return null;
    }

    /**
     * Obtain the phone storage content {@link Uri} for a given media store file class. The base
     * class ignores the class and answers as {@link #getPhoneContentUri()} does.
     * @param mediaStoreFileClass the class of the content type
     * @return the phone storage uri, or <b>null</b> if none is available
     */
    public Uri getPhoneContentUri(Class<?> mediaStoreFileClass) {
        return getPhoneContentUri();
    }

    /**
     * Locates a field in a given class using reflection.
     * @param objClass the class to find the field in
     * @param fieldName the name of the field to find
     * @return an instance of a {@code java.lang.reflect.Field} describing the field
     */
    public Field findField(Class<?> objClass, String fieldName) {
        // Returns null when the field is missing or access is refused; callers must check before
        // use.
        Field field = null;
        try {
            // getDeclaredField sees only fields declared on objClass itself, not inherited ones,
            // and a null objClass throws NullPointerException, which is not caught.
            field = objClass.getDeclaredField(fieldName);

        } catch (SecurityException e) {
            mLog.d(LOG_TAG, "ERROR: SecurityException", e);
        } catch (NoSuchFieldException e) {
            mLog.e(LOG_TAG, "ERROR: NoSuchMethodException", e);
        }

        return field;
    }

    /**
     * Locate a method in a class using reflection.
     * @param objClass the obtain the class to find the method in
     * @param methodName the name of the method to find
     * @param params the formal parameter types of the method signature
     * @return an instance of a {@code java.lang.reflect.Method} that describes the method
     */
    public Method findMethod(Class<?> objClass, String methodName,
            Class<?>... params) {
        Method method = null;
        if (objClass != null) {

            try {
                method = objClass.getMethod(methodName, params);

            } catch (SecurityException e) {
                mLog.e(LOG_TAG, "ERROR: SecurityException", e);
            } catch (NoSuchMethodException e) {
                mLog.e(LOG_TAG, "ERROR: NoSuchMethodException", e);
            }

            if (method != null) {
                mLog.d(LOG_TAG, "%s found", methodName);
            } else {
                mLog.d(LOG_TAG, "%s NOT found", methodName);
            }
        } else {
            mLog.d(LOG_TAG, "objClass is null!");
        }
        return method;
    }

    /**
     * Attempts to determine the appropriate content {@link Uri} that corresponds to a given field
     * in a given class using reflection.
     * @param objClass the class whose field will be interrogated
     * @param fieldName the name of the field
     * @return the content uri associated with the field or <code>null</code> if none could be
     * found.
     */
    public Uri getContentUri(final Class<?> objClass, final String fieldName) {

        mLog.d(LOG_TAG, "getContentUri fieldName = %s", fieldName);
        Uri contentUri = null;

        try {
            // A null objClass throws NullPointerException here, which none of the catches below
            // handle.
            Field field = objClass.getDeclaredField(fieldName);

            if (field != null) {
                // Read the field's value as the content uri
                contentUri = (Uri) field.get(objClass);
            }
        } catch (SecurityException e) {
            mLog.d(LOG_TAG, "SecurityException");
        } catch (NoSuchFieldException e) {
            mLog.d(LOG_TAG, "NoSuchFieldException");
        } catch (IllegalArgumentException e) {
            mLog.d(LOG_TAG, "IllegalArgumentException");
        } catch (IllegalAccessException e) {
            mLog.d(LOG_TAG, "IllegalAccessException");
        } catch (ClassCastException e) {
            // Any failure, including a non-Uri value, is logged and reported as a null result.
            mLog.d(LOG_TAG, "ClassCastException");

        }

        mLog.d(LOG_TAG, "getContentUri result = %s", contentUri);
        return contentUri;
    }
}
