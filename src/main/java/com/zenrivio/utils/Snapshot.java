package com.zenrivio.utils;

import android.content.Context;

import java.io.File;

/**
 * The picture the suite takes of whoever holds a lost device (the "mugshot"), kept in the app's
 * files as snapshot.jpg.
 */
public final class Snapshot {
    private static final String FILE_NAME = "snapshot.jpg";
    private static final Snapshot INSTANCE = new Snapshot();

    private Snapshot() {
    }

    public static Snapshot getInstance() {
        return INSTANCE;
    }

    /** The file the picture is kept in. */
    public File getFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    /** True when a picture has been taken and not yet removed. */
    public boolean hasSnapshot(Context context) {
        File picture = new File(context.getFilesDir(), FILE_NAME);
        return picture.isFile() && picture.length() > 0;
    }
}
