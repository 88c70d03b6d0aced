/*
 * Returns a per-installation identifier. The first call writes a random UUID string to a file in
 * the app's files directory and reads it back, and later calls return the value cached in a static
 * field.
 */
package com.bridato.syncdrive.android.model.device;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A random id made on first use and kept in the app's files, so it identifies this installation
 * until the app data is cleared.
 */
public final class Installation {

    private static final String INSTALLATION = "INSTALLATION";

    private static String sID;

    private Installation() {
    }

    /**
     * Synchronized so two threads cannot both find the file missing and write different ids. An
     * IOException is rethrown unchecked, and sID stays null, so the next call tries again.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                throw new IllegalStateException("installation id unavailable", e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(installation, "r")) {
            // The whole file is read as the id, e.g. a 36-character UUID string gives 36 bytes.
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
