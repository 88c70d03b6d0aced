/*
 * Builds the SyncML objects a sync session sends. These are a status reply echoing an incoming
 * alert, an Add, Replace or Delete command, a device-information result listing every database the
 * session enumerates, and an item carrying one database record. createChangeCommand and
 * createDeviceInfo draw their ids from SessionState.nextCommandId, so each call advances the
 * session's shared counter. buildSyncMLStatusAlert takes its id from the caller instead.
 */
package com.torsavio.syncml.sdk.utils;

import com.torsavio.syncml.sdk.configurator.DeviceInformation;
import com.torsavio.syncml.sdk.core.SessionState;
import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.core.SyncDatabase;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.ContentType;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAdd;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLAlert;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDelete;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDevInfoDatastore;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLDocument;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLItem;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLModificationCommand;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLReplace;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLResult;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLStatusAlert;
import com.minonia.android.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import unnamed.ComposeUtils;

public final class SyncMLUtil {

    private SyncMLUtil() {
    }

    /**
     * The status points back at the alert through its id and name, and copies the alert's target
     * and source as its references. It also echoes the alert's next anchor. The parameter named
     * results becomes the message reference, and the data is always the string "200".
     */
    public static SyncMLStatusAlert buildSyncMLStatusAlert(SyncMLAlert syncmlalert, int msgId, int results) {
        SyncMLStatusAlert statusalert = new SyncMLStatusAlert();
        statusalert.setId(msgId);
        statusalert.setMsgRef(results);
        statusalert.setCmdRef(syncmlalert.getId());
        statusalert.setCmd(syncmlalert.name());
        statusalert.setTargetRef(syncmlalert.getTarget());
        statusalert.setSourceRef(syncmlalert.getSource());
        statusalert.setData(Integer.toString(200));
        statusalert.setNextAnchor(syncmlalert.getNextAnchor());
        return statusalert;
    }

    /**
     * Maps 1 to SyncMLAdd, 2 to SyncMLReplace and 3 to SyncMLDelete; any other value throws a
     * DatabaseException whose message includes that value.
     */
    public static SyncMLModificationCommand createChangeCommand(SessionState session, int modificationType) throws DatabaseException {
        SyncMLModificationCommand command = null;
        switch (modificationType) {
            case 1:
                command = new SyncMLAdd();
                break;

            case 2:
                command = new SyncMLReplace();
                break;

            case 3:
                command = new SyncMLDelete();
                break;

            default:
                throw new DatabaseException(ComposeUtils.concatIntString(modificationType, "unknown modification type "));
        }
        // Reached only for a known type, so a rejected value does not consume a command id.
        command.setId(session.nextCommandId());
        return command;
    }

    /**
     * Fills the device fields from deviceInformation and appends one datastore per database. The
     * message reference is set only when currentDoc is non-null, and the command reference only
     * when request is non-null.
     */
    public static SyncMLResult createDeviceInfo(SyncMLCommand request, SessionState session, DeviceInformation deviceInformation, SyncMLDocument currentDoc, Log log) {
        SyncMLResult syncmlresult = new SyncMLResult();
        syncmlresult.setId(session.nextCommandId());
        if (currentDoc != null) {
            syncmlresult.setMsgRef(currentDoc.getHeader().getMessageId());
        }
        if (request != null) {
            syncmlresult.setCmdRef(request.getId());
        }
        syncmlresult.setDeviceId(deviceInformation.getDeviceId());
        syncmlresult.setDeviceType(deviceInformation.getDeviceType());
        syncmlresult.setManufacturer(deviceInformation.getManufacturer());
        syncmlresult.setModel(deviceInformation.getModel());
        syncmlresult.setSoftwareVersion(deviceInformation.getSoftwareVersion());
        syncmlresult.setHardwareVersion(deviceInformation.getHardwareVersion());
        syncmlresult.setUTCSupported(deviceInformation.isUTCSupported());
        SyncDatabase db;
        // Each database from session.getDcs() yields one datastore, with its source, content types
        // and field-level, photo-state and hierarchy flags copied across.
        for (Enumeration e = session.getDcs(); e.hasMoreElements(); ) {
            SyncMLDevInfoDatastore syncmldevinfodatastore = new SyncMLDevInfoDatastore();
            db = (SyncDatabase) e.nextElement();
            List<ContentType> contentTypeList = db.getContentTypes();
            Hashtable<ContentType, List<SupportedField>> supportedFields = new Hashtable<>();
            syncmldevinfodatastore.setSource(db.getSource());
            syncmldevinfodatastore.setContentTypes(contentTypeList);
            syncmldevinfodatastore.setSupportsFieldLevel(db.supportsFieldLevel());
            syncmldevinfodatastore.setPhotostate(db.supportsPhotoState());
            syncmldevinfodatastore.setSupportsHierachy(db.supportsHierarchy());
            try {
                ContentType type;
                // The update clause runs after each next(), so a type is read first and then put
                // with its supported fields. If getSupportedFields throws, the loop stops and the
                // map keeps only the types gathered before the failure.
                for (Iterator<ContentType> iterator = contentTypeList.iterator(); iterator.hasNext(); supportedFields.put(type, db
                        .getSupportedFields(type))) {
                    type = iterator.next();
                }

            } catch (DatabaseException databaseexception) {
                // The failure is logged, not rethrown, so the datastore is still added below with
                // the partial map.
                log.e(LOG_TAG, "Exception at createDeviceInfo: ", databaseexception, new Object[0]);
            }
            syncmldevinfodatastore.setSupportedFields(supportedFields);
            syncmlresult.addElement(syncmldevinfodatastore);
        }

        return syncmlresult;
    }

    /**
     * The LUID is always the source. For type 3 (Delete in createChangeCommand) nothing else is
     * set. Other types also get parent "/", the content type, field level off and the record's
     * binary data.
     */
    public static SyncMLItem createItem(int modificationType, AggregatedDBItem dbItem) throws DatabaseException {
        SyncMLItem syncmlitem = new SyncMLItem();
        syncmlitem.setSource(dbItem.getLUID());
        if (3 != modificationType) {
            syncmlitem.setParentSource("/");
            syncmlitem.setType(dbItem.getContentType());
            syncmlitem.setFieldLevel(false);
            syncmlitem.setBinaryData(dbItem.getBinaryValue(dbItem));
        }
        return syncmlitem;
    }

    /**
     * A null or empty list returns null, so ComposeUtils.listFromEnd is only reached with a
     * non-empty list and 1; its result is cast to T unchecked.
     */
    public static <T> T getLast(List<T> list) {
        return (list != null && !list.isEmpty()) ? (T) ComposeUtils.listFromEnd(list, 1) : null;
    }

    /**
     * Tag for the log call in createDeviceInfo.
     */
    private static final String LOG_TAG = "SyncMLUtil";

}
