/*
 * Holds shared constants for DV transfer work: HTTP header names and values, URL path pieces and
 * query strings, XML tag and namespace names, key strings, feature flag names, and two
 * FeatureIdentifier instances built from those names. Every member except the two identifiers is a
 * const val, so its value is copied into each caller at compile time and a change reaches callers
 * only when they are recompiled.
 */
package com.minonia.mobilecomponents.android.dvtransfer.constants

import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier

object DvtConstant {
    /**
     * As a compile-time constant, any branch guarded by DEBUG is decided when callers are
     * compiled, not at run time.
     */
    const val DEBUG = true

    const val ANY = -1
    const val NONE = 0
    const val WIFI = 1

    const val HEADERACCEPTNAME = "Accept"
    const val X_VAULT_CLIENT_TIMEZONE = "X-Vault-Client-Timezone"
    const val HEADER_TRANSFER_ENCODING = "Transfer-Encoding"
    const val HEADER_UA = "User-Agent"
    const val HEADER_RANGE = "Range"
    /**
     * HTTP and OkHttp's Headers lookups match names case-insensitively, so these lowercase names
     * still match headers such as Content-Length.
     */
    const val HEADER_CONTENT_LENGTH = "content-length"
    const val HEADER_CONTENT_TYPE = "content-type"
    const val HEADER_FILE_NAME = "filename"
    const val HEADER_ACCEPT_ENCODING = "Accept-encoding"
    /**
     * If a request sets Accept-encoding to this value itself, OkHttp no longer decompresses the
     * response body transparently, so the reader must handle gzip or deflate.
     */
    const val HEADER_ACCEPT_GZIP = "gzip, deflate"
    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"

    const val IF_NONE_MATCH = "If-None-Match"
    const val IF_NONE_MODIFIED = "If-Modified-Since"

    const val PARTDATA = "4b4020b71a4512cd56a9b9bad2073525402017b91ea62d31d37d894da75f5ecf"
    const val PARTXML = "files"
    /**
     * HEADER_ACCEPT_VALUE_DV, HEADER_ACCEPT_VALUE_DVEXT and HEADERACCEPTVALUEDV hold the same text
     * as separate constants, so updating one leaves the others unchanged.
     */
    const val HEADER_ACCEPT_VALUE_DV = "application/vnd.vendor.dv-1.24+xml"
    const val HEADER_ACCEPT_VALUE_DVEXT = "application/vnd.vendor.dv-1.24+xml"
    const val TAGATNAME = "@name"
    const val TAGDOLLAR = "$"
    const val TYPE_SUFFIX_PREVIEW = "_PREVIEW"
    const val TYPE_CACHE = "_CACHE"
    const val TYPE_ALL = "ALL"
    const val CONTENT_TYPE_IMAGE = "image/"
    const val CONTENT_TYPE_VIDEO = "video/"
    const val SEARCH_TH = "th"
    const val SEARCH_TW = "tw"
    const val SEARCHNAME = "name"
    const val SEARCH_QUERY = "query"

    /**
     * Slashes are part of the values, so pieces join without extra separators, e.g. URI_USER +
     * "abc" + URI_REPOSITORY gives "user/abc/repository/".
     */
    const val URI_USER = "user/"
    const val URI_REPOSITORY = "/repository/"
    const val URI_CONTENT = "content"
    const val SERVER = "server"
    const val URI = "uri"
    const val QUERY = "/query"
    const val RESUMABLE = "/resumable"
    const val BACKGROUND = "/background"
    const val FILE = "/file"

    const val TEMP_SNC_CONFIG_FILE = "sncconfig"
    const val TEMP_CLIENT_CONFIG_FILE = "clientconfig"
    const val TEMP_CLIENT_UNVERSIONED_CONFIG_FILE = "unversionedclientconfig"
    const val TEMP_CARRIER_FILE = "carrier"

    const val IS_BACKUP = "isBackup"

    const val XMLATTRXMLNS = "http://dv.vendor.example/ns/1.0"
    /**
     * XMLTAGNAMEFILES, PART_XML and PARTXML all carry "files", and XMLATTRXMLNS equals
     * XML_ATTR_XMLNS_DV_VALUE; each is its own constant.
     */
    const val XMLTAGNAMEFILES = "files"
    const val PART_XML = "files"
    const val XMLTAGNAMEFILE = "file"
    const val XMLTAGNAMENAME = "name"
    const val XMLTAGNAMESYSTEMATTR = "systemAttribute"
    const val XMLTAGNAMECLIENTATTR = "clientAttribute"
    const val XMLTAGNAMEPARENTPATH = "parentPath"
    const val XMLTAGNAMESIZE = "size"
    const val XMLTAGNAMECHECKSUM = "checksum"
    const val XMLTAGNAMECONTENTTOKEN = "contentToken"
    /**
     * XML_ATTR_XMLNS and XMLATTRNAME both hold "xmlns"; the DVI and A pairs each give a namespace
     * prefix and a URI, as in xmlns:dvi="...".
     */
    const val XML_ATTR_XMLNS = "xmlns"
    const val XML_ATTR_XMLNS_DVI = "dvi"
    const val XML_ATTR_XMLNS_DVI_VALUE = "http://internal.dv.vendor.example/ns/1.0"
    const val XML_ATTR_XMLNS_DV_VALUE = "http://dv.vendor.example/ns/1.0"
    const val XML_ATTR_XMLNS_A = "a"
    const val XML_ATTR_XMLNS_A_VALUE = "http://alternate.vendor.example/ns/1.0"
    const val JSON_ATTR_XMLNS = "@xmlns"
    const val XMLATTRNAME = "xmlns"
    const val XMLATTRMIME = "Mime-Type"

