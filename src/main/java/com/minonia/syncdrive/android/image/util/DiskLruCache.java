/*
 * Keeps each key's values as files named after the key and value index, and uses an append-only
 * journal to rebuild after a restart which entries exist, their sizes and their recency.
 * readJournal replays the journal into lruEntries, and processJournal then totals the sizes and
 * drops unfinished edits. rebuildJournal is the only method that sets journalWriter; until it
 * runs, and after close, the public operations throw IllegalStateException. Writes go through an
 * Editor: edit records DIRTY and hands out streams to temporary files, and commit or abort ends in
 * completeEdit, which records CLEAN or REMOVE and then trims the cache.
 */
package com.minonia.syncdrive.android.image.util;

import com.minonia.mockable.java.io.FileFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded disk cache of key to valueCount files. Operations are recorded in a journal file in
 * directory, the values are kept as files in imageCacheDirectory, and the least recently used
 * entries are evicted once the values use more than maxSize bytes. DiskLruCacheFactory opens it.
 *
 * Journal lines: "CLEAN key size..." (entry readable), "DIRTY key" (being edited),
 * "REMOVE key" and "READ key" (access, for the LRU order), after a five line header.
 */
public final class DiskLruCache implements Closeable {

    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION_1 = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    private final FileFactory fileFactory;
    private final File directory;
    private final File imageCacheDirectory;
    final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    /**
     * Sum of the recorded lengths of all entries in lruEntries; trimToSize evicts while it exceeds
     * maxSize.
     */
    private long size;
    /**
     * Null means closed; checkNotClosed and isClosed test this field.
     */
    Writer journalWriter;
    /**
     * Access order (third argument true): each get or put moves the key to the tail, so iteration
     * starts at the least recently used entry, which trimToSize evicts first.
     */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Counts journal lines appended since the last rebuild; trimToSize rewrites the journal once
     * this reaches 2000 and is at least the number of entries.
     */
    private int redundantOpCount;

