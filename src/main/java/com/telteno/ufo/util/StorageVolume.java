/*
 * Discovers storage volume roots by merging four sources: dev_mount entries in /etc/vold.fstab,
 * vold and fuse mounts in /proc/mounts, the external storage directory, and the roots of the app's
 * external files directories. getVolumes canonicalizes each path in the constructor, merges
 * duplicates by that path, drops volumes nested inside others, and hides numbered emulated user
 * folders when a legacy one exists. collectRoots separately arranges a list into a tree. A volume
 * counts as mounted when its directory can be listed.
 */
package com.telteno.ufo.util;

import android.content.Context;
import android.os.Environment;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * Ordering, equality and hashing rest on the canonical path alone; parent and children are set
 * only by collectRoots.
 */
public final class StorageVolume implements Comparable {
    /**
     * Expects lines shaped as "dev_mount <name> <path> <type> ..." with at least five tokens;
     * blank lines and lines starting with '#' are skipped.
     */
    private static ArrayList<StorageVolume> readVoldFstab() {
        final ArrayList<StorageVolume> result = new ArrayList<>();

        BufferedReader stdin = null;
        try {
            stdin = new BufferedReader(new FileReader("/etc/vold.fstab"));
            for (String line; null != (line = stdin.readLine()); ) {
                if (line.length() <= 0 || line.charAt(0) == '#') { continue; }
                final StringTokenizer st = new StringTokenizer(line);
                if (!st.nextToken().equals("dev_mount") || !st.hasMoreTokens()) { continue; }

                st.nextToken();  // skip
                if (!st.hasMoreTokens()) { continue; }

                String label = st.nextToken();
                if (!st.hasMoreTokens()) { continue; }

                String type = st.nextToken();
                if (!st.hasMoreTokens()) { continue; }

                // A type of "auto" or a number keeps the third token as the path: "dev_mount sd
                // /mnt/sdcard 1 /devices/x" yields /mnt/sdcard. Any other word in the fourth field
                // is used as the path itself.
                if (!"auto".equals(type)) {
                    try {
                        Integer.parseInt(type);
                    }
                    catch (NumberFormatException e) {
                        // a non-numeric field is taken as the path instead
                        label = type;
                    }
                }

                // Walk up to the nearest existing directory other than /storage or /
                for (int i=label.length(); i>0; --i) {
                    // Prefixes shrink one character at a time, not by directory, so "/mnt/sdcard"
                    // tests "/mnt/sdcar", "/mnt/sdca" and so on until one exists. That prefix is
                    // added unless it is "/storage" or "/"; if none qualifies, the line adds
                    // nothing.
                    final File temp = new File(label.substring(0,i));
                    String absoluteLabel = temp.getAbsolutePath();
                    if (temp.exists() && !("/storage".equals(absoluteLabel) || "/".equals(absoluteLabel))) {
                        result.add(new StorageVolume(temp));
                        break;
                    }
                }
            }
        } catch (final Exception x) {
            // unreadable or malformed file, keep what was collected
        } finally {
            try {
                if (null != stdin) {
                    stdin.close();
                }
            } catch (final Exception y) {
            }
        }

        return result;
    }

    /**
     * Collects the second field, the mount point, of each line that begins with a vold block
     * device or "/dev/fuse"; a read error ends the scan and returns what was gathered.
     */
    private static ArrayList<File> readMountPoints(String str) {
        final ArrayList<File> mountList = new ArrayList<>();
        final String fileToRead = str;
        BufferedReader stdin = null;
        try
        {
            stdin = new BufferedReader(new FileReader(fileToRead));
            for (String line; null != (line = stdin.readLine()); ) {
                if(line.startsWith("/dev/block/vold") || line.startsWith("/dev/fuse"))
                {
                    final StringTokenizer st = new StringTokenizer(line);
                    if(st.countTokens() > 1)
                    {
                        try{
                            st.nextToken(); // Skipping device alias
                            String mountpoint = st.nextToken();

                            mountList.add(new File(mountpoint));
                        }
                        catch (NoSuchElementException e)
                        {
                        }
                    }
                }
            }
        }
        catch (FileNotFoundException e)
        {
        }
        catch (IOException e)
        {
        }finally {
            try {
                if (null != stdin) {
                    stdin.close();
                }
            } catch (final Exception y) {
            }
        }
        return mountList;
    }

    private static boolean isMounted(File canonicalFile) {
        // Only a non-null listFiles result counts, so a directory that exists but cannot be read
        // is treated as unmounted.
        return (canonicalFile == null || canonicalFile.listFiles() == null) ? false : true;
    }

    /**
     * Falls back to the given path when canonicalization fails, so the constructor never throws on
     * an IOException.
     */
    private static File canonicalOrSelf(File path) {
        File canonical;
        try {
            canonical = new File(path.getCanonicalPath());
        } catch (final IOException e) {
            canonical = path;
        }

        path.getPath();
        Objects.toString(canonical);

        return canonical;
    }

