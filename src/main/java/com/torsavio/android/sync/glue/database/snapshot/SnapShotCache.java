/*
 * In-memory working state for a snapshot pass: sets of cached LUIDs, contact, raw contact and
 * group ids, a list of group ids, sets of deleted ids, a per-key photo update state, and a per-key
 * IntermediateCache of item CRC, photo CRC and version. Add methods create their collection on
 * first use, so an unused collection stays null. Readers treat that null differently: some return
 * a fresh empty set, getCachedLuids creates and keeps one, and others return null.
 */
package com.torsavio.android.sync.glue.database.snapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SnapShotCache {

    private Set<String> contactIdsCache;

    private Map<String, Integer> contactPhotoUpdate = new HashMap<>();

    private Set<String> deletedContactIds;

    private Set<String> deletedGroupIds;

    private Set<String> deletedRawContactIds;

    private Set<String> groupIdCache;

    private List<String> groupIds;

    /**
     * Maps a key to its IntermediateCache; the update methods fill one field at a time, so an
     * entry may hold only some of the three values, with the rest left at zero.
     */
    private HashMap<String, IntermediateCache> intermediateCache = new HashMap<>();

    private HashSet<String> mLuidCache;

    private Set<String> rawContactIdCache;

    public void addGroupId(String sourceId) {
        if (this.groupIds == null) {
            this.groupIds = new ArrayList<String>();
        }
        this.groupIds.add(sourceId);
    }

    public void cacheContactId(String luid) {
        if (this.contactIdsCache == null) {
            this.contactIdsCache = new HashSet<String>();
        }
        this.contactIdsCache.add(luid);
    }

    public void cacheGroupId(String luid) {
        if (this.groupIdCache == null) {
            this.groupIdCache = new HashSet<String>();
        }
        this.groupIdCache.add(luid);
    }

    public void cacheLuid(String luid) {
        if (this.mLuidCache == null) {
            this.mLuidCache = new HashSet<String>();
        }
        this.mLuidCache.add(luid);
    }

    public void cacheRawContactId(String luid) {
        if (this.rawContactIdCache == null) {
            this.rawContactIdCache = new HashSet<String>();
        }
        this.rawContactIdCache.add(luid);
    }

    /**
     * Unlike the other cache getters, this stores the set it creates, so callers can add to the
     * returned set and see the change later.
     */
    public Set<String> getCachedLuids() {
        if (this.mLuidCache == null) {
            this.mLuidCache = new HashSet<String>();
        }
        return this.mLuidCache;
    }

    /**
     * When nothing has been cached yet, this returns a new empty set that is not kept, so adding
     * to it does not change this cache; getGroupIdsCache and getRawContactIdCache behave the same
     * way.
     */
    public Set<String> getContactIdsCache() {
        if (this.contactIdsCache == null) {
            return new HashSet<String>();
        }
        return this.contactIdsCache;
    }

    public Integer getContactPhotoState(String rawContactId) {
        // Keys with no recorded state report 4; otherwise the stored Integer is returned, which is
        // null only if null was stored through updateContactPhotoState.
        return !this.contactPhotoUpdate.containsKey(rawContactId) ? 4 : this.contactPhotoUpdate.get(rawContactId);
    }

    /**
     * Returns null until setDeletedContactIds is called; the same holds for the deleted group and
     * raw contact id getters.
     */
    public Set<String> getDeletedContactIds() {
        return this.deletedContactIds;
    }

    public Set<String> getDeletedGroupIds() {
        return this.deletedGroupIds;
    }

    public Set<String> getDeletedRawContactIds() {
        return this.deletedRawContactIds;
    }

    /**
     * Returns null until addGroupId has been called at least once.
     */
    public List<String> getGroupIds() {
        return this.groupIds;
    }

    public Set<String> getGroupIdsCache() {
        if (this.groupIdCache == null) {
            return new HashSet<String>();
        }
        return this.groupIdCache;
    }

    /**
     * A missing key yields 0, so a caller cannot tell an absent entry from a stored CRC of 0; the
     * photo CRC and version readers use the same default.
     */
    public long getItemCrcFromIntermediateCache(String rawContactId) {
        if (this.intermediateCache.containsKey(rawContactId)) {
            return this.intermediateCache.get(rawContactId).getItemCrC();
        }
        return 0;
    }

    public long getPhotoCrcFromIntermediateCache(String rawContactId) {
        if (this.intermediateCache.containsKey(rawContactId)) {
            return this.intermediateCache.get(rawContactId).getPhotoCRC();
        }
        return 0;
    }

    public Set<String> getRawContactIdCache() {
        if (this.rawContactIdCache == null) {
            return new HashSet<String>();
        }
        return this.rawContactIdCache;
    }

    public int getVersionFromIntermediateCache(String rawContactId) {
        if (this.intermediateCache.containsKey(rawContactId)) {
            return this.intermediateCache.get(rawContactId).getVersion();
        }
        return 0;
    }

    public void setDeletedContactIds(Set<String> deletedContactIds) {
        this.deletedContactIds = deletedContactIds;
    }

    public void setDeletedGroupIds(Set<String> deletedGroupIds) {
        this.deletedGroupIds = deletedGroupIds;
    }

    public void setDeletedRawContactIds(Set<String> deletedRawContactIds) {
        this.deletedRawContactIds = deletedRawContactIds;
    }

    public void updateContactPhotoState(String key, Integer value) {
        this.contactPhotoUpdate.put(key, value);
    }

    /**
     * Updates only the item CRC of an existing entry; otherwise it creates an entry whose photo
     * CRC and version stay 0. For example, calling this and then updateVersionIntermediateCache
     * with the same key leaves one entry holding both values.
     */
    public void updateSourceIntermediateCache(String type, long crc) {
        if (this.intermediateCache.containsKey(type)) {
            this.intermediateCache.get(type).setItemCrC(crc);
            return;
        }
        IntermediateCache cache = new IntermediateCache();
        cache.setItemCrC(crc);
        this.intermediateCache.put(type, cache);
    }

    public void updateSourceIntermediatePhotoCache(String type, long crc) {
        if (this.intermediateCache.containsKey(type)) {
            this.intermediateCache.get(type).setPhotoCRC(crc);
            return;
        }
        IntermediateCache cache = new IntermediateCache();
        cache.setPhotoCRC(crc);
        this.intermediateCache.put(type, cache);
    }

    public void updateVersionIntermediateCache(String type, int version) {
        if (this.intermediateCache.containsKey(type)) {
            this.intermediateCache.get(type).setVersion(version);
            return;
        }
        IntermediateCache cache = new IntermediateCache();
        cache.setVersion(version);
        this.intermediateCache.put(type, cache);
    }
}
