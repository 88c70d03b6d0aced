/*
 * Base for scan jobs that a scanner drains item by item: subclasses gather their items in
 * prepare() and hand them out through nextItem() until it returns null. It also carries the
 * per-job state that scanners read and update: a numeric id, a string job id, categories, an
 * extras bundle, attempt and retry counters, and the listeners.
 */
package com.telteno.ufo.scanner;

import android.os.Bundle;

import com.telteno.ufo.listeners.ScanListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ScanTask extends Task {

    private List<ScanListener> listeners;
    private final boolean flagged;
    /**
     * In the subclasses shown, the numeric id is set to an item count or a sum of counts; the URL
     * scanner treats 0 as an empty job. Unlike the other fields, it is read and written under the
     * task's lock.
     */
    private long id;
    private Bundle extras = null;
    private String jid;
    private List<String> categories;
    private int attempts = 0;
    private int retries = 0;
    private final String source;

    public final boolean isFlagged() {
        return flagged;
    }

    /**
     * The exclusive value is passed on to Task, and the string job id stays null until setJid() is
     * called.
     */
    public ScanTask(long id, String source, boolean exclusive, boolean flagged, List<ScanListener> listeners) {
        super(id, exclusive);
        this.source = source;
        this.jid = null;
        this.flagged = flagged;
        this.listeners = listeners;
    }

    public synchronized long getId() {
        return id;
    }

    public synchronized void setId(long id) {
        this.id = id;
    }

    public final String getJid() {
        return jid;
    }

    public final void setJid(String jid) {
        this.jid = jid;
    }

    public final List<String> getCategories() {
        // Created on first use, so callers never get null and can add to the returned list
        // directly; after setCategories(null), the next call returns a new empty list.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public final void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public abstract boolean prepare();

    public String getSource() {
        return source;
    }

    public abstract Item nextItem();

    public final int getAttempts() {
        return attempts;
    }

    public final void incrementAttempts() {
        this.attempts++;
    }

    public final int getRetries() {
        return retries;
    }

    public final void incrementRetries() {
        this.retries++;
    }

    public final List<ScanListener> getListeners() {
        return listeners;
    }

    /**
     * One unit of work, a path with an optional name, which stays pending until markCompleted() is
     * called; nothing here sets it back.
     */
    public static final class Item {

        private String path = null;
        private String name = null;
        private boolean completed = false;

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final boolean isPending() {
            return !completed;
        }

        public final boolean isCompleted() {
            return completed;
        }

        public final String getPath() {
            return path;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final void markCompleted() {
            completed = true;
        }
        /**
         * The length is read from disk on each call; a null path gives 0, and File.length() also
         * gives 0 for a file that does not exist.
         */
        public final long getSize() { return path == null ? 0 : new java.io.File(path).length(); }
        /** The user may delete the item when its folder is writable. */
        public final boolean isDeletable() { return path != null && new java.io.File(path).getAbsoluteFile().getParentFile().canWrite(); }
    }
}
