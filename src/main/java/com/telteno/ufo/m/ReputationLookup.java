/*
 * Looks up reputation data for URL or class entries through a remote backend and keeps the results
 * in a shared cache. The two-argument constructor stores the backend and engine and sets the
 * static cache that every instance and the static enrichEntries method use. Each lookup overload
 * builds a request from the backend's URL and headers, runs it through the engine, and writes
 * qualifying entries into the cache. enrichEntries later copies cached data back onto entries. A
 * cancel flag, guarded by the instance monitor, makes lookups return early.
 */
package com.telteno.ufo.m;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.scanner.ScanParameters;
import com.telteno.ufo.SettingsManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ReputationLookup implements SettingsManager.SettingListener {
    private com.telteno.ufo.e.ServiceEndpoints backend;
    private boolean cancelled = false;
    /**
     * Static and assigned on each run of the two-argument constructor, so all instances share the
     * last cache obtained. enrichEntries and release use it too.
     */
    private static com.telteno.ufo.d.ReputationCache client;
    private LookupEngine engine;
    /**
     * Sent with url_protection requests, and empty until setDeviceId is called.
     */
    private String deviceId = "";

    public ReputationLookup() {
    }

    /**
     * Fills entries from the cache, using primaryUrl as the key when present and classId
     * otherwise. A hit copies category, detail, timestamp, source and extra and sets cached.
     * Requires client to have been set by the two-argument constructor.
     */
    public static void enrichEntries(List<LookupEntry> entries) {
        client.removeExpired();
        for (LookupEntry entry : entries) {
            String classId = entry.classId;
            String primaryUrl = entry.primaryUrl;
            // An entry with no key, or with an empty primaryUrl or classId, ends the whole pass,
            // so entries after it stay unfilled.
            if (primaryUrl == null && classId == null) {
                return;
            }
            if (primaryUrl != null && primaryUrl.length() == 0) {
                return;
            }
            if (classId != null && classId.isEmpty()) {
                return;
            }
            com.telteno.ufo.d.CacheEntry cached;
            if (primaryUrl != null) {
                cached = client.get(primaryUrl);
            } else {
                cached = client.get(classId);
            }
            if (cached != null) {
                entry.category = cached.getCategory();
                entry.categoryDetail = cached.getCategoryDetail();
                entry.timestamp = cached.getTimestamp();
                entry.source = cached.getSource();
                entry.extra = cached.getExtra();
                entry.cached = true;
            }
        }
    }

    /**
     * Only backends that are EventServiceEndpoints receive the event. For any other backend, or a
     * null one, the event is dropped.
     */
    public final void forwardEvent(com.telteno.ufo.n.Event event) {
        com.telteno.ufo.e.ServiceEndpoints backendRef = this.backend;
        if (backendRef instanceof com.telteno.ufo.e.EventServiceEndpoints) {
            ((com.telteno.ufo.e.EventServiceEndpoints) backendRef).handleEvent(event);
        }
    }

    /**
     * Queries the url_protection endpoint. An empty list gives ERROR, a set cancel flag gives
     * CANCELLED, and a config or credentials failure gives ERROR. Any non-OK engine result is
     * returned unchanged.
     */
    public final synchronized LookupResult lookup(List<LookupEntry> entries) {
        LookupResult result = new LookupResult();
        result.status = LookupResult.Status.OK;
        if (entries.isEmpty()) {
            result.status = LookupResult.Status.ERROR;
            return result;
        }
        if (isCancelled()) {
            result.status = LookupResult.Status.CANCELLED;
            return result;
        }
        com.telteno.ufo.e.ServiceEndpoints backendRef = this.backend;
        ReputationRequest index;
        try {
            String endpoint = backendRef.getUrl("url_protection", "android");
            Map<String, String> headers = backendRef.getHeaders("url_protection", "android");
            index = new ReputationRequest(endpoint,
                    headers.get("authorization"),
                    headers.get("X-PPGID"),
                    this.deviceId);
        } catch (com.telteno.ufo.e.ConfigException | com.telteno.ufo.e.CredentialsException e) {
            result.status = LookupResult.Status.ERROR;
            return result;
        }
        // The first pass uses argument 1. If it leaves the first entry incomplete, a second pass
        // with argument 0 follows, and its result becomes the returned one.
        LookupResult cloudResult = this.engine.query(index, entries, 1);
        if (cloudResult.status != LookupResult.Status.OK) {
            return cloudResult;
        }
        boolean firstStatus = entries.get(0).complete;
        if (!firstStatus) {
            cloudResult = this.engine.query(index, entries, 0);
            if (cloudResult.status != LookupResult.Status.OK) {
                return cloudResult;
            }
            firstStatus = false;
        }

        // A complete first entry is cached as is; otherwise the last entry of the second pass is cached.
        LookupEntry classEntry = entries.get(0);
        if (!firstStatus) {
            classEntry = entries.get(entries.size() - 1);
        }

        // Only an entry with a positive score and a category other than -1 is cached, keyed by its
        // classId. Expired entries are purged before the insert.
        if (classEntry.score > 0 && classEntry.category != -1) {
            client.removeExpired();
            com.telteno.ufo.d.CacheEntry cacheEntry = com.telteno.ufo.d.CacheEntry.forUrlProtection(classEntry.classId,
                    classEntry.score,
                    classEntry.category,
                    classEntry.categoryDetail,
                    classEntry.source,
                    classEntry.extra);
            client.put(cacheEntry);
        }
        return cloudResult;
    }

    public final void setDeviceId(String id) {
        this.deviceId = id;
    }

    public ReputationLookup(com.telteno.ufo.e.ServiceEndpoints backend, LookupEngine engine) {
        this.backend = backend;
        this.engine = engine;
        SettingsManager cfg = SettingsManager.getInstance();
        cfg.registerListener("ULSETT_z37", this);
        cfg.registerListener("ULSETT_z13", this);
        cfg.registerListener("ULSETT_z14", this);
        cfg.registerListener("ULSETT_z36", this);
        cfg.registerListener("ULSETT_z27", this);
        client = com.telteno.ufo.d.ReputationCache.getInstance(
                FsAccessibilityService.getContext()
        );
    }

    private synchronized boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Karma variant with the same early exits. It authenticates with only the x-apikey header and
     * runs a single engine pass with argument 0. It then caches every qualifying entry keyed by
     * primaryUrl, not just one entry.
     */
    public final synchronized LookupResult lookup(List<LookupEntry> entries, ScanParameters params) {
        LookupResult result = new LookupResult();
        result.status = LookupResult.Status.OK;
        if (entries.isEmpty()) {
            result.status = LookupResult.Status.ERROR;
            return result;
        }
        if (isCancelled()) {
            result.status = LookupResult.Status.CANCELLED;
            return result;
        }
        com.telteno.ufo.e.ServiceEndpoints backendRef = this.backend;
        ReputationRequest index;
        try {
            String endpoint = backendRef.getUrl("karma", "default");
            Map<String, String> headers = backendRef.getHeaders("karma", "default");
            index = new ReputationRequest(endpoint, headers.get("x-apikey"));
        } catch (com.telteno.ufo.e.ConfigException | com.telteno.ufo.e.CredentialsException e) {
            result.status = LookupResult.Status.ERROR;
            return result;
        }
        LookupResult cloudResult = this.engine.query(index, entries, 0);
        if (cloudResult.status != LookupResult.Status.OK) {
            return cloudResult;
        }
        for (LookupEntry classEntry : entries) {
            if (classEntry.score > 0 && classEntry.category != -1) {
                client.removeExpired();
                int score = classEntry.score;
                // The score is raised to the category's minimum from params when that minimum is
                // positive and higher. For example, score 20 with minimum 50 caches 50, while
                // minimum 0 keeps 20.
                int mapped = com.telteno.ufo.d.ReputationCache.minimumScore(params, classEntry.category);
                if (mapped > 0 && mapped > score) {
                    score = mapped;
                }
                com.telteno.ufo.d.CacheEntry cacheEntry = com.telteno.ufo.d.CacheEntry.forKarma(
                        classEntry.primaryUrl,
                        score,
                        classEntry.category,
                        classEntry.categoryDetail,
                        3,
                        null
                );
                client.put(cacheEntry);
                Objects.toString(cloudResult.status);
            }
        }
        return cloudResult;
    }

    /**
     * Clearing the flag here is the only way shown to let lookups run again after markCancelled.
     */
    public final synchronized void setCancelled(boolean flag) {
        this.cancelled = flag;
    }

    /**
     * Closes the shared static cache, which affects every instance and enrichEntries, not only
     * this one.
     */
    public final void release() {
        com.telteno.ufo.e.ServiceEndpoints backendRef = this.backend;
        if (backendRef != null) {
            try {
                backendRef.getUrl("karma", "default");
            } catch (Exception ignored) {
            }
        }
        com.telteno.ufo.d.ReputationCache cacheRef = client;
        if (cacheRef != null) {
            cacheRef.close();
        }
    }

    @Override
    public final void settingChanged(String id, Object value) {
    }

    /**
     * Sets the flag and asks the backend to cancel. Because it shares the monitor with both lookup
     * methods, it waits for any running lookup to return first.
     */
    public final synchronized void markCancelled() {
        this.cancelled = true;
        com.telteno.ufo.e.ServiceEndpoints backendRef = this.backend;
        if (backendRef != null) {
            backendRef.cancel();
        }
    }

    /**
     * Mutable result holder. Of its fields, only status is set by the lookups here.
     */
    public static final class LookupResult {
        public long expiry;
        public boolean fromCache;
        public long lastUpdated;
        public boolean resolved;
        public int retries;
        public Status status;

        /**
         * Defaults to ERROR, so a successful path must set status explicitly, as both lookups do
         * at their start.
         */
        public LookupResult() {
            this(Status.ERROR);
        }

        private LookupResult(Status status) {
            this.status = status;
            this.expiry = -1L;
            this.fromCache = false;
            this.lastUpdated = 0L;
            this.retries = 0;
        }

        public enum Status {
            OK,
            ERROR,
            ERROR_TIMEOUT,
            CANCELLED,
            EXPIRED,
            AUTHENTICATION_TIMEOUT,
            ERROR_NO_NETWORK,
            INITIALIZATION_FAILED
        }
    }
}
