/*
 * Holds the running state of one SyncML client session: message and command counters, the table of
 * sync databases keyed by source, the authentication mode, and suspend/resume data kept in a
 * settings store. The constructor loads the saved resume mode, and prepareDatabases builds each
 * database through createSyncDataBase, which applies that mode. Server statuses arrive through
 * processResponse and processAlertStatus, which may switch authType and nextNonce (read later by
 * setAuth) or drop databases from the session. Incoming items go through the processItem methods
 * as single batches against currentDc, and close commits records, advances anchors, persists
 * delayed maps and closes every database.
 */
package com.torsavio.syncml.sdk.core;

import android.content.Context;

import com.torsavio.syncml.sdk.configurator.Configuration;
import com.torsavio.syncml.sdk.configurator.ConfigurationException;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.database.DatabaseFullException;
import com.torsavio.syncml.sdk.database.ItemNotFoundException;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorage;
import com.torsavio.syncml.sdk.settingsstorage.SettingsStorageException;
import com.torsavio.syncml.sdk.settingsstorage.StorableInt;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCred;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLHeader;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLMap;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatus;
import com.torsavio.syncml.sdk.transport.NabRequest;
import com.torsavio.syncml.sdk.utils.ErpUtils;
import com.minonia.android.encryption.Base64Util;
import com.minonia.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.util.encoders.Base64;

import unnamed.ComposeUtils;

public class SessionState {
    /**
     * Resume modes persisted under the "resume" key; RESUME_NONE (0) is the default when nothing
     * is stored, and any other value makes createSyncDataBase switch databases into resume
     * handling.
     */
    static final int RESUME_CLIENT = 1;
    static final int RESUME_NONE = 0;
    static final int RESUME_SERVER = 2;
    /**
     * Operation selectors for executeBatch; any other value runs no batch and returns the
     * passed-in status unchanged.
     */
    private static final int EXECUTE_BATCH_TYPE_DELETE = 4;
    private static final int EXECUTE_BATCH_TYPE_REPLACE = 3;
    /**
     * Marker set after a 212 status; setAuth compares against it and then adds no credentials.
     */
    private static final String AUTH_NONE = "";
    private static final String LOG_TAG = "SessionState";
    /**
     * Key prefix for stored map commands; the hashCode of a database's source is appended, giving
     * one entry per database.
     */
    private static final String SETTINGS_MAP = "delayedMap";
    private static final String SETTINGS_RESUME = "resume";
    private static final String AUTH_BASIC = "syncml:auth-basic";
    private static final String AUTH_MD5 = "syncml:auth-md5";
    private static final String AUTH_TOKEN = "app_token";
    private final SyncSettings settings;
    private final Configuration config;
    private final Log log;
    private String accountName;
    /**
     * Databases of this session keyed by db.getSource(); stays null until prepareDatabases runs.
     */
    private Hashtable<String, SyncDatabase> dcs;
    /**
     * Shared cursor over dcs that getNextClientDc advances; it is created once in
     * prepareDatabases.
     */
    private Enumeration dcEnumeration;
    /**
     * Pending map commands per source, filled from the settings store on resume and written back
     * in close; created lazily only when resume handling runs.
     */
    private Hashtable<String, SyncMLMap> delayedMap;
    private SyncDatabase clientDc;
    private SyncDatabase currentDc;
    private NabRequest nabRequest;
    /**
     * messageId grows over the session, while commandId restarts at zero with each new message.
     */
    private int messageId;
    private int commandId;
    private boolean clientRecordsCommited;
    private boolean authenticated;
    private boolean alertSent;
    private SettingsStorage srStore;
    private int resumeNext;
    /**
     * Starts as basic auth; processResponse switches it to MD5 on a server challenge or to
     * AUTH_NONE on status 212.
     */
    private String authType = AUTH_BASIC;
    /**
     * Nonce from the latest server challenge; getPasswordForMD5 mixes its decoded bytes into the
     * digest.
     */
    private String nextNonce;
    private final Context androidContext;
    private final SyncResult result;
    private boolean itemsSent;
    private boolean succeeded;
    private Base64Util base64Util;

