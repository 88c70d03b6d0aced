/*
 * Builds a version-dependent registry of SyncML tag descriptors and declares the integer constants
 * that identify them, plus a set of numeric status codes. The constructor creates three table
 * families, one each for the SyncML body elements, the Meta info tags and the DevInf tags, and
 * registers one ProtocolElement per tag through the inherited putToMap. Each descriptor carries a
 * TN_ constant, a second integer, the tag name, and a group number: 0 for body elements, 1 for
 * Meta tags and 2 for DevInf tags. A version of 2 or more registers extra tags in every group. The
 * tables and the version field are inherited from ElementsMap, not declared here.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.xmlpull.ElementsMap;
import com.torsavio.syncml.sdk.xmlpull.ProtocolElement;

import java.util.Hashtable;

/**
 * List of elements used in this implementation of SyncML protocol.
 */
public class SyncMLElements extends ElementsMap {

    /**
     * Fills the tables in a fixed order: body group, then Meta group, then DevInf group. Each
     * group's tables are created just before that group's entries are added. Version 1 gets only
     * the base tags; any value of 2 or above, such as 2 or 3, also gets the version-gated ones. A
     * version of 0 or a negative value behaves like version 1, because the only check is 2 <=
     * version.
     */
    public SyncMLElements(int version) {
        // The checks below read the parameter, which shadows this field, so the stored value and
        // the gated registrations always come from the same number.
        this.version = version;

        // Created empty; this constructor never writes to it directly.
        booleanTags = new Hashtable<Integer, Boolean>();

        // Body-group tables keyed by id, by name and by code. The code table is keyed by String
        // although the codes passed below are ints.
        mappingDefaultId = new Hashtable<Integer, ProtocolElement>();
        mappingDefaultName = new Hashtable<String, ProtocolElement>();
        mappingDefaultCode = new Hashtable<String, ProtocolElement>();

        // SyncML DTD elements
        putToMap(new ProtocolElement(TN_SYNCML, 45, "SyncML", 0));
        // Every entry in this block passes group 0.
        putToMap(new ProtocolElement(TN_SYNCHDR, 44, "SyncHdr", 0));
        putToMap(new ProtocolElement(TN_VERSION, 49, "VerDTD", 0));
        putToMap(new ProtocolElement(TN_PROTO, 50, "VerProto", 0));
        putToMap(new ProtocolElement(TN_SESSIONID, 37, "SessionID", 0));
        putToMap(new ProtocolElement(TN_MSGID, 27, "MsgID", 0));
        putToMap(new ProtocolElement(TN_SYNCBODY, 43, "SyncBody", 0));
        putToMap(new ProtocolElement(TN_TARGET, 46, "Target", 0));
        putToMap(new ProtocolElement(TN_SOURCE, 39, "Source", 0));
        putToMap(new ProtocolElement(TN_LOCURI, 23, "LocURI", 0));
        putToMap(new ProtocolElement(TN_META, 26, "Meta", 0));
        putToMap(new ProtocolElement(TN_STATUS, 41, "Status", 0));
        putToMap(new ProtocolElement(TN_CMDID, 11, "CmdID", 0));
        // Only Final, MoreData and NoResp in the body group pass the trailing true argument.
        putToMap(new ProtocolElement(TN_FINAL, 18, "Final", 0, true));
        putToMap(new ProtocolElement(TN_MSGREF, 28, "MsgRef", 0));
        putToMap(new ProtocolElement(TN_CMDREF, 12, "CmdRef", 0));
        putToMap(new ProtocolElement(TN_CMD, 10, "Cmd", 0));
        // Registration order does not follow the TN values. For example, TN_TARGETREF (19) is
        // added before TN_SOURCEREF (18), and NumberOfChanges (33) is added after Add (30).
        putToMap(new ProtocolElement(TN_TARGETREF, 47, "TargetRef", 0));
        putToMap(new ProtocolElement(TN_SOURCEREF, 40, "SourceRef", 0));
        putToMap(new ProtocolElement(TN_DATA, 15, "Data", 0));
        putToMap(new ProtocolElement(TN_CHAL, 9, "Chal", 0));
        putToMap(new ProtocolElement(TN_ALERT, 6, "Alert", 0));
        putToMap(new ProtocolElement(TN_ITEM, 20, "Item", 0));
        putToMap(new ProtocolElement(TN_CRED, 14, "Cred", 0));
        putToMap(new ProtocolElement(TN_LOCNAME, 22, "LocName", 0));
        putToMap(new ProtocolElement(TN_RESPURI, 33, "RespURI", 0));
        putToMap(new ProtocolElement(TN_GET, 19, "Get", 0));
        putToMap(new ProtocolElement(TN_RESULTS, 34, "Results", 0));
        putToMap(new ProtocolElement(TN_SYNC, 42, "Sync", 0));
        putToMap(new ProtocolElement(TN_ADD, 5, "Add", 0));
        putToMap(new ProtocolElement(TN_NUMBEROFCHANGES, 51,
                "NumberOfChanges", 0));
        putToMap(new ProtocolElement(TN_MAP, 24, "Map", 0));
        putToMap(new ProtocolElement(TN_MAPITEM, 25, "MapItem", 0));
        putToMap(new ProtocolElement(TN_REPLACE, 32, "Replace", 0));
        putToMap(new ProtocolElement(TN_DELETE, 16, "Delete", 0));
        putToMap(new ProtocolElement(TN_MOREDATA, 52, "MoreData", 0, true));
        putToMap(new ProtocolElement(TN_NORESP, 29, "NoResp", 0, true));

        // For version 1 the Move, SourceParent and TargetParent tags are not registered, even
        // though their TN constants still exist.
        if (2 <= version) {
            putToMap(new ProtocolElement(TN_MOVE, 59, "Move", 0));
            putToMap(new ProtocolElement(TN_SOURCEPARENT, 57, "SourceParent", 0));
            putToMap(new ProtocolElement(TN_TARGETPARENT, 58, "TargetParent", 0));
        }

        // Meta InfoMarks
        mappingMetinfId = new Hashtable<Integer, ProtocolElement>();
        // Meta-group tables; they parallel the three body-group tables but are separate objects.
        mappingMetinfName = new Hashtable<String, ProtocolElement>();
        mappingMetinfCode = new Hashtable<String, ProtocolElement>();

        // The second integer repeats values used in the body group. For example, Type passes 19,
        // as Get does, and Last passes 10, as Cmd does, so that number identifies a tag only
        // together with its group.
        putToMap(new ProtocolElement(TN_METINF_FORMAT, 7, "Format", 1));
        putToMap(new ProtocolElement(TN_METINF_TYPE, 19, "Type", 1));
        putToMap(new ProtocolElement(TN_METINF_MAXMSGSIZE, 12, "MaxMsgSize", 1));
        putToMap(new ProtocolElement(TN_METINF_ANCHOR, 5, "Anchor", 1));
        putToMap(new ProtocolElement(TN_METINF_LAST, 10, "Last", 1));
        putToMap(new ProtocolElement(TN_METINF_NEXT, 15, "Next", 1));
        putToMap(new ProtocolElement(TN_METINF_NEXTNONCE, 16, "NextNonce", 1));
        putToMap(new ProtocolElement(TN_METINF_SIZE, 18, "Size", 1));
        putToMap(new ProtocolElement(TN_METINF_EMI, 6, "EMI", 1));
        putToMap(new ProtocolElement(TN_METINF_VERSION, 20, "Version", 1));
        putToMap(new ProtocolElement(TN_METINF_MEM, 13, "Mem", 1));
        putToMap(new ProtocolElement(TN_METINF_FREEID, 8, "FreeID", 1));

        // FieldLevel joins the Meta group only from version 2. The same tag name is also
        // registered in the DevInf group further down, with group 2 and its own TN constant.
        if (2 <= version) {
            putToMap(new ProtocolElement(TN_METINF_FIELDLEVEL, 22, "FieldLevel", 1,
                    true));
        }

        // DevInf tags
        mappingDevinfId = new Hashtable<Integer, ProtocolElement>();
        // DevInf-group tables, created before the first group-2 registration below.
        mappingDevinfName = new Hashtable<String, ProtocolElement>();

        mappingDevinfCode = new Hashtable<String, ProtocolElement>();

        // VerDTD and SourceRef are names already used in the body group, so a name alone does not
        // pick one descriptor; the group and the TN constant differ.
        putToMap(new ProtocolElement(TN_DEVINF_DEVINF, 10, "DevInf", 2));
        putToMap(new ProtocolElement(TN_DEVINF_VERDTD, 37, "VerDTD", 2));
        putToMap(new ProtocolElement(TN_DEVINF_MAN, 17, "Man", 2));
        putToMap(new ProtocolElement(TN_DEVINF_MOD, 21, "Mod", 2));
        putToMap(new ProtocolElement(TN_DEVINF_SWV, 30, "SwV", 2));
        putToMap(new ProtocolElement(TN_DEVINF_DEVID, 9, "DevID", 2));
        putToMap(new ProtocolElement(TN_DEVINF_DEVTYP, 11, "DevTyp", 2));
        // In the DevInf group, the trailing true is passed for SupportLargeObjs,
        // SupportNumberOfChanges and UTC, and from version 2 for FieldLevel, NoTruncate and
        // SupportHierarchicalSync.
        putToMap(new ProtocolElement(TN_DEVINF_LARGEOBJS, 42,
                "SupportLargeObjs", 2, true));
        putToMap(new ProtocolElement(TN_DEVINF_NOFM, 41,
                "SupportNumberOfChanges", 2, true));
        putToMap(new ProtocolElement(TN_DEVINF_DATASTORE, 7, "DataStore", 2));
        putToMap(new ProtocolElement(TN_DEVINF_SOURCEREF, 29, "SourceRef", 2));
        putToMap(new ProtocolElement(TN_DEVINF_MAXGUIDSIZE, 18, "MaxGUIDSize", 2));
        // Rx-Pref and Tx-Pref are the registered tag names, including the hyphen.
        putToMap(new ProtocolElement(TN_DEVINF_RXPREF, 26, "Rx-Pref", 2));
        putToMap(new ProtocolElement(TN_DEVINF_RX, 25, "Rx", 2));
        putToMap(new ProtocolElement(TN_DEVINF_CTTYPE, 6, "CTType", 2));
        putToMap(new ProtocolElement(TN_DEVINF_TXPREF, 34, "Tx-Pref", 2));
        putToMap(new ProtocolElement(TN_DEVINF_TX, 33, "Tx", 2));
        putToMap(new ProtocolElement(TN_DEVINF_SYNCCAP, 31, "SyncCap", 2));
        putToMap(new ProtocolElement(TN_DEVINF_SYNCTYPE, 32, "SyncType", 2));
        putToMap(new ProtocolElement(TN_DEVINF_CTCAP, 5, "CTCap", 2));
        putToMap(new ProtocolElement(TN_DEVINF_PROPNAME, 24, "PropName", 2));
        putToMap(new ProtocolElement(TN_DEVINF_PARAMNAME, 23, "ParamName", 2));
        putToMap(new ProtocolElement(TN_DEVINF_VERCT, 36, "VerCT", 2));
        putToMap(new ProtocolElement(TN_DEVINF_VALENUM, 35, "ValEnum", 2));
        putToMap(new ProtocolElement(TN_DEVINF_HWV, 16, "HwV", 2));
        putToMap(new ProtocolElement(TN_DEVINF_UTC, 40, "UTC", 2, true));

        // Property, PropParam, MaxSize, MaxOccur, FieldLevel, NoTruncate and
        // SupportHierarchicalSync are registered only when version is at least 2.
        if (2 <= version) {
            putToMap(new ProtocolElement(TN_DEVINF_PROPERTY, 43, "Property", 2));
            putToMap(new ProtocolElement(TN_DEVINF_PROPPARAM, 44, "PropParam", 2));
            putToMap(new ProtocolElement(TN_DEVINF_MAXSIZE, 28, "MaxSize", 2));
            putToMap(new ProtocolElement(TN_DEVINF_MAXOCCUR, 45, "MaxOccur", 2));
            putToMap(new ProtocolElement(TN_DEVINF_FIELDLEVEL, 51, "FieldLevel", 2,
                    true));
            putToMap(new ProtocolElement(TN_DEVINF_NOTRUNCATE, 46, "NoTruncate", 2,
                    true));
            putToMap(new ProtocolElement(TN_DEVINF_HIERARHY, 52,
                    "SupportHierarchicalSync", 2, true));
        }
    }