    /**
     * Only stores settings and resolves the two journal paths; no file is read or written here.
     */
    DiskLruCache(FileFactory fileFactory, File directory, File imageCacheDirectory, int appVersion,
            int valueCount, long maxSize) {
        this.fileFactory = fileFactory;
        this.directory = directory;
        this.imageCacheDirectory = imageCacheDirectory;
        this.appVersion = appVersion;
        this.journalFile = fileFactory.create(directory, JOURNAL_FILE);
        this.journalFileTmp = fileFactory.create(directory, JOURNAL_FILE_TMP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    void readJournal() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(journalFile), StandardCharsets.US_ASCII), 8192)) {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            // The header must match this instance exactly, so a journal written with a different
            // appVersion or valueCount fails with IOException instead of being replayed.
            if (!MAGIC.equals(magic) || !VERSION_1.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", "
                        + valueCountString + ", " + blank + "]");
            }
            String line;
            // Lines are replayed in order, and each lookup in readJournalLine moves the key to the
            // tail, so after replay the map's order mirrors the recorded recency.
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
            }
        } catch (EOFException endOfJournal) {
            // a journal cut short ends here
        }
    }

    private void readJournalLine(String line) throws IOException {
        // parts[0] is the command and parts[1] the key; e.g. with valueCount 2, "CLEAN photo 120
        // 340" splits into four parts and sets lengths to {120, 340}.
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        // A REMOVE drops the entry even if earlier lines created it; a later line for the same key
        // recreates it through the lookup below.
        if (REMOVE.equals(parts[0]) && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        }
        // CLEAN clears currentEditor, so a DIRTY followed by CLEAN leaves a finished entry; only a
        // DIRTY with no later CLEAN or REMOVE keeps an editor for processJournal to discard.
        if (CLEAN.equals(parts[0]) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            for (int i = 0; i < valueCount; i++) {
                try {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                } catch (NumberFormatException e) {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        } else if (DIRTY.equals(parts[0]) && parts.length == 2) {
            entry.currentEditor = new Editor(entry);
        } else if (!(READ.equals(parts[0]) && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Sums the sizes of the readable entries and drops the entries whose edit never finished.
     */
    void processJournal() throws IOException {
        // A temporary journal left by an interrupted rebuild is discarded before the entries are
        // processed.
        deleteIfExists(journalFileTmp);
        for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            // A finished entry adds its lengths to size; e.g. lengths {120, 340} add 460.
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                // An entry still dirty after replay had an edit that never committed, so its clean
                // and temporary files are deleted and it leaves the map through the iterator,
                // which avoids a ConcurrentModificationException.
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.getCleanFile(t));
                    deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /**
     * Writes a new journal holding only the current entries, replacing the old one.
     */
    synchronized void rebuildJournal() throws IOException {
        // The old writer is closed first because the journal file is about to be replaced and
        // reopened.
        if (journalWriter != null) {
            journalWriter.close();
        }
        try (Writer writer = new BufferedWriter(new FileWriter(journalFileTmp), 8192)) {
            // The five-line header that readJournal checks, ending with the blank line.
            writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : lruEntries.values()) {
                // Entries under edit are written as DIRTY so that, if the process stops before
                // commit, the next open removes them.
                if (entry.currentEditor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    writer.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
                }
            }
        }
        // The new journal is written completely under the temporary name and only then renamed
        // over the old one, so a failure while writing leaves the old journal in place.
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("could not replace the journal");
        }
        // Reopened in append mode so later operations add to the rebuilt journal.
        journalWriter = new BufferedWriter(new FileWriter(journalFile, true), 8192);
        // Reset because the journal now holds just one line per entry.
        redundantOpCount = 0;
    }

    private static void deleteIfExists(File file) throws IOException {
        // A missing file is not an error; only a failed delete of an existing file throws.
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }

    /**
     * A snapshot of the entry, or null when it is absent or not readable.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        // This lookup refreshes the key's recency even when null is returned for an unreadable
        // entry.
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            // Every value stream is opened before anything is recorded; if one clean file is
            // missing, the streams already opened are closed (unopened slots are null, which
            // closeQuietly skips) and null is returned with no READ line.
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        redundantOpCount++;
        // Appended without flushing; the line reaches the file on the writer's next flush.
        journalWriter.append(READ + ' ' + key + '\n');
        return new Snapshot(ins);
    }

    /**
     * An editor for the entry, or null when another edit of it is in progress.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        // An unknown key gets an entry at once, unreadable and with zero lengths, so get keeps
        // returning null for it until the first commit.
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        // DIRTY is flushed at once so the journal records the open edit before any value file is
        // written.
        journalWriter.write(DIRTY + ' ' + key + '\n');
        journalWriter.flush();
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // An editor whose edit already completed no longer matches currentEditor, so a second
        // commit or abort throws.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                // Only values written through newOutputStream have a temporary file; the others
                // keep their previous clean file and length.
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    dirty.renameTo(clean);
                    long oldLength = entry.lengths[i];
                    long newLength = clean.length();
                    entry.lengths[i] = newLength;
                    // size moves by the difference; e.g. size 1000 with an old length 100 replaced
                    // by 250 gives 1150.
                    size = size - oldLength + newLength;
                }
            } else {
                deleteIfExists(dirty);
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        // The entry stays readable if it was readable before or this edit committed; an aborted
        // first edit removes the entry, so a new key never becomes readable without a commit.
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();
        // A commit can push size over maxSize, so eviction runs here.
        trimToSize();
    }

    /**
     * Removes the entry; false when it is absent or being edited.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        // Each clean file is deleted and its length subtracted from size, and the lengths are
        // zeroed.
        for (int i = 0; i < valueCount; i++) {
            deleteIfExists(entry.getCleanFile(i));
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);
        return true;
    }

    public synchronized boolean isClosed() {
        return journalWriter == null;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
        journalWriter.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        // The values are copied first because abort removes unreadable entries from lruEntries,
        // which would break iteration over the live map.
        for (Entry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        // Eviction and a possible journal rebuild run while journalWriter is still open, because
        // remove and rebuildJournal write to it.
        trimToSize();
        journalWriter.close();
        // Nulling the writer is what marks the cache closed; a second close returns at the check
        // above.
        journalWriter = null;
    }

    private void trimToSize() throws IOException {
        // The head of the access-ordered map is the least recently used key, evicted through
        // remove, which subtracts its lengths from size.
        while (size > maxSize && !lruEntries.isEmpty()) {
            Map.Entry<String, Entry> toEvict = lruEntries.entrySet().iterator().next();
            remove(toEvict.getKey());
        }
        // E.g. 2000 redundant lines with 2500 entries do not yet trigger a rebuild; at 2500 lines
        // they do.
        if (redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size()) {
            rebuildJournal();
        }
    }

    /**
     * Closes the cache and deletes its journal and values.
     */
    public void delete() throws IOException {
        // close runs first so no writer is open on the journal while the directories are emptied.
        close();
        deleteContents(imageCacheDirectory);
        deleteContents(directory);
    }

    private static void deleteContents(File dir) throws IOException {
        // listFiles gives null when dir is not a directory or cannot be read, and then nothing is
        // deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subdirectory is emptied first, since File.delete fails on a non-empty directory.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            deleteIfExists(file);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /**
     * The values of an entry at the time of get.
     */
    public final class Snapshot implements Closeable {
        /**
         * Streams opened in get, one per value index; closing the snapshot releases them.
         */
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Edits the values of an entry; commit publishes them, abort drops them.
     */
    public final class Editor {
        private final Entry entry;

        private Editor(Entry entry) {
            this.entry = entry;
        }

        /**
         * The last committed value, or null when the entry has none yet.
         */
        public InputStream newInputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                // Streams are available only while this editor is the entry's current one; after
                // commit or abort this throws IllegalStateException.
                if (entry.currentEditor != this) {
                    throw new IllegalStateException();
                }
                if (!entry.readable) {
                    return null;
                }
                return new FileInputStream(entry.getCleanFile(index));
            }
        }

        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException();
                }
                // Writes go to the temporary file "key.index.tmp"; the clean file is replaced only
                // when commit renames it.
                return new FileOutputStream(entry.getDirtyFile(index));
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    private final class Entry {
        private final String key;
        /**
         * One recorded byte length per value index, as written in CLEAN lines.
         */
        private final long[] lengths;
        /**
         * True once a CLEAN line was replayed or an edit committed; get serves only readable
         * entries.
         */
        private boolean readable;
        /**
         * Non-null while an edit is open; edit, remove, rebuildJournal and processJournal check
         * it.
         */
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        /**
         * Each length with a leading space, e.g. {120, 340} gives " 120 340", appended directly
         * after the key in CLEAN lines.
         */
        String getLengths() {
            StringBuilder result = new StringBuilder();
            for (long length : lengths) {
                result.append(' ').append(length);
            }
            return result.toString();
        }

        /**
         * For key "abc" and index 0 this is "abc.0"; getDirtyFile gives "abc.0.tmp".
         */
        File getCleanFile(int i) {
            return fileFactory.create(imageCacheDirectory, key + "." + i);
        }

        File getDirtyFile(int i) {
            return fileFactory.create(imageCacheDirectory, key + "." + i + ".tmp");
        }
    }
}
