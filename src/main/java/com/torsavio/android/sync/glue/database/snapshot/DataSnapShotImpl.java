/*
 * Keeps the contact sync snapshot: per-raw-contact CRC, photo CRC and version; a
 * luid-to-contact-id map; group CRCs; and pending luid sets, all loaded from a DocumentStore when
 * the single instance is built and written back in close(). During a sync, callers fill the
 * intermediate SnapShotCache through the cache* and update*IntermediateCache methods.
 * findDeletedItems and findDeletedGroupItems then compare stored ids against that cache to produce
 * deleted-id sets, and commitRecords applies those sets to the maps. rawContactToSourceIdMap links
 * raw contact ids to "<key>-<sourceId>" strings and is the lookup used by most getters.
 */
package com.torsavio.android.sync.glue.database.snapshot;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.GlobalPrefs;
import com.torsavio.android.dsp.SimpleDb.DataStoreKeys;
import com.torsavio.android.sync.glue.dao.contacts.ContactsDAOImpl;
import com.torsavio.android.sync.glue.database.ContactDatabase;
import com.torsavio.android.sync.glue.database.CrcCalculator;
import com.torsavio.android.utils.Utils;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSnapShotImpl implements SnapShot, DataStoreKeys {
    /**
     * Prefix of the placeholder stored when a luid has no MCID; getMCIDFromAggregateSnapshot and
     * getSourceId turn values starting with it back into null.
     */
    private static final String NULL_PREFIX = "null";

    /**
     * Single shared instance; getInstance creates it and close() sets it back to null, so the next
     * getInstance reloads everything from the store.
     */
    private static DataSnapShotImpl instance;

    private Log log;

    private static final String LOG_TAG = "SnapShot";

    /**
     * Raw contact id to its stored CRC, photo CRC, source id and version, persisted under "sst".
     */
    private Map<String, RawContactSnapShotInfo> sourceLevelSnapShot;
    // MCIDCache mapping to aggregated contactIds
    private BiMap<String, String> aggregateSnapShot;
    private Map<String, String> groupSnapShot;

    private SnapShotCache snapShotCache;

    private Set<String> luidList;

    private CrcCalculator crcCalculator;

    private DocumentStore store;

    private Set<String> luidsToBeDeleted;

    private Set<String> forceSyncContactsLuid;

    private static final String DELIMITER = "-";

    public static final String F1_NAB_FOR_NATIVE = "F1-NAB";

    /**
     * Dedupe keys of the form "<crc><accountName>" seen in this session; a new item whose key is
     * already here is recorded as a duplicate.
     */
    private Set<String> dataFieldsCRCList;

    private Context context;

    private boolean isGEDDevice;

    /**
     * Raw contact ids that updateSourceLevelSnapShot found to duplicate an earlier new contact in
     * the same session.
     */
    private List<String> mDuplicateRawContactList;

    // Maps raw contact ids to their "<luid>-<sourceId>" snapshot keys.
    private BiMap<String, String> rawContactToSourceIdMap;

    /**
     * Last generated luid, read from "lastLuidValue" at construction and written back only in
     * close(); for example a stored "41" makes the next getNextGeneratedLuid return "42".
     */
    int luid;

    private boolean isClientContactsDedupe;

    /**
     * Built once from the loaded source snapshot at construction; later snapshot updates do not
     * change it.
     */
    private Map<String, String[]> rawContactIdCrcMap;

    /**
     * List of contact ids which are single cloud contact items.
     */
    private List<String> singleCloudContactIds;

    /**
     * Raw contact ids added to the computed raw-contact delete set, whether or not they were seen
     * in the cache.
     */
    private Set<String> cloudRawContactIdForDelete=new HashSet<String>();


    /**
     * Synchronized so only one instance is ever built; the arguments matter only on the call that
     * creates it and are ignored while an instance exists.
     */
    public static synchronized SnapShot getInstance(Context context,Log mlog,DocumentStore documentStore) {
        if (instance == null) {
            instance = new DataSnapShotImpl(context, mlog,documentStore);
        }
        return instance;
    }

    private DataSnapShotImpl(Context context, Log log, DocumentStore store) {
        this.log = log;
        this.store = store;
        this.context = context;
        isGEDDevice = Utils.isGEDDevice(context);

        // Snapshots are loaded first because popluateRawToSourceMap, run at the end of
        // initSnapShots, reads the loaded source snapshot.
        initSnapShots();

        snapShotCache = new SnapShotCache();
        crcCalculator = new CrcCalculator();

        // Integer.parseInt throws NumberFormatException if the stored counter is not a number.
        luid = Integer.parseInt(this.store.get("lastLuidValue", "0"));

        initSingleCloudContactIds();

        dataFieldsCRCList = new HashSet<String>();
        luidList = new HashSet<String>();
        mDuplicateRawContactList = new ArrayList<String>();

        try {
            // Boolean.valueOf is true only for "true" ignoring case, so any other stored text
            // turns client dedupe off; the default when absent is on.
            isClientContactsDedupe = Boolean.valueOf(this.store.get("clientContactsDedupe", "true"));
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e);
        }
    }

    /**
     * initSourceSnapShot must run before popluateRawToSourceMap, which derives both lookup maps
     * from sourceLevelSnapShot.
     */
    private void initSnapShots() {
        initAggregateSnapShot();
        initSourceSnapShot();
        initGroupSnapShot();
        loadLuidsToBeDeleted();
        loadForceSyncContactsLuid();
        popluateRawToSourceMap(sourceLevelSnapShot);
    }

    /**
     * Initialise aggregateSnapshot with and creates empty map, if unable to get
     * from store.
     */
    private void initAggregateSnapShot() {
        aggregateSnapShot = store.get("agst", HashBiMap.class);
        if (aggregateSnapShot == null) {
            aggregateSnapShot = HashBiMap.create();
        }
    }

    /**
     * Initialise sourceSnapshot with and creates empty map, if unable to get
     * from store.
     */
    private void initSourceSnapShot() {
        // A TypeToken keeps the generic value type so the store can rebuild RawContactSnapShotInfo
        // objects instead of plain maps.
        Type type = new TypeToken<HashMap<String, RawContactSnapShotInfo>>() {
        }.getType();
        sourceLevelSnapShot = store.get("sst", type);
        if (sourceLevelSnapShot == null) {
            sourceLevelSnapShot = new HashMap<String, RawContactSnapShotInfo>();
        }
    }

    /**
     * Initialise groupSnapshot with and creates empty map, if unable to get
     * from store.
     */
    private void initGroupSnapShot() {
        groupSnapShot = store.get("gst", HashMap.class);
        if (groupSnapShot == null) {
            groupSnapShot = new HashMap<String, String>();
        }
    }

    private void initSingleCloudContactIds() {
        singleCloudContactIds = store.get("cloudContactIds", ArrayList.class);

        if (singleCloudContactIds == null) {
            singleCloudContactIds = new ArrayList<String>();
        }
    }

    @SuppressWarnings("unchecked")
    private void loadLuidsToBeDeleted() {
        luidsToBeDeleted = store.get("contactsToBeDeleted", HashSet.class);

        if (luidsToBeDeleted == null) {
            luidsToBeDeleted = new HashSet<String>();
        }
    }

    @SuppressWarnings("unchecked")
    private void loadForceSyncContactsLuid() {
        forceSyncContactsLuid = store.get("forceSyncContactsLuid", HashSet.class);

        if (forceSyncContactsLuid == null) {
            forceSyncContactsLuid = new HashSet<String>();
        }
    }

    /**
     * Rebuilds rawContactToSourceIdMap and rawContactIdCrcMap from scratch. forcePut means that if
     * two raw ids produce the same key, the one iterated last keeps it. For example, version 3,
     * CRC 12345 and photo CRC 0 give the array ["3", "12345_0"].
     */
    private void popluateRawToSourceMap(Map<String, RawContactSnapShotInfo> snapShot) {
        log.d(LOG_TAG, "Populating the RawContact Id to Source Id Map");
        rawContactToSourceIdMap = HashBiMap.create();
        rawContactIdCrcMap = new HashMap<String, String[]>();
        if (snapShot != null && !snapShot.isEmpty()) {
            for (Map.Entry<String, RawContactSnapShotInfo> entry : snapShot.entrySet()) {
                String[] versionAndCrc = new String[2];
                RawContactSnapShotInfo info = entry.getValue();
                String rawContactId = entry.getKey();
                String sourceKey = getSourceIdSnapshotKey(info.getSourceId(), info.getLuid());
                rawContactToSourceIdMap.forcePut(rawContactId, sourceKey);
                // Version first, then "<crc>_<photoCrc>".
                versionAndCrc[0] = String.valueOf(info.getVersion());
                versionAndCrc[1] = info.getCrc() + "_" + info.getPhotoCrc();
                rawContactIdCrcMap.put(rawContactId, versionAndCrc);
            }
        }
    }

    @Override
    public void deleteFromSource(String rawContactId) throws DataSnapshotException {
        ensureSourceSnapShotIsOpen();
        sourceLevelSnapShot.remove(rawContactId);
    }

    @Override
    public void deleteFromAggregate(String mcid) throws DataSnapshotException {
        ensureAggregateSnapShotIsOpen();
        if (!com.torsavio.android.sync.glue.utils.Utils.isEmpty(mcid)) {
            aggregateSnapShot.inverse().remove(mcid);
        }
    }

    @Override
    public void deleteFromGroup(String groupId) throws DataSnapshotException {
        ensureGroupeSnapShotIsOpen();
        groupSnapShot.remove(groupId);
    }

    @Override
    public void updateSourceLevelSnapShot(DBItem item, String sourceName, String accountName, boolean isFromSnapshot, boolean isNewContact, int syncMode) {
        if (item.getId() != null && !item.getId().isEmpty()) {
            String rawContactId = item.getId();
            Long crc = snapShotCache.getItemCrcFromIntermediateCache(rawContactId);
            Long photoCrc = snapShotCache.getPhotoCrcFromIntermediateCache(rawContactId);
            int contentVersion = 0;
            contentVersion = snapShotCache.getVersionFromIntermediateCache(rawContactId);

            // Fall back to the item's version when no version was cached.
            if (contentVersion == 0) {
                contentVersion = item.getVersion();
            }

            // A cached CRC of 0 means none was cached. When reading from the snapshot, an item
            // missing from it is skipped entirely and no entry is written.
            if (0 == crc) {
                if (isFromSnapshot) {
                    RawContactSnapShotInfo rawContactSnapShotInfo = sourceLevelSnapShot.get(rawContactId);
                    if (rawContactSnapShotInfo == null) {
                        log.d(LOG_TAG, "Bad contact - missing in source level snapshot: " + rawContactId);
                        return;
                    } else {
                        crc = rawContactSnapShotInfo.getCrc();
                    }
                } else {
                    crc = calculateCRC(item);
                }
            }

            // Photo CRCs are tracked only for the F1-NAB account, GED devices and tablets, and
            // only when the cache held none. Sync mode 6 from the snapshot reuses the stored photo
            // CRC; otherwise it is computed when the item has a photo field.
            if ((F1_NAB_FOR_NATIVE.equals(item.getSourceAccountName()) || isGEDDevice || GlobalPrefs.isTablet(context))
                    && 0L == photoCrc) {
                    if (isFromSnapshot && 6 == syncMode) {
                        RawContactSnapShotInfo rawContactSnapShotInfo = sourceLevelSnapShot.get(rawContactId);
                        if (rawContactSnapShotInfo != null) {
                            photoCrc = rawContactSnapShotInfo.getPhotoCrc();
                        }
                    } else {
                        if (item.getPhotoField() != null) {
                            photoCrc = calculatePhotoCrc(item);
                        }
                    }
            }
            try{
                SharedPreferences sharedPreferences = context.getSharedPreferences("system_session",0);
                // The sync mode comes from the "system_session" preferences and defaults to 201
                // when absent, so dedupe also runs when no mode was stored.
                int smSyncMode = sharedPreferences.getInt("smSyncMode",201);
                log.d(LOG_TAG, "isAddItem: "+isNewContact+" - Sync Mode :"+smSyncMode+" - Client Dedupe :"+isClientContactsDedupe+" - AccountName :"+item.getSourceAccountName());
                if(isNewContact && 201 == smSyncMode && isClientContactsDedupe && !item.getSourceAccountName().equals("Cloud")){
                    long timeTaken = System.currentTimeMillis();
                    // For example, CRC 12345 and account "Local" give the key "12345Local". The
                    // first item with a key registers it, and every later new item with the same
                    // key goes to mDuplicateRawContactList.
                    String rawContactIdCRC = crc.toString()+item.getSourceAccountName();
                    log.d(LOG_TAG, "Dedupe AddItemCrc : "+rawContactIdCRC);
                    if(dataFieldsCRCList.contains(rawContactIdCRC)){
                        log.d(LOG_TAG, "Duplicate contact to delete: "+rawContactId);

                        mDuplicateRawContactList.add(rawContactId);
                    } else {
                        dataFieldsCRCList.add(rawContactIdCRC);
                    }
                    timeTaken = System.currentTimeMillis() - timeTaken;
                    log.d(LOG_TAG,"Time taken to detect dedupe :"+timeTaken);
                }
            }catch (Exception e) {
                log.e(LOG_TAG, "Exception ",e);
            }

            RawContactSnapShotInfo rawContactSnapShotInfoNew = new RawContactSnapShotInfo(crc, item.getSourceId(), sourceName, accountName, photoCrc, contentVersion);
            sourceLevelSnapShot.put(rawContactId, rawContactSnapShotInfoNew);
        }
    }

    @Override
    public void commitRecords(ContactDatabase db) {
        adjustGroupSnapshot();

        adjustAggregateSnapshot(db);

        adjustSourceSnapshot();

    }

    /**
     * Drops aggregate entries whose value is a deleted contact id and queues the same ids for
     * deletion through the DAO, which must be a ContactsDAOImpl. A DatabaseException is only
     * logged, and entries already removed from the map stay removed.
     */
    private void adjustAggregateSnapshot(ContactDatabase db) {
        Set<String> adjustContactIds = snapShotCache.getDeletedContactIds();
        ContactsDAOImpl contactDao;
        if (adjustContactIds != null && !adjustContactIds.isEmpty()) {
            try {
                contactDao = (ContactsDAOImpl) db.getDAO();
                for (String contactId : adjustContactIds) {
                    log.d(LOG_TAG, "adjustAggregateSnapshot--contactId:" + contactId);
                    aggregateSnapShot.inverse().remove(contactId);
                    contactDao.addToDeleteBatchAfterSizeCheck(contactId);
                }
                contactDao.executeDeleteBatch();
            } catch (DatabaseException e) {
                log.d(LOG_TAG, "DatabaseException ", e);
            }
        }
    }

    private void adjustSourceSnapshot() {
        Set<String> adjustContactIds = snapShotCache.getDeletedRawContactIds();
        if (adjustContactIds != null && !adjustContactIds.isEmpty()) {
            for (String contactId : adjustContactIds) {
                log.d(LOG_TAG, "adjustSourceSnapshot>>>>raw-contactId:" + contactId);
                sourceLevelSnapShot.remove(contactId);
            }

        }
    }

    private void adjustGroupSnapshot() {
        Set<String> adjustContactIds = snapShotCache.getDeletedGroupIds();
        if (adjustContactIds != null && !adjustContactIds.isEmpty()) {
            for (String contactId : adjustContactIds) {
                log.d(LOG_TAG, "adjustGroupSnapshot--groupId:" + contactId);
                groupSnapShot.remove(contactId);
            }
        }
    }

    @Override
    public String getLUIDFromAggregateSnapshot(String mcid) {
        if (mcid.isEmpty()) {
            throw new IllegalArgumentException("MCID cannot be null");
        } else {
            if (aggregateSnapShot != null) {
                return aggregateSnapShot.inverse().get(mcid);
            }
            return null;
        }

    }

    public ErpUtils getErpUtilsInstance() {
        return ErpUtils.getInstance(context, log);
    }

    @Override
    public Long getItemCrcFromSnapshot(DBItem item, String srcKey) throws DataSnapshotException {
        ensureSourceSnapShotIsOpen();
        Long itemCrc = 0L;
        if (item != null && item.getId() != null) {
            srcKey = getSourceIdSnapshotKey(getSourceId(item.getId()), srcKey);
            if (rawContactToSourceIdMap.containsValue(srcKey)) {
                RawContactSnapShotInfo rawContactSourceAccounts = sourceLevelSnapShot.get(item.getId());
                if (rawContactSourceAccounts != null) {
                    itemCrc = rawContactSourceAccounts.getCrc();
                }
            }
        }
        return itemCrc;
    }

    @Override
    public String getAnchor() {
        return store.get("anchor", "0");
    }

    @Override
    public void setAnchor(int anchor) {
        store.save("anchor", String.valueOf(anchor));
    }

    @Override
    public void reset() {
        store.reset();
        clearSnapshots(true);
    }

    @Override
    public String getNextGeneratedLuid() {
        luid = luid + 1;
        return String.valueOf(luid);
    }

    @Override
    public int getSnapshotSize() throws DataSnapshotException {
        ensureAggregateSnapShotIsOpen();
        return aggregateSnapShot.size();
    }

    @Override
    public void updateGroupCrc(DBItem dbItem) {
        long crc = 0;
        // The calculation is seeded with 0 and the result is written onto the item itself.
        crc = crcCalculator.calculateGroupCRC(dbItem, crc);
        dbItem.setCrc(crc);
    }

    @Override
    public long calculateCRC(DBItem dbItem) {
        return crcCalculator.calculateContactCRC(dbItem);
    }

    @Override
    public long calculatePhotoCrc(DBItem dbItem) {
        return crcCalculator.calculatePhotoCrc(dbItem);
    }

    @Override
    public void close() {
        store.serialize("agst", aggregateSnapShot);
        store.serialize("sst", sourceLevelSnapShot);
        store.serialize("gst", groupSnapShot);
        store.save("lastLuidValue", String.valueOf(luid));
        store.serialize("cloudContactIds", singleCloudContactIds);
        store.serialize("forceSyncContactsLuid", forceSyncContactsLuid);
        store.serialize("contactsToBeDeleted", luidsToBeDeleted);
        this.clearSnapshots(false);
        if (this.luidList != null && !this.luidList.isEmpty()) {
            this.luidsToBeDeleted.addAll(luidList);
            this.luidList.clear();
        }

        if(mDuplicateRawContactList != null){
            mDuplicateRawContactList.clear();
            mDuplicateRawContactList = null;
        }
        if (luidsToBeDeleted != null)
            this.luidsToBeDeleted.clear();
        if (forceSyncContactsLuid != null) {
            this.forceSyncContactsLuid.clear();
            forceSyncContactsLuid = null;
        }

        if (this.dataFieldsCRCList != null) {
            this.dataFieldsCRCList.clear();
            this.dataFieldsCRCList = null;
        }
        instance = null;
    }

    /**
     * Empties the maps in place rather than replacing them; the luid counter is reset only when
     * asked, which reset() does and close() does not.
     */
    private void clearSnapshots(boolean clearLastLuid) {
        if (sourceLevelSnapShot != null && !sourceLevelSnapShot.isEmpty()) {
            sourceLevelSnapShot.clear();
        }
        if (aggregateSnapShot != null && !aggregateSnapShot.isEmpty()) {
            aggregateSnapShot.clear();
        }
        if (groupSnapShot != null && !groupSnapShot.isEmpty()) {
            groupSnapShot.clear();
        }

        if (rawContactToSourceIdMap != null && !rawContactToSourceIdMap.isEmpty()) {
            rawContactToSourceIdMap.clear();
        }

        if (luidsToBeDeleted != null && !luidsToBeDeleted.isEmpty()) {
            this.luidsToBeDeleted.clear();
        }

        if (clearLastLuid) {
            luid = 0;
        }

    }

    private void ensureGroupeSnapShotIsOpen() throws DataSnapshotException {
        if (groupSnapShot == null) {
            throw new DataSnapshotException("Source SnapShot is null");
        }
    }

    private void ensureAggregateSnapShotIsOpen() throws DataSnapshotException {
        if (aggregateSnapShot == null) {
            throw new DataSnapshotException("Source SnapShot is null");
        }
    }

    private void ensureSourceSnapShotIsOpen() throws DataSnapshotException {
        if (sourceLevelSnapShot == null) {
            throw new DataSnapshotException("Source SnapShot is null");
        }
    }

    @Override
    public List<String> getGroupIds() {
        return snapShotCache.getGroupIds();
    }

    @Override
    public Set<String> findDeletedItems() {
        calculateContactDeletes();
        calculateRawContactDeletes();

        return this.snapShotCache.getDeletedContactIds();
    }

    /**
     * Deleted contacts are the aggregate values not seen in this sync and not single cloud
     * contacts. For example, values {A, B, C}, cached {A} and cloud ids {C} give {B}.
     */
    private void calculateContactDeletes() {
        // A copy is taken so removeAll does not change the aggregate map itself.
        Set<String> aggSnapShotSet = new HashSet<String>(this.aggregateSnapShot.values());
        log.d(LOG_TAG, "calculateContactDeletes :", aggSnapShotSet.size());
        Set<String> contactIdsCache = snapShotCache.getContactIdsCache();

        aggSnapShotSet.removeAll(contactIdsCache);

        if (singleCloudContactIds != null && !singleCloudContactIds.isEmpty()) {
            aggSnapShotSet.removeAll(singleCloudContactIds);
        }

        snapShotCache.setDeletedContactIds(aggSnapShotSet);
    }

    /**
     * Deleted raw contacts are mapped raw ids missing from the raw-id cache, plus every id set
     * through setCloudRawContactIdForDelete.
     */
    private void calculateRawContactDeletes() {
        Set<String> rawContactIdCopy = new HashSet<String>(rawContactToSourceIdMap.keySet());
        log.d(LOG_TAG, "calculateRawContactDeletes :", rawContactIdCopy.size());
        Set<String> rawContactIdCache = snapShotCache.getRawContactIdCache();

        rawContactIdCopy.removeAll(rawContactIdCache);

        if(!cloudRawContactIdForDelete.isEmpty()){
            rawContactIdCopy.addAll(cloudRawContactIdForDelete);
        }

        snapShotCache.setDeletedRawContactIds(rawContactIdCopy);
    }

    /**
     * Deleted groups are stored group ids that the group cache did not see in this sync.
     */
    private void calculateGroupDeletes() {
        Set<String> groupSnapShotSet = new HashSet<String>(this.groupSnapShot.keySet());
        log.d(LOG_TAG, "calculateGroupDeletes :", groupSnapShotSet.size());
        Set<String> groupIdsCache = snapShotCache.getGroupIdsCache();

        groupSnapShotSet.removeAll(groupIdsCache);

        snapShotCache.setDeletedGroupIds(groupSnapShotSet);
    }

    @Override
    public Set<String> findDeletedGroupItems() {
        calculateGroupDeletes();

        return this.snapShotCache.getDeletedGroupIds();
    }

    @Override
    public void updateAggregateSnapShot(String luid, String mcid) {
        if (luid.isEmpty()) {
            throw new IllegalArgumentException("Key value cannot be null for AggregateSnapshot");
        } else {

            // The placeholder contains the luid, so no two luids share it and plain put cannot
            // clash.
            if (mcid == null) {
                // A missing MCID is stored as a prefixed placeholder so that
                // such entries can be told apart from real MCIDs.
                aggregateSnapShot.put(luid, NULL_PREFIX.concat(luid));
            } else {
                // forcePut removes any other luid already mapped to the same id, keeping the map
                // one-to-one.
                aggregateSnapShot.forcePut(luid, mcid);
            }
        }

    }

    @Override
    public Set<String> getLuidsToBeDeleted() {
        return this.luidsToBeDeleted;
    }

    @Override
    public void updateGroupSnaphot(String key, String crc) {
        groupSnapShot.put(key, crc);
    }

    @Override
    public String getGroupCrc(String key) {
        return groupSnapShot.get(key);
    }

    @Override
    public int getContactPhotoState(String luid) {
        return snapShotCache.getContactPhotoState(luid);
    }

    @Override
    public Set<String> getForceSyncContactsLuid() {
        return forceSyncContactsLuid;
    }

    @Override
    public String getMCIDFromAggregateSnapshot(String luid) {
        String mcid = null;

        if (aggregateSnapShot != null && !aggregateSnapShot.isEmpty()) {
            mcid = aggregateSnapShot.get(luid);
            if (mcid != null && mcid.startsWith(NULL_PREFIX)) {
                mcid = null;
            }
        }

        return mcid;
    }

    /**
     * Adds a dedupe key directly, so a later new contact with the same key is treated as a
     * duplicate.
     */
    @Override
    public void updateCRCList(String crc) {
        dataFieldsCRCList.add(crc);
    }

    @Override
    public Set<String> getCRCList() {
        return dataFieldsCRCList;
    }

    @Override
    public void addLUIDToList(String luid) {
        luidList.add(luid);
    }

    @Override
    public boolean isExistingLUID(String luid) {
        if (aggregateSnapShot.containsKey(luid) || (luidList != null && luidList.contains(luid))) {
            return true;
        }
        return false;
    }

    @Override
    public void cacheContactItem(String contactId) {
        snapShotCache.cacheContactId(contactId);
    }

    @Override
    public void cacheRawContactItem(String contactId) {
        snapShotCache.cacheRawContactId(contactId);
    }

    @Override
    public void cacheGroupItem(String groupId) {
        snapShotCache.cacheGroupId(groupId);
    }

    @Override
    public void cacheLuid(String hash) {
        snapShotCache.cacheLuid(hash);
    }

    @Override
    public Set<String> getCachedLuids() {
        return snapShotCache.getCachedLuids();
    }

    @Override
    public List<String> getDuplicateRawContactIds(){
        return mDuplicateRawContactList;
    }

    @Override
    public void deleteRawContactsFromSourceMap(String rawContactId){
        rawContactToSourceIdMap.remove(rawContactId);
    }

    @Override
    public void addGroupId(String id) {
        snapShotCache.addGroupId(id);

    }

    @Override
    public List<String> getSingleCloudContactIds() {
        return singleCloudContactIds;
    }

    private boolean isPhotoExists(DBItem dbItem) {
        return crcCalculator.checkForPhotoItem(dbItem);
    }

    @Override
    public void removeLuidFromForceSyncContacts(String luid) {
        forceSyncContactsLuid.remove(luid);
    }

    @Override
    public void addLuidToForceSyncContacts(String luid) {
        forceSyncContactsLuid.add(luid);
    }

    @Override
    public void removeFromSingleCloudContactIds(String contactId) {
        if (singleCloudContactIds.contains(contactId)) {
            singleCloudContactIds.remove(contactId);
        }

    }

    @Override
    public void saveContactId(String contactId) {
        singleCloudContactIds.add(contactId);

    }

    @Override
    public String getRawContactId(String id, String accountName) {
        if (rawContactToSourceIdMap == null || rawContactToSourceIdMap.isEmpty()) {
            return null;
        }
        return rawContactToSourceIdMap.inverse().get(getSourceIdSnapshotKey(id, accountName));
    }

    @Override
    public void updateVersionIntermediateCache(String rawContactId, int contentVersion) {
        snapShotCache.updateVersionIntermediateCache(rawContactId, contentVersion);
    }

    @Override
    public void updateSourceIntermediateCache(DBItem dbItem, String syncSourceKey) {
        try {
            String rawContactId = dbItem.getId();
            if (dbItem.getSourceId() == null) {
                dbItem.setSourceId(rawContactId);
            }
            updateRawToSourceMap(rawContactId, getSourceIdSnapshotKey(dbItem.getSourceId(), syncSourceKey));
            long crc = calculateCRC(dbItem);
            dbItem.setCrc(crc);
            snapShotCache.updateSourceIntermediateCache(rawContactId, crc);
        } catch (DataSnapshotException e) {
           log.e(LOG_TAG,
                    "exception during updateSourceIntermediateCache " + e.getMessage());
            getErpUtilsInstance().saveErpTraceAndUid(e);
        }
    }

    @Override
    public void updateSourceIntermediatePhotoCache(DBItem dbItem, String syncSourceKey) {
        Long photoCrcFromSnapshot;
        try {
            String rawcontactId = dbItem.getId();
            if (F1_NAB_FOR_NATIVE.equals(dbItem.getSourceAccountName()) || GlobalPrefs.isTablet(context) || isGEDDevice) {
                Long photoCrc = 0L;
                if (isPhotoExists(dbItem)) {
                    photoCrc = calculatePhotoCrc(dbItem);
                    dbItem.setPhotocrc(photoCrc);
                }

                photoCrcFromSnapshot = getPhotoCrcFromSnapshot(dbItem, syncSourceKey);

                if (photoCrcFromSnapshot == null) {
                    photoCrcFromSnapshot = 0L;
                }

                if (0 != photoCrcFromSnapshot && 0 != photoCrc) {
                    if (photoCrcFromSnapshot.equals(photoCrc)) {
                        dbItem.setModification(6);
                        dbItem.setPhotoexistance(false);
                        dbItem.setPhotoField(null);
                    } else {
                        dbItem.setModification(2);
                        snapShotCache.updateContactPhotoState(rawcontactId,  5);
                    }
                } else if (0 == photoCrcFromSnapshot && 0 != photoCrc) {
                    dbItem.setModification(2);
                    snapShotCache.updateContactPhotoState(rawcontactId,  5);
                } else if (0 != photoCrcFromSnapshot) {
                    dbItem.setModification(2);
                }

                // Stores the current photo CRC, which is 0 when there is no photo, for
                // updateSourceLevelSnapShot to pick up.
                snapShotCache.updateSourceIntermediatePhotoCache(rawcontactId, photoCrc);
            } else {
                removeContactPhotoIfExists(dbItem);
            }
        } catch (DataSnapshotException e) {
           log.e(LOG_TAG,
                    "exception during updateSourceIntermediatePhotoCache " + e.getMessage());
            getErpUtilsInstance().saveErpTraceAndUid(e);
        }

    }

    private void removeContactPhotoIfExists(DBItem dbItem) {
        // Only the first matching field is removed; leaving the loop right after removal avoids
        // iterating a list that has just been changed.
        for (DataBaseField dBfield : dbItem.getFields()) {
            // 501 is the photo field id
            if (501 == dBfield.getId()) {
                dbItem.getFields().remove(dBfield);
                break;
            }
        }
    }

    @Override
    public List<String> getAllRawContactsIdsBasedOnLuid(String luidWithoutSyncSource) {
        List<String> rawContactIdList = null;
        String setKey = luidWithoutSyncSource.concat(DELIMITER);
        if (rawContactToSourceIdMap != null && !rawContactToSourceIdMap.isEmpty()) {
            rawContactIdList = new ArrayList<String>();
            for (String srcId : rawContactToSourceIdMap.values()) {
                if (srcId.startsWith(setKey)) {
                    rawContactIdList.add(rawContactToSourceIdMap.inverse().get(srcId));
                }
            }
        }

        return rawContactIdList;
    }

    @Override
    public String getSourceId(String rawContactId) {
        String sourceLUID = null;
        if (rawContactToSourceIdMap != null && !rawContactToSourceIdMap.isEmpty()) {
            sourceLUID = rawContactToSourceIdMap.get(rawContactId);
            if (sourceLUID != null && !sourceLUID.startsWith(NULL_PREFIX)) {
                if (sourceLUID.contains(DELIMITER)) {
                    sourceLUID = sourceLUID.substring(sourceLUID.indexOf(DELIMITER) + 1);
                }
            } else {
                sourceLUID = null;
            }
        }

        return sourceLUID;
    }

    private void updateRawToSourceMap(String rawContactId, String sourceLUID) throws DataSnapshotException {
        rawContactToSourceIdMap.forcePut(rawContactId, sourceLUID);
    }

    @Override
    public Map<String, String[]> getRawContactIdCrcMap() {
        return rawContactIdCrcMap;
    }

    @Override
    public Long getPhotoCrcFromSnapshot(DBItem dbItem, String syncSourceKey) throws DataSnapshotException {
        ensureSourceSnapShotIsOpen();
        Long photoCRC = 0L;
        if (dbItem != null && dbItem.getId() != null) {
            RawContactSnapShotInfo rawContactSourceAccounts = sourceLevelSnapShot.get(dbItem.getId());

            if (rawContactSourceAccounts != null) {
                String rsrcKey = getSourceIdSnapshotKey(rawContactSourceAccounts.getSourceId(),
                        rawContactSourceAccounts.getLuid());
                if(rsrcKey != null){
                    if( rawContactToSourceIdMap.containsValue(rsrcKey)){
                        photoCRC = rawContactSourceAccounts.getPhotoCrc();
                    }
                }
            }
        }
        return photoCRC;
    }

    @Override
    public RawContactSnapShotInfo getRawContactSnapshotInfo(String rawContactId) {
        if (sourceLevelSnapShot != null && sourceLevelSnapShot.containsKey(rawContactId)) {
            return sourceLevelSnapShot.get(rawContactId);
        }
        return null;
    }

    @Override
    public void updateLuidsToBeDeleted(Set<String> deleteContactMcidSet) {
        luidsToBeDeleted.addAll(deleteContactMcidSet);
    }

    @Override
    public void updateSourceLevelSnapShotForTablet(String luid) {
        List<String> rawContactIds = getAllRawContactsIdsBasedOnLuid(luid);
        if (rawContactIds != null && !rawContactIds.isEmpty()) {
            String rawContactId = rawContactIds.get(0);
            Long crc = snapShotCache.getItemCrcFromIntermediateCache(rawContactId);
            Long photoCrc = snapShotCache.getPhotoCrcFromIntermediateCache(rawContactId);
            int contentVersion = snapShotCache.getVersionFromIntermediateCache(rawContactId);

            RawContactSnapShotInfo rawContactSnapShotInfoNew = new RawContactSnapShotInfo(crc, rawContactId,
                    rawContactId, luid, photoCrc, contentVersion);
            sourceLevelSnapShot.put(rawContactId, rawContactSnapShotInfoNew);
            updateAggregateSnapShot(luid, rawContactId);
            removeSuccessLuid(luid);
        }

    }

    @Override
    public void removeSuccessLuid(String luid) {
        luidList.remove(luid);
    }

    /**
     * The arguments are reversed in the result, so the second argument becomes the prefix; for
     * example, ("123", "7") gives "7-123".
     */
    private String getSourceIdSnapshotKey(String sourceID, String luid) {
        return  luid + DELIMITER +sourceID;
    }

    @Override
    public void setCloudRawContactIdForDelete(Set<String> cloudRawContactIdForDelete) {
        this.cloudRawContactIdForDelete = cloudRawContactIdForDelete;
    }
}