    /**
     * The settings store is opened only when suspend/resume is enabled, so srStore stays null
     * otherwise and every later use of it sits behind the same setting check.
     */
    public SessionState(SyncSettings pSettings, Configuration pConfig, Log pLog,
                        String accountName, Context context,
                        SyncResult synclet) throws SynchronizationException {
        settings = pSettings;
        config = pConfig;
        log = pLog;
        this.accountName = accountName;
        this.androidContext = context;
        result = synclet;
        base64Util = new Base64Util();
        if (pSettings.isSuspendResumeEnabled()) {
            srStore = pConfig.getSettings();
            try {
                srStore.open("SRSTATE");
                // A StorableInt of 0 is the default, so a first run with nothing stored resumes
                // with RESUME_NONE.
                resumeNext = ((StorableInt) srStore.get(SETTINGS_RESUME, new StorableInt(0)))
                        .getValue();
            } catch (SettingsStorageException e) {
                throw new SynchronizationException("failed to open sessionManagement state", e);
            }
        }
    }

    /**
     * Runs one batch against the current database and maps failures to a status code; on success
     * the caller's resultStatus comes back unchanged, so callers pass in the code they want when
     * nothing goes wrong.
     */
    private int executeBatch(int resultStatus, List<AggregatedDBItem> items, int operation) {
        try {
            switch (operation) {
                case EXECUTE_BATCH_TYPE_REPLACE:
                    getCurrentDc().executeReplaceItemsBatch(items);
                    break;
                case EXECUTE_BATCH_TYPE_DELETE:
                    getCurrentDc().executeDeleteItemsBatch(items);
                    break;
            }
        } catch (ItemNotFoundException e) {
            resultStatus = 404;
        } catch (DatabaseFullException e) {
            resultStatus = 420;
        } catch (DatabaseException e) {
            log.e(LOG_TAG, ComposeUtils.buildIntStrings(operation,
                    "exception during executeBatch type :", " ,")
                    .append(e.getMessage()).toString());
            result.setsyncSucceededWith510Error(true);
            getErpUtilsInstance().saveErpTraceAndUid(e);
            resultStatus = 510;
        }
        return resultStatus;
    }

    /**
     * Credentials as "user:password" bytes in the platform default charset, shared by every auth
     * type in setAuth.
     */
    private byte[] generateUserPassword() {
        return (settings.getUser() + ":" + settings.getPassword()).getBytes();
    }