    /**
     * Removes each volume whose path, with a trailing slash added, starts with another listed
     * path. The slash keeps "/mnt/sdcard2/" from counting as inside "/mnt/sdcard/"; with
     * "/mnt/sdcard" and "/mnt/sdcard/ext", only "/mnt/sdcard" survives.
     */
    private static ArrayList<StorageVolume> prefilter(ArrayList<StorageVolume> roots) {
        // drops volumes nested inside another volume of the list
        final Iterator<StorageVolume> iter = roots.iterator();

        while (iter.hasNext()) {
            String rootPath = iter.next().path.toString();
            if (!rootPath.endsWith("/")) {
                rootPath += "/";
            }

            final Iterator<StorageVolume> iterRecur = roots.iterator();

            while (iterRecur.hasNext()) {
                String nextRootPath = iterRecur.next().path.toString();
                if (!nextRootPath.endsWith("/")) {
                    nextRootPath += "/";
                }

                if(!rootPath.equals(nextRootPath) && rootPath.startsWith(nextRootPath)) {
                    // The outer iterator removes its current element only after the inner scan
                    // breaks, and the inner iterator is then discarded, so no live iterator sees
                    // the changed list.
                    iter.remove();
                    break;
                }
            }
        }

        return filterEmulated(roots);
    }

    /**
     * When "/storage/emulated/legacy" is present, builds a new list that omits each entry whose
     * suffix after the 18-character "/storage/emulated/" prefix parses as an integer.
     * "/storage/emulated/0" is dropped while "legacy" is kept. Without the legacy entry the input
     * list is returned as is.
     */
    private static ArrayList<StorageVolume> filterEmulated(final ArrayList<StorageVolume> roots) {
        // filters out /storage/emulated/[0-9] when /storage/emulated/legacy exists
        final ArrayList<StorageVolume> filtered = new ArrayList<>();

        for (final StorageVolume f : roots) {
            if ("/storage/emulated/legacy".equals(f.path.toString())) {
                for (final StorageVolume emulated : roots) {
                    final String emulatedPath = emulated.path.toString();
                    if (emulatedPath.startsWith("/storage/emulated/") && emulatedPath.length() > 18) {
                        final String userId = emulatedPath.substring(18);
                        try {
                            Integer.valueOf(userId);
                            // skipping user specific emulated folders
                        }
                        catch (final NumberFormatException nfe) {
                            filtered.add(emulated);
                        }
                    } else {
                        filtered.add(emulated);
                    }
                }
                return filtered;
            }
        }

        return roots;
    }

    /**
     * The returned order follows HashSet iteration, not the order in which sources were read.
     */
    public static List<StorageVolume> getVolumes() {
        final ArrayList<StorageVolume> result = new ArrayList<StorageVolume>();

        {
            final File file = new File("/etc/vold.fstab");
            if (file.exists() && file.canRead()) {
                result.addAll(readVoldFstab());
            }
        }

        {
            final File file = new File("/proc/mounts");
            if (file.exists() && file.canRead()) {
                final ArrayList<File> mListVolumes = readMountPoints("/proc/mounts");

                final ArrayList<StorageVolume> mListStorage = new ArrayList<StorageVolume>();
                for(File file1 : mListVolumes)
                {
                    if(file1.exists())
                    {
                        // Climbs from the mount point toward the root until a listable directory
                        // is found. It stops without adding anything on reaching "/mnt",
                        // "/storage" or the top of the tree.
                        while (true)
                        {
                            if(file1 != null && !file1.getAbsolutePath().equals("/mnt") && !file1.getAbsolutePath().equals("/storage") )
                            {
                                StorageVolume volume = new StorageVolume(file1);
                                if(isMounted(volume.getPath()))
                                {
                                    file1.getAbsolutePath();
                                    mListStorage.add(volume);
                                    break;
                                }
                                else
                                {
                                    // try to get parent
                                    file1 = file1.getParentFile();
                                }
                            }
                            else
                            {
                                break;
                            }
                        }
                    }
                }
                // add to storage list all valid volumes.
                result.addAll(mListStorage);
            }
        }

        {
            // Adding external storage root.
            final StorageVolume sdCard = new StorageVolume(Environment.getExternalStorageDirectory());
            if(isMounted(sdCard.getPath()))
            {
                result.add(new StorageVolume(Environment.getExternalStorageDirectory()));
            }
        }

        result.addAll(getExternalFilesVolumes());

        for(StorageVolume volume : result)
        {
            volume.getPath().toString();
            if (volume.getPath() != null) {
                volume.getPath().listFiles();
            }
        }

        // The HashSet merges entries from different sources that resolved to the same canonical
        // path.
        final ArrayList<StorageVolume> filtered = prefilter(new ArrayList<StorageVolume>(new HashSet<StorageVolume>(result)));

        for(StorageVolume volume : filtered)
        {
            volume.getPath().toString();
            if (volume.getPath() != null) {
                volume.getPath().listFiles();
            }
        }

        return filtered;
    }