    /**
     * Numeric status codes. They share no namespace with the TN_ ids, and SML_PROTO_SERVER_BUSY
     * (101) equals TN_METINF_FORMAT numerically, so the two families must not be mixed in one
     * lookup.
     */
    public static final int SML_PROTO_SERVER_BUSY = 101;
    public static final int SML_PROTO_UNAUTHORIZED = 401;
    public static final int SML_PROTO_PAYMENT_REQUIRED = 402;
    public static final int SML_PROTO_FORBIDDEN = 403;
    public static final int SML_PROTO_NOT_FOUND = 404;
    public static final int SML_PROTO_DEVICE_FULL = 420;
    public static final int SML_PROTO_ITEM_EXISTS = 418;

    /**
     * The 2xx values sit here alongside 410, 424 and 425.
     */
    public static final int SML_PROTO_OK = 200;
    public static final int SML_PROTO_ITEMADDED = 201;
    public static final int SML_PROTO_ITEM_NOT_DELETED = 211;
    public static final int SML_PROTO_NONEEDAUTH = 212;
    public static final int SML_PROTO_CHUNK_ACCEPTED = 213;
    public static final int SML_PROTO_TARGET_GONE = 410;
    public static final int SML_PROTO_SIZE_MISMATCH = 424;
    public static final int SML_PROTO_PERMISSION_DENIED = 425;