    /**
     * Builds the MD5 credential as MD5(base64(MD5(user:password)) + ":" + decoded nonce) and
     * returns the raw digest, which setAuth base64-encodes. Bouncy Castle's doFinal resets the
     * digest, so the same object serves for both hashes; with no nonce the second input ends at
     * the colon.
     */
    private byte[] getPasswordForMD5(byte[] password) {
        MD5Digest md5 = new MD5Digest();
        md5.update(password, 0, password.length);
        byte[] tmp = new byte[md5.getDigestSize()];
        md5.doFinal(tmp, 0);
        byte[] hash = Base64.encode(tmp);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // ByteArrayOutputStream never throws here; the catch only satisfies the IOException
            // declared on OutputStream.write.
            baos.write(hash);
        } catch (IOException wontHappen) {
        }
        baos.write(':');
        if (nextNonce != null) {
            try {
                // Decodes the base64 nonce straight into the stream, so its raw bytes follow the
                // colon.
                Base64.decode(nextNonce, baos);
            } catch (IOException wontHappen) {
            }
        }
        tmp = baos.toByteArray();
        md5.update(tmp, 0, tmp.length);
        tmp = new byte[md5.getDigestSize()];
        md5.doFinal(tmp, 0);
        return tmp;
    }

    /**
     * Pairs the n-th add record with the n-th incoming item by index. A record that got a
     * non-blank LUID from the batch reports 201 with that id; otherwise it reports the caller's
     * error code, e.g. 420 when the batch hit a full database. For hierarchical stores the item's
     * source id is mapped to the new local id, which is null for failed records.
     */
    private List<ModificationResult> populateModificationResultForAdd(
            List<SyncMLItem> items, int error, List<AggregatedDBItem> addItemList) {
        List<ModificationResult> res = new ArrayList<ModificationResult>();
        int max = addItemList.size();
        for (int counter = 0; counter < max; counter++) {
            AggregatedDBItem dbItem = addItemList.get(counter);
            SyncMLItem item = items.get(counter);
            ModificationResult tmp = new ModificationResult();
            if (dbItem.getLUID() != null && !dbItem.getLUID().trim().isEmpty()) {
                tmp.setLocalId(dbItem.getLUID());
                tmp.setCode(201);
            } else {
                tmp.setCode(error);
            }
            if (currentDc.supportsHierarchy()) {
                currentDc.addParentMap(item.getSource(), tmp.getLocalId());
            }
            res.add(tmp);
        }
        return res;
    }

    public void alertSent() {
        this.alertSent = true;
    }

    /**
     * Does nothing if prepareDatabases never ran. The resume mode is saved first; then each
     * database has records committed (unless already done) and its anchor advanced, but only when
     * the session succeeded or suspend/resume is on.
     */
    public void close() {
        if (getDcs() == null) {
            return;
        }
        if (settings.isSuspendResumeEnabled()) {
            try {
                srStore.set(SETTINGS_RESUME, new StorableInt(resumeNext));
            } catch (SettingsStorageException ignore) {
            }
        }
        Enumeration timeToDie = getDcs();
        while (timeToDie.hasMoreElements()) {
            SyncDatabase db = (SyncDatabase) timeToDie.nextElement();
            try {
                if (succeeded || settings.isSuspendResumeEnabled()) {
                    if (!clientRecordsCommited) {
                        db.commitRecords();
                    }
                    db.updateAnchor();
                }
                if (settings.isSuspendResumeEnabled() && delayedMap != null) {
                    try {
                        // The old stored map is deleted before any new one is written, so a source
                        // with no pending map leaves no stale entry from an earlier session.
                        srStore.delete(SETTINGS_MAP + db.getSource().hashCode());
                        SyncMLMap map = delayedMap.get(db.getSource());
                        if (map != null) {
                            srStore.set(SETTINGS_MAP + db.getSource().hashCode(),
                                    new StorableSyncMLMap(map));
                        }
                    } catch (SettingsStorageException e) {
                        // ignore, we can not do anything about it
                    }
                }
            } catch (DatabaseException e) {
                log.e(LOG_TAG, "exception during close" + e.getMessage());
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
            // db.close runs in its own try so a failed commit or anchor update still closes the
            // database.
            try {
                db.close();
            } catch (DatabaseException e) {
                log.e(LOG_TAG, "exception during db close" + e.getMessage());
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
        }
        // The store is closed only after every database has written its map entry, since those
        // writes use the open store.
        if (settings.isSuspendResumeEnabled()) {
            try {
                srStore.close();
            } catch (SettingsStorageException ignore) {
            }
        }
    }

    /**
     * Creates one sync database and adjusts its mode. A remote search forces one-way-from-server
     * (per the log). With a stored resume mode, the SyncML mode becomes 225 and a saved map for
     * this source is loaded; this block runs after the remote-search block, so it can change that
     * mode again.
     */
    public SyncDatabase createSyncDataBase(SyncSettings.SyncDataclass dataclass) throws ConfigurationException {
        SyncDatabase db = new SyncDatabase(dataclass, config.getDatabaseFactory(), accountName);
        if (settings.getRemoteSearch() != null) {
            db.setSyncMode(204);
            db.setSyncMLSyncMode(260);
            log.d(LOG_TAG,
                    "createSyncDatabase : Setting syncMode to ONEWAY_FROM_SERVER");
        }
        if (settings.isSuspendResumeEnabled() && resumeNext != RESUME_NONE) {
            db.setSyncMLSyncMode(225);
            if (RESUME_SERVER == resumeNext) {
                // on resume next from the server we will request oneway
                // from server
                // no objects from the client are read
                db.setSyncMode(204);
                log.d(LOG_TAG,
                        "createSyncDatabase : Setting syncMode to ONEWAY_FROM_SERVER");
            } else {
                // On client-side resume, a full-sync database whose mode is not 205 is set to fast
                // sync, per the log text.
                if (db.isFullSync()
                        && 205 != db
                                .getSyncMode()) {
                    // just a regular sync no slowsync is needed also no
                    // oneway sync is needed
                    db.setSyncMode(200);
                    log.d(LOG_TAG,
                            "createSyncDatabase : Setting syncMode to FASTSYNC");
                }
            }
            if (delayedMap == null) {
                delayedMap = new Hashtable<String, SyncMLMap>();
            }
            try {
                // The default StorableSyncMLMap(null) comes back when nothing is stored, so a null
                // value means no saved map for this source.
                StorableSyncMLMap map = (StorableSyncMLMap) srStore.get(
                        SETTINGS_MAP + db.getSource().hashCode(),
                        new StorableSyncMLMap(null));
                if (map.getValue() != null) {
                    delayedMap.put(db.getSource(), map.getValue());
                }
            } catch (SettingsStorageException ignore) {
            }
        }
        return db;
    }

    /**
     * True only when every database is in mode 202 or 203; the first other mode returns false, and
     * an empty table yields true.
     */
    public boolean fromClientOnly() {
        Enumeration timeToDie = getDcs();
        while (timeToDie.hasMoreElements()) {
            SyncDatabase db = (SyncDatabase) timeToDie.nextElement();
            if (202 != db
                    .getSyncMode()
                    && 203 != db
                            .getSyncMode()) {
                return false;
            }
        }
        return true;
    }

    public SyncDatabase getClientDc() {
        return clientDc;
    }

    /**
     * Built once from settings on first call and then reused; processResponse writes to nabRequest
     * directly, so it needs this to have run before a response carrying RespURI.
     */
    public NabRequest getConnectionInfo() {
        if (nabRequest == null) {
            nabRequest = new NabRequest();
            nabRequest.setEncoding(settings.getEncoding());
            nabRequest.setServerUrl(settings.getUrl());
            nabRequest.set_X_F1_MDN(settings.get_X_F1_MDN());
            nabRequest.setFullSync(settings.isFullSync());
        }
        return nabRequest;
    }

    public SyncDatabase getCurrentDc() {
        return currentDc;
    }

    /**
     * Gives a fresh enumeration each call; null before prepareDatabases, which close checks before
     * using it.
     */
    public Enumeration getDcs() {
        if (dcs != null) {
            return dcs.elements();
        } else {
            return null;
        }
    }

    public Hashtable<String, SyncMLMap> getDelayedMap() {
        return delayedMap;
    }

    /**
     * Fetched per call with the session's context and log; every failure path here records its
     * trace through it.
     */
    public ErpUtils getErpUtilsInstance() {
        return ErpUtils.getInstance(androidContext, log);
    }

    /**
     * Advances the shared cursor and clears clientDc first, so once databases run out it returns
     * and keeps null; needs prepareDatabases to have created dcEnumeration.
     */
    public SyncDatabase getNextClientDc() {
        clientDc = null;
        if (dcEnumeration.hasMoreElements()) {
            clientDc = (SyncDatabase) dcEnumeration.nextElement();
        }
        return clientDc;
    }

    public int getResumeNext() {
        return resumeNext;
    }

    /**
     * Derives the id from the current time truncated to int and made non-negative with abs; a zero
     * result is bumped to 1, so the id is never "0".
     */
    public String getSessionId() {
        int number = Math.abs((int) System.currentTimeMillis());
        if (number == 0) {
            number++;
        }
        return Integer.toString(number);
    }

    public boolean isAlertSent() {
        return alertSent;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isClientRecordsCommited() {
        return clientRecordsCommited;
    }

    public boolean isItemsSent() {
        return itemsSent;
    }

    public boolean isSessionSucceeded() {
        return succeeded;
    }

    /**
     * Pre-increment makes ids start at 1: after nextMsgId() returns 1, commands are 1 and 2; the
     * next nextMsgId() returns 2 and commands restart at 1.
     */
    public int nextCommandId() {
        return ++commandId;
    }

    public int nextMsgId() {
        commandId = 0;
        return ++messageId;
    }

    /**
     * Runs once; later calls return at once. A dataclass whose database fails configuration is
     * logged and skipped, and only an empty result throws. Ends by starting the cursor and making
     * the first database both client and current.
     */
    public void prepareDatabases() throws ConfigurationException {
        if (dcs != null) {
            return;
        }
        dcs = new Hashtable<String, SyncDatabase>();
        for (SyncSettings.SyncDataclass dataclass : settings.getDataclasses()) {
            try {
                SyncDatabase db = createSyncDataBase(dataclass);
                dcs.put(db.getSource(), db);
            } catch (ConfigurationException e) {
                log.e(LOG_TAG,
                        "exception during preparedatabases" + e.getMessage());
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
        }
        if (dcs.isEmpty()) {
            throw new ConfigurationException("no databases configured for sync");
        }
        dcEnumeration = getDcs();
        currentDc = getNextClientDc();
    }

    /**
     * Applies an Alert status to the database named by SourceRef; a non-numeric status body makes
     * parseInt throw NumberFormatException.
     */
    public void processAlertStatus(SyncMLStatus status) {
        SyncDatabase db = (SyncDatabase) dcs.get(status.getSourceRef());
        if (db == null) {
            throw new RuntimeException("database not supported: " + status.getSourceRef());
        }
        int result = Integer.parseInt(status.getData());
        // 508 switches the database to mode 201 (slow sync, per the log) and drops any pending map
        // for it.
        if (508 == result) {
            log.d(LOG_TAG, "processAlertStatus : Setting syncMode to SML_ALERT_SLOWSYNC_BY_CL");
            db.setSyncMode(201);
            if (settings.isSuspendResumeEnabled() && delayedMap != null) {
                delayedMap.remove(db.getSource());
            }
        } else if (410 == result) {
            if (settings.isSuspendResumeEnabled() && delayedMap != null) {
                delayedMap.remove(db.getSource());
            }
            dcs.remove(status.getSourceRef());
            currentDc = getNextClientDc();
            try {
                db.close();
            } catch (DatabaseException e) {
                log.e(LOG_TAG, "exception during db close " + e.getMessage());
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
        } else if (200 != result) {
            throw new IllegalStateException("unknown status for Alert: "
                    + status.getData());
        }
    }

    /**
     * Two phases: each item becomes an add record with no local id and a parent from lookupParent,
     * then all records go in one batch. Items whose record creation failed are left out of the
     * batch.
     */
    public List<ModificationResult> processItemAdds(List<SyncMLItem> items) {
        List<AggregatedDBItem> addItemList = new ArrayList<AggregatedDBItem>();
        for (SyncMLItem item : items) {
            try {
                AggregatedDBItem dbItem = getCurrentDc()
                        .createAddRecord(
                                null,
                                item.getBinaryData(),
                                item.getType(),
                                getCurrentDc().lookupParent(item));
                addItemList.add(dbItem);
            } catch (DatabaseException e) {
                log.e(LOG_TAG,
                        "exception during processItemAdds " + e.getMessage());
                result.setsyncSucceededWith510Error(true);
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
        }
        // 510 is the default error for records left without a LUID; only a full database changes
        // it to 420.
        int error = 510;
        try {
            getCurrentDc().executeAddItemsBatch(addItemList);
        } catch (DatabaseFullException e) {
            error = 420;
        } catch (DatabaseException e) {
            result.setsyncSucceededWith510Error(true);
            getErpUtilsInstance().saveErpTraceAndUid(e);
        }
        List<ModificationResult> res = populateModificationResultForAdd(items,error, addItemList);
        addItemList.clear();
        return res;
    }

    /**
     * Builds delete records keyed by each target id; targets containing "g" get the contact-group
     * type, all others the vCard type.
     */
    public List<ModificationResult> processItemDeletes(List<SyncMLItem> items) {
        int error;
        List<AggregatedDBItem> deleteItemList = new ArrayList<AggregatedDBItem>();
        for (SyncMLItem item : items) {
            try {
                if (item.getTarget().contains("g")) {
                    deleteItemList.add(getCurrentDc().createAddRecord(
                            item.getTarget(), null,
                            "text/x-f1-mobilecontactgroup",
                            item.getParentTarget()));
                } else {
                    deleteItemList.add(getCurrentDc().createAddRecord(
                            item.getTarget(), null, "text/x-vcard",
                            item.getParentTarget()));
                }
            } catch (DatabaseException e) {
                result.setsyncSucceededWith510Error(true);
                log.e(LOG_TAG,
                        "exception during processItemDeletes " + e.getMessage());
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
        }
        // 510 goes in as the default, so a batch that throws nothing also passes 510 on to
        // ClientCoreUtil.
        error = executeBatch(510, deleteItemList, EXECUTE_BATCH_TYPE_DELETE);
        List<ModificationResult> res = ClientCoreUtil.populateModificationResultForDelete(error,deleteItemList);
        deleteItemList.clear();
        return res;
    }

    /**
     * Builds replace records keyed by target with the new data and parent, then runs them as one
     * batch.
     */
    public List<ModificationResult> processItemReplaces(List<SyncMLItem> items) {
        List<AggregatedDBItem> addItemList = new ArrayList<AggregatedDBItem>();
        for (SyncMLItem item : items) {
            try {
                AggregatedDBItem dbItem = getCurrentDc().createAddRecord(
                        item.getTarget(),
                        item.getBinaryData(),
                        item.getType(),
                        item.getParentTarget());
                addItemList.add(dbItem);
            } catch (DatabaseException e) {
                log.e(LOG_TAG,
                        "exception during processItemReplaces "
                                + e.getMessage());
                result.setsyncSucceededWith510Error(true);
                getErpUtilsInstance().saveErpTraceAndUid(e);
            }
        }
        executeBatch(510, addItemList, EXECUTE_BATCH_TYPE_REPLACE);
        // ClientCoreUtil receives 510 here whatever executeBatch returned.
        List<ModificationResult> res = ClientCoreUtil.populateModificationResultForRepalce(510,addItemList);
        addItemList.clear();
        return res;
    }

    /**
     * Handles the SyncHdr status. A RespURI redirects later requests. Each listed status throws a
     * SynchronizationException with its own code; 200 and 212 mark the session authenticated.
     */
    public void processResponse(SyncMLHeader res, SyncMLStatus status)
            throws SynchronizationException {
        if (res.getRespURI() != null) {
            nabRequest.setServerUrl(res.getRespURI());
        }
        int result = Integer.parseInt(status.getData());
        if (101 == result) {
            throw new SynchronizationException("server is busy",
                    8);
        }
        if (410 == result) {
            throw new SynchronizationException("expired",
                    10);
        }
        if (418 == result) {
            throw new SynchronizationException("item exists", 11);
        }
        if (402 == result) {
            throw new SynchronizationException("payment required",
                    12);
        }
        if (500 == result) {
            throw new SynchronizationException("server failure",
                    15);
        }
        if (514 == result) {
            throw new SynchronizationException("data sync failure",
                    16);
        }
        if (425 == result) {
            throw new SynchronizationException("permission denied",
                    13);
        }
        if (401 == result) {
            throw new SynchronizationException("unauthorized",
                    17);
        }
        if (403 == result) {
            throw new SynchronizationException("forbidden",
                    18);
        }
        if (450 == result) {
            throw new SynchronizationException("x-f1-mdn header missing",
                    5);
        }
        if (451 == result) {
            throw new SynchronizationException("sso unauthorized",
                    17);
        }
        if (426 == result){
            throw new SynchronizationException("spc unreachable",
                    21);
        }
        if (430 == result){
            throw new SynchronizationException("MDN is not valid",
                    22);
        }
        if (434 == result){
            throw new SynchronizationException("Nab Token Invalid",434);
        }
        if (433 == result){
            throw new SynchronizationException("Nab Token Expired",433);
        }
        // Any other status must carry a challenge. A challenge of the type already in use means
        // the credentials were refused; otherwise the session switches to MD5 with the new nonce
        // and returns without throwing, so the next setAuth sends MD5 credentials. Example: status
        // 407 with an MD5 challenge while on basic switches to MD5; a second MD5 challenge fails.
        if (200 != result && 212 != result) {
            if (status.getChal() == null) {
                throw new SynchronizationException(ComposeUtils
                        .concatIntString(result,"unknown status for SyncHdr: "),
                        6);
            }
            if (status.getChal().getType().equals(authType)) {
                throw new SynchronizationException("authentication failed",
                        2);
            }
            authType = AUTH_MD5;
            nextNonce = status.getChal().getNextNonce();
        } else {
            authenticated = true;
            if (212 == result) {
                authType = AUTH_NONE;
            }
        }
    }

    public void resumeNext(int resume) {
        this.resumeNext = resume;
    }

    /**
     * Adds credentials to the header for the current authType: base64 of "user:password" for basic
     * and token, base64 of the MD5 digest for MD5; after a 212 no credentials are added.
     */
    public void setAuth(SyncMLHeader header) {
        if (authType.equals(AUTH_NONE)) {
            return;
        }
        SyncMLCred cred = new SyncMLCred();
        byte[] userPassword = generateUserPassword();
        cred.setType(authType);
        cred.setFormat("b64");
        switch (authType) {
           case AUTH_BASIC:
               cred.setData(base64Util.safeEncodeToBase64String(userPassword));
               header.setCred(cred);
               break;
           case AUTH_TOKEN:
               cred.setData(base64Util.safeEncodeToBase64String(userPassword));
               header.setCred(cred);
               break;
           case AUTH_MD5:
               cred.setData(base64Util.safeEncodeToBase64String(getPasswordForMD5(userPassword)));
               header.setCred(cred);
               break;
            default:
               throw new IllegalStateException("unknown authentication type");
        }
    }

    public void setClientRecordsCommited() {
        clientRecordsCommited = true;
    }

    /**
     * The null check is needed because Hashtable.get throws on a null key; an unknown source also
     * leaves currentDc null.
     */
    public void setCurrentDc(String source) {
        if (source != null) {
            currentDc = (SyncDatabase) dcs.get(source);
        } else {
            currentDc = null;
        }
    }

    public void setDelayedMap(Hashtable<String, SyncMLMap> delayedMap) {
        this.delayedMap = delayedMap;
    }

    public void setItemsSent() {
        itemsSent = true;
    }

    public void succeeded() {
        succeeded = true;
    }
}