    /**
     * Looks up getExternalFilesDirs by reflection and adds the volume root of each returned
     * directory that is listable; a null entry gives a null root and is skipped.
     */
    @SuppressWarnings("unchecked")
    private static List<StorageVolume> getExternalFilesVolumes() {
        final ArrayList<StorageVolume> result = new ArrayList<StorageVolume>();

        final Context ctx = com.telteno.ufo.FsAccessibilityService.getAppContext();
        Method getExternalFilesDirs = null;
        try {
            getExternalFilesDirs = Context.class.getMethod("getExternalFilesDirs", new Class[] { String.class });
        } catch (final NoSuchMethodException e) {
        } catch (final SecurityException f) {
        }

        if (null != getExternalFilesDirs) {
            try {
                final File[] files = (File [])getExternalFilesDirs.invoke(ctx, new Object[] { null });
                for (final File file : files) {
                    final File volumeRoot = findVolumeRoot(file);
                    if (null != volumeRoot) {
                        final StorageVolume volume = new StorageVolume(volumeRoot);
                        if(isMounted(volume.getPath())) {
                            result.add(new StorageVolume(volumeRoot));
                            volumeRoot.getPath();
                        }
                    }
                }
            } catch (final IllegalAccessException e) {
            } catch (final IllegalArgumentException e) {
            } catch (final InvocationTargetException e) {
            }
        }

        // Runs only when the method lookup failed, not when invocation failed; this root is added
        // without the listability check.
        if (null == getExternalFilesDirs) {
            final File file = findVolumeRoot(ctx.getExternalFilesDir(null));
            if (null != file) {
                result.add(new StorageVolume(file));
                file.getPath();
            }
        }

        return result;
    }

    /**
     * Climbs parents while each reports the same total space as the start, treating that as
     * staying on one file system; from ".../Android/data/pkg/files" it stops at the last such
     * ancestor. A null input returns null. A nonexistent path reports 0, so it climbs through any
     * parents that also report 0.
     */
    public static File findVolumeRoot(File f) {
        if (null == f) {
            return null;
        }

        final long totalSpace = f.getTotalSpace();

        // climb while the parent lies on the same volume
        while (true) {
            final File parent = f.getParentFile();
            if (null == parent) {
                break;
            }

            final long parentSpace = parent.getTotalSpace();

            if (parentSpace == totalSpace) {
                f = parent;
            } else {
                break;
            }
        }

        return f;
    }

    /**
     * Sorting by path places each ancestor before its descendants, because a path sorts before any
     * longer path it prefixes. For "/mnt", "/mnt/sdcard" and "/storage", the result has roots
     * "/mnt" and "/storage", with "/mnt/sdcard" under "/mnt".
     */
    public static List<StorageVolume> collectRoots(List<StorageVolume> storages) {
        final ArrayList<StorageVolume> result = new ArrayList<StorageVolume>();
        final ArrayList<StorageVolume> candidates = new ArrayList<StorageVolume>(storages);

        Collections.sort(candidates);

        candidateLoop: for (StorageVolume r : candidates) {
            for (StorageVolume c : result) {
                if (c.adoptIfNested(r)) { continue candidateLoop; }
            }

            result.add(r);
        }

        return result;
    }

    /**
     * Walks the child's ancestors looking for this path. On a match it first offers the child to
     * each existing child, so the child lands under the deepest containing volume, and only then
     * links it here. Returns false when the child lies outside this volume.
     */
    private boolean adoptIfNested(StorageVolume child) {
        File probe = child.path.getParentFile();
        boolean isNested = false;

        while (null != probe && !isNested) {
            if (probe.equals(path)) {
                isNested = true;
                break;
            }

            probe = probe.getParentFile();
        }

        if (isNested) {
            if (null != children) {
                for (StorageVolume c : children) {
                    if (c.adoptIfNested(child)) {
                        return true;
                    }
                }
            }

            if (null == children) {
                children = new ArrayList<StorageVolume>();
            }

            child.parent = this;
            children.add(child);

            return true;
        }

        return false;
    }
    
    /**
     * The canonical path fixed here drives compareTo, equals and hashCode, so two spellings that
     * resolve to one directory compare equal.
     */
    private StorageVolume(File path) {
        this.path = canonicalOrSelf(path);
    }

    @Override
    public int compareTo(Object o) {
        final StorageVolume other = (StorageVolume) o;
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StorageVolume)) return false;
        final StorageVolume other = (StorageVolume) obj;
        return path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    private StorageVolume parent = null;
    private List<StorageVolume> children = null;
    private final File path;

    /**
     * Uses the same listability test that getVolumes applies while gathering volumes.
     */
    public String getMountState()
    {
        if (isMounted(this.path))
        {
            return "mounted";
        }
        else
        {
            return "unmounted";
        }
    }

    public File getPath()
    {
        return this.path;
    }
}