    /**
     * The 5xx values are listed out of numeric order, with 510 before 508, and 450 is placed among
     * them.
     */
    public static final int SML_PROTO_DATABASE_ERROR = 510;
    public static final int SML_PROTO_REFRESH_REQUIRED = 508;
    public static final int SML_PROTO_X_F1_MDN_MISSING = 450;
    
    public static final int SML_PROTO_GENERAL_ERROR = 500;
    
    public static final int SML_PROTO_SERVER_SYNC_FAILURE = 514;
        
    /**
     * 426 belongs to the 4xx range, like the codes in the block above.
     */
    public static final int SML_SPC_NOT_REACHABLE_ERROR = 426;    
    
    // ERROR CODES
    public static final int SML_MDN_INVALID = 430;
    
    // NAB token errors
    public static final int SML_NAB_TOKEN_EXPIRED = 433;
    /**
     * 433 and 434 sit next to 430 and 451; the ranges carry no grouping beyond the names.
     */
    public static final int SML_NAB_TOKEN_INVALID = 434;
    public static final int SML_PROTO_AUTH_USER_ERROR = 451;

    /**
     * Body-group ids run contiguously from 1 to 40, which keeps them apart from the Meta range
     * starting at 101 and the DevInf range starting at 201.
     */
    public static final int TN_SYNCML = 1;
    public static final int TN_SYNCHDR = 2;
    public static final int TN_VERSION = 3;
    public static final int TN_PROTO = 4;
    public static final int TN_SESSIONID = 5;
    public static final int TN_MSGID = 6;
    public static final int TN_SYNCBODY = 7;
    public static final int TN_TARGET = 8;
    public static final int TN_SOURCE = 9;
    public static final int TN_LOCURI = 10;
    public static final int TN_META = 11;
    public static final int TN_STATUS = 12;
    public static final int TN_CMDID = 13;
    public static final int TN_FINAL = 14;
    public static final int TN_MSGREF = 15;
    public static final int TN_CMDREF = 16;
    public static final int TN_CMD = 17;
    public static final int TN_SOURCEREF = 18;
    public static final int TN_TARGETREF = 19;
    public static final int TN_DATA = 20;
    public static final int TN_CHAL = 21;
    public static final int TN_ALERT = 22;
    public static final int TN_ITEM = 23;
    public static final int TN_CRED = 24;
    public static final int TN_LOCNAME = 25;
    public static final int TN_RESPURI = 26;
    public static final int TN_GET = 27;
    public static final int TN_RESULTS = 28;
    public static final int TN_SYNC = 29;
    public static final int TN_ADD = 30;
    public static final int TN_MAP = 31;
    public static final int TN_MAPITEM = 32;
    public static final int TN_NUMBEROFCHANGES = 33;
    public static final int TN_REPLACE = 34;
    public static final int TN_DELETE = 35;
    /**
     * TN_MOVE, TN_SOURCEPARENT and TN_TARGETPARENT are registered by the constructor only for
     * version 2 or more.
     */
    public static final int TN_MOVE = 36;
    public static final int TN_MOREDATA = 37;
    public static final int TN_SOURCEPARENT = 38;
    public static final int TN_TARGETPARENT = 39;
    public static final int TN_NORESP = 40;

