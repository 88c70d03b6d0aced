package com.zenrivio.utils;

import com.zenrivio.android.debug.McLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.LinkedList;

/**
 * 
 * This class is a utility helper class for getting extended storage(sdcards) information
 */
public class MountsHelper {

    private static final String TAG = "MountsHelper";

    /**
     * Returns the list of extended storage as string array
     * @param isFilterEnabled - keeps only vfat, fuse, msdos, ntfs and sdcardfs devices if true
     * @return string array of extended devices, or null if none found
     */
    public static String[] getExtStorages(boolean isFilterEnabled) {
        File mounts = new File("/proc/mounts");
        FileInputStream fsMounts;
        byte[] buf = new byte[1024];
        byte[] fileContent = null;
        int bytesRead = 0;
        int offset = 0;
        LinkedList<String> mountPoints = new LinkedList<String>();
        String[] results = null;

        try {
            fsMounts = new FileInputStream(mounts);
            // Read in 1024-byte chunks and keep reading only while a full chunk came back; a short
            // read (including -1 at end of file) ends the loop. /proc files report no size up
            // front, so the buffer grows by each chunk read.
            do {
                bytesRead = fsMounts.read(buf);
                if (bytesRead > 0) {
                    if (null == fileContent) {
                        fileContent = new byte[bytesRead];
                    } else {
                        // Grow by exactly the bytes just read, e.g. 1024 then 1024 then 300 gives
                        // arrays of 1024, 2048 and 2348.
                        byte[] moreContent = new byte[fileContent.length + bytesRead];
                        System.arraycopy(fileContent, 0, moreContent, 0, fileContent.length);
                        fileContent = moreContent;
                    }
                    System.arraycopy(buf, 0, fileContent, offset, bytesRead);
                    offset += bytesRead;
                }
            } while (1024 == bytesRead);

            fsMounts.close();
            int index = 0;

            // If the file was empty, fileContent is still null here; the resulting exception is
            // caught below and an empty list, so null, is returned.
            String fileContentStr = new String(fileContent);
            String[] splitByCarriageReturn = fileContentStr.split("\\r?\\n");
            do {
                // Split the mounts to get mount entry
                String[] splitMount = splitByCarriageReturn[index].split(" ");

                if (null != splitMount && splitMount.length >= 3) {

                    // Secure and asec mount points are always dropped; the type filter applies
                    // only when isFilterEnabled is true.
                    if (!isFilteredMountPoint(splitMount[1])
                        && (!isFilterEnabled || !isFilteredFileSysType(splitMount[2]))) {

                        mountPoints.add(splitMount[1]);
                    }
                }
                index++;
            } while (index < splitByCarriageReturn.length);
        } catch (FileNotFoundException e) {
            McLog.INSTANCE.d(TAG, "File not found");
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "IO Exception");
        }

        // Returns null rather than an empty array when nothing matched or reading failed.
        if (mountPoints.size() > 0) {
            int count = mountPoints.size();
            results = new String[count];
            for (int k = 0; k < count; k++) {
                results[k] = mountPoints.get(k);
                McLog.INSTANCE.d(TAG, "got removable device:" + results[k]);
            }
        } else {
            McLog.INSTANCE.d(TAG, "no mounted removable device found");
        }

        return results;
    }

    /**
     * Returns true if given file system type is not one of the removable storage types
     */
    public static boolean isFilteredFileSysType(String fsType) {
        final String FATFS = "vfat", FUSEFS = "fuse", MSDOSFS = "msdos", NTFSFS = "ntfs",
            ANDFS = "sdcardfs";

        int index = 0;
        String[] filterType = { FATFS, FUSEFS, MSDOSFS, NTFSFS, ANDFS };

        // Linear scan; index ends equal to the array length when no type matched.
        for (index = 0; index < filterType.length; index++) {
            if (fsType.equals(filterType[index])) {
                break;
            }
        }

        // True means the type is not in the list, so callers skip it when filtering.
        return (index >= filterType.length);
    }

    /**
     * Returns true if given mount point is not the POI
     * i.e. segregates internal storage poi
     */
    public static boolean isFilteredMountPoint(String mountPoint) {
        int index = 0;
        String[] filtered = { "/mnt/secure", "/mnt/asec" };
        for (index = 0; index < filtered.length; index++) {
            // Prefix match, so "/mnt/secure/asec" and "/mnt/asec/foo" are both filtered.
            if (mountPoint.startsWith(filtered[index])) {
                break;
            }
        }

        return (index < filtered.length);
    }
}
