/*
 * Finds storage root paths and filters them. The roots come from the app's external files
 * directories and the primary external storage, or from dev_mount lines in /etc/vold.fstab.
 * filterOutDuplicatedPath drops paths that cannot be stat'ed, links, and emulated paths that a
 * legacy root already covers. The methods share no state and can be called in any order.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class VoldHelper {
    private static final String TAG = "MountsHelper";
    private static final String LEGACY_DEVICE = "/storage/emulated/legacy";
    private static final String STORAGE_EMULATED_DEVICE = "/storage/emulated/";
    private static final String DIR_ANDROID_DATA = "/Android/data";

    public static String[] getRemovableDevices(Context context) {
        return getRemovableDevices(context, Build.VERSION.SDK_INT);
    }

    private static String[] getRemovableDevices(Context context, int sdkVersion) {
        // Returns null when there is no context or when the level is below KitKat, where
        // getExternalFilesDirs does not exist.
        if (context == null || sdkVersion < Build.VERSION_CODES.KITKAT) {
            return null;
        }

        Set<String> deviceSet = new HashSet<>(2);

        File[] externalFilesDirs = context.getExternalFilesDirs(null);
        if (externalFilesDirs != null && externalFilesDirs.length > 0) {
            for (File file : externalFilesDirs) {
                if (file != null) {
                    String path = file.getAbsolutePath();
                    // The root is the prefix before "/Android/data", so
                    // "/storage/emulated/0/Android/data/pkg/files" yields "/storage/emulated/0".
                    int index = path.indexOf(DIR_ANDROID_DATA);
                    if (index >= 0) {
                        String removablePath = path.substring(0, index);
                        if (!TextUtils.isEmpty(removablePath) && deviceSet.add(removablePath)) {
                            McLog.INSTANCE.d(TAG, "found removable device by getExternalFilesDirs(): " + removablePath);
                        }
                    }
                }
            }
        }

        // The primary external storage root is added as well; the set ignores it if an earlier
        // directory already produced the same root.
        File external = Environment.getExternalStorageDirectory();
        if (external != null) {
            String path = external.getAbsolutePath();
            if (!TextUtils.isEmpty(path) && deviceSet.add(path)) {
                McLog.INSTANCE.d(TAG, "found removable device by getExternalStorageDirectory() : " + path);
            }
        }

        // Returns null instead of an empty array when nothing was found; the order of paths
        // follows the HashSet, not discovery order.
        if (deviceSet.size() > 0) {
            String[] pathArray = deviceSet.toArray(new String[deviceSet.size()]);
            return pathArray;
        }

        return null;
    }

    /**
     * Null or empty input gives null, otherwise a possibly empty array; every element must be
     * non-null because startsWith is called on it.
     */
    public static String[] filterOutDuplicatedPath(String[] paths) {
        if (paths == null || paths.length == 0) {
            return null;
        }

        ArrayList<String> arr = new ArrayList<String>();
        boolean bIsLegacy = false;
        for (String src : paths) {
            // If any path is under the legacy root, the legacy root is placed first once, without
            // a stat check, and emulated paths are then excluded.
            if (src.startsWith(LEGACY_DEVICE)) {
                arr.add(LEGACY_DEVICE);
                bIsLegacy = true;
                break;
            }
        }

        for (String src : paths) {
            FileStat localFileState = JniFileStatHelper.getFileStat(src);
            McLog.INSTANCE.d(TAG, "src : " + src);
            if (localFileState == null) {
                McLog.INSTANCE.d(TAG, "localFileState is null!");
            } else if (localFileState.getType() == 6) {
                McLog.INSTANCE.d(TAG, src + " is a link");
            } else {
                // For example, ["/storage/emulated/legacy", "/storage/emulated/0",
                // "/storage/sdcard1"] with valid stats gives ["/storage/emulated/legacy",
                // "/storage/sdcard1"].
                if (bIsLegacy && (src.startsWith(STORAGE_EMULATED_DEVICE) || src.startsWith(LEGACY_DEVICE))) {
                    McLog.INSTANCE.d(TAG, src + " is not a valid device");
                    continue;
                } else {
                    McLog.INSTANCE.d(TAG, src + " is a valid device!");
                    arr.add(src);
                }
            }
        }

        return arr.toArray(new String[arr.size()]);
    }

    /**
     * Any exception, including a missing file, is swallowed and returns whatever entries were
     * collected, usually an empty list.
     */
    public static LinkedList<String> parseVoldConfig() {
        File fileVolDfstab = new File("/etc/vold.fstab");
        byte buffer[] = new byte[1024];
        LinkedList<String> volumeList = new LinkedList<String>();
        try {
            byte[] allData = null;
            int offset = 0;
            int readSize;
            int partialDataSize;
            FileInputStream fis = new FileInputStream(fileVolDfstab);
            // Each chunk is appended by growing allData by its size. Reading continues only while
            // a read fills the whole 1024-byte buffer.
            do {
                readSize = fis.read(buffer);
                if(readSize > 0) {
                    if(allData == null) {
                        allData = new byte[readSize];
                    } else {
                        byte[] tempData = new byte[allData.length + readSize];
                        System.arraycopy(allData, 0, tempData, 0, allData.length);
                        allData = tempData;
                    }

                    partialDataSize = readSize;
                    System.arraycopy(buffer, 0, allData, offset, partialDataSize);
                    offset += partialDataSize;
                    readSize = partialDataSize;
                }

            } while(readSize == buffer.length);
            fis.close();
            // An empty file leaves allData null, so this throws and the catch returns the empty
            // list; lines split on LF or CRLF using the default charset.
            String[] vfstabLines = (new String(allData)).split("\\r?\\n");
            for(int i = 0; i < vfstabLines.length; i++) {
                // Tokens are split on single spaces; for "dev_mount sdcard /mnt/sdcard auto",
                // index 2 adds "/mnt/sdcard".
                String[] deviceLine = vfstabLines[i].split(" ");
                if(deviceLine != null && deviceLine[0] != null
                        && deviceLine[0].equals("dev_mount") && deviceLine.length >= 3) {
                    if(deviceLine[2] != null) {
                        volumeList.add(deviceLine[2]);
                    }

                }
            }

        } catch (Exception localException) {}
        return volumeList;
    }
}