    const val SHARE_UID = "share_uid"

    const val FILE_NODE = "fileNode"
    const val FILE_NAME = "name"
    const val FILE_SIZE = "size"
    const val FILE_TITLE = "title"

    const val ITEM_TYPE = "item_type"
    const val ITEM_REPO_NAME = "item_repo_name"
    const val UPLOAD_FOLDER_INDEX = "upload_folder_index"
    const val ID_PATH_FILE = "idPathFile"
    const val DATA_CHANGE_TYPE_UPLOAD_TIMESTAMP = "data_change_type_upload_timestamp"
    const val SERVER_PATH = "path"
    const val SERVER_PATH_TRANSCODED = "path_transcoded"
    const val CONTENT_TOKEN = "content_token"
    const val LAST_SCHEDULE_SYNC_SUCESS_TIME = "last_schedule_sync_sucess_time"
    const val IGNORE_PRECONDITIONS_FOR_UPLOAD = "ignore_preconditions_for_upload"
    const val IS_MANUAL_UPLOAD = "is_manual_upload"

    const val SERVER_INTERNAL_ERROR = "server 500 error"
    const val FLAG_RESTORE_LAST_FILE_IN_PROGRESS = 16
    const val SYNC_BUNDLE = "sync_bundle"
    const val LAST_UPLOAD_LIST_FILE = "lastupload"
    const val BUNDLE_TRIGGER_CONNECTION_WARNING = "triggerConnectionError"
    const val BUNDLE_TRIGGER_FILE_SIZE_WARNING = "triggerFileSizeError"


    const val SYSTEM_ATTRIBUTE_KEY_TITLE = "Title"

    const val ASYNC_UPLOAD_ENABLED = "asyncUploadEnabled"
    /**
     * Unlike the const members, this FeatureIdentifier is created once when DvtConstant is
     * initialised and the same instance is shared by all callers, as is
     * RESUMABLE_UPLOAD_IDENTIFIER.
     */
    val ASYNC_UPLOAD_IDENTIFIER = FeatureIdentifier(ASYNC_UPLOAD_ENABLED)
    const val RESUMABLE_UPLOAD_ENABLED = "resumableUploadWithOffsetEnabled"

    val RESUMABLE_UPLOAD_IDENTIFIER = FeatureIdentifier(RESUMABLE_UPLOAD_ENABLED)


    /**
     * Each PARAM value begins with "?", so it fits only a URL with no query part yet; the combined
     * forms join two parameters with "&" in one string.
     */
    const val PARAM_CONFLICT_SOLVE_COPY = "?conflictSolve=copy"
    const val PARAM_CONFLICT_SOLVE_COPY_IF_DIFFERENT = "?conflictSolve=copyIfDifferent"
    const val PARAM_ASYNC_SUPPORTED_FALSE = "?asyncSupported=false"
    const val PARAM_COPY_ASYNC_SUPPORTED_TRUE = "?conflictSolve=copy&asyncSupported=true"
    const val PARAM_COPY_IF_DIFFERENT_ASYNC_SUPPORTED_TRUE = "?conflictSolve=copyIfDifferent&asyncSupported=true"

    const val NSID_RETROFIT_DV = 285212672

    /**
     * The "Feature-Code" header key.
     */
    const val FEATURE_CODE_HEADER = "Feature-Code"
    const val FEATURE_CODE_REPORTING = "featureCodeReporting"

    /**
     * this is the string format for the authorization header value.
     */
    const val AUTHORIZATION_HEADER_VALUE_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\""

    /**
     * HEADERACCEPTVALUEDVJSON asks for a +json body while HEADERACCEPTVALUEDV and HEADER_XML ask
     * for +xml, so the constant sent as Accept decides the requested format.
     */
    const val HEADERACCEPTVALUEDV = "application/vnd.vendor.dv-1.24+xml"
    const val HEADERACCEPTVALUEDVJSON = "application/vnd.vendor.dv-1.29+json"
    const val HEADER_XML = "application/vnd.vendor.dv-1.0+xml"

    const val UTF_8 = "UTF-8"

    const val BACKGROUND_UPLOAD_CAPABILITY_ENABLED = "backgroundUploadCapabilityEnabled"
    const val HYBRID_CONNECTION_TYPE = "hybridConnectionType"

    const val ONLINE_STORAGE_ALL = "onlineStorageAll"
    const val ONLINE_STORAGE_USED = "onlineStorageUsed"

    const val ONLINE_STORAGE_USED_PERSONAL_USAGE = "onlineStorageUsedPersonalUsage"
    const val BATCH_FILE_CREATE_ENABLED = "batchFileCreateEnabled"


    const val DOWNLOADED_PATH = "downloadedPath"
    const val CONTENT_FILE_SIZE = "contentFileSize"

    /**
     * Same text as the copyIfDifferentEnabled property of DvConfigurable, whose default is false.
     */
    const val COPY_IF_DIFFERENT_ENABLED = "copyIfDifferentEnabled"
}
