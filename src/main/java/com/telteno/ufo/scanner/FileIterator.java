package com.telteno.ufo.scanner;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Walks the regular files under a root path (or the root itself when it is a file). open checks
 * the root, load lists the files, next hands them out one by one.
 */
public final class FileIterator {
    private File root = null;
    private List<File> files = new ArrayList<>();
    private Iterator<File> cursor = null;

    /** False when the path does not exist or cannot be read. */
    public boolean open(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists() || !file.canRead()) {
            return false;
        }
        root = file;
        return true;
    }

    /** Lists every readable regular file under the root; hidden entries are skipped. */
    public void load() {
        files = new ArrayList<>();
        if (root == null) {
            return;
        }
        ArrayDeque<File> pending = new ArrayDeque<>();
        pending.push(root);
        while (!pending.isEmpty()) {
            File current = pending.pop();
            if (current.isDirectory()) {
                File[] children = current.listFiles();
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    if (!child.getName().startsWith(".")) {
                        pending.push(child);
                    }
                }
            } else if (current.isFile() && current.canRead()) {
                files.add(current);
            }
        }
        cursor = files.iterator();
    }

    public long getCount() {
        return files.size();
    }

    /** The next file, or null when all were handed out. */
    public File next() {
        if (cursor == null || !cursor.hasNext()) {
            return null;
        }
        return cursor.next();
    }

    public void close() {
        files = new ArrayList<>();
        cursor = null;
        root = null;
    }
}