    // Meta metinf
    public static final int TN_METINF_FORMAT = 101;
    /**
     * Meta ids run from 101 to 114.
     */
    public static final int TN_METINF_TYPE = 102;
    public static final int TN_METINF_MAXMSGSIZE = 103;
    public static final int TN_METINF_ANCHOR = 104;
    public static final int TN_METINF_LAST = 105;
    public static final int TN_METINF_NEXT = 106;
    public static final int TN_METINF_NEXTNONCE = 107;
    public static final int TN_METINF_MAXOBJSIZE = 108;
    public static final int TN_METINF_SIZE = 109;
    public static final int TN_METINF_EMI = 110;
    public static final int TN_METINF_VERSION = 111;
    public static final int TN_METINF_FIELDLEVEL = 112;
    public static final int TN_METINF_MEM = 113;
    public static final int TN_METINF_FREEID = 114;

    /**
     * DevInf ids run from 201 to 233.
     */
    public static final int TN_DEVINF_DEVINF = 201;
    public static final int TN_DEVINF_VERDTD = 202;
    public static final int TN_DEVINF_MAN = 203;
    public static final int TN_DEVINF_MOD = 204;
    public static final int TN_DEVINF_SWV = 205;
    public static final int TN_DEVINF_DEVID = 206;
    public static final int TN_DEVINF_DEVTYP = 207;
    public static final int TN_DEVINF_LARGEOBJS = 208;
    public static final int TN_DEVINF_NOFM = 209;
    public static final int TN_DEVINF_DATASTORE = 210;
    public static final int TN_DEVINF_SOURCEREF = 211;
    public static final int TN_DEVINF_MAXGUIDSIZE = 212;
    public static final int TN_DEVINF_RXPREF = 213;
    public static final int TN_DEVINF_CTTYPE = 214;
    public static final int TN_DEVINF_TXPREF = 215;
    public static final int TN_DEVINF_SYNCCAP = 216;
    public static final int TN_DEVINF_SYNCTYPE = 217;
    public static final int TN_DEVINF_CTCAP = 218;
    public static final int TN_DEVINF_PROPNAME = 219;
    public static final int TN_DEVINF_PARAMNAME = 220;
    public static final int TN_DEVINF_VERCT = 221;
    /**
     * TN_DEVINF_PROPERTY, PROPPARAM, MAXSIZE, MAXOCCUR, FIELDLEVEL, NOTRUNCATE and HIERARHY are
     * registered only for version 2 or more.
     */
    public static final int TN_DEVINF_PROPERTY = 222;
    public static final int TN_DEVINF_PROPPARAM = 223;
    public static final int TN_DEVINF_VALENUM = 224;
    public static final int TN_DEVINF_MAXSIZE = 225;
    public static final int TN_DEVINF_HWV = 226;
    public static final int TN_DEVINF_MAXOCCUR = 227;
    public static final int TN_DEVINF_FIELDLEVEL = 228;
    public static final int TN_DEVINF_NOTRUNCATE = 229;
    public static final int TN_DEVINF_TX = 230;
    public static final int TN_DEVINF_RX = 231;
    public static final int TN_DEVINF_UTC = 232;
    public static final int TN_DEVINF_HIERARHY = 233;
}
