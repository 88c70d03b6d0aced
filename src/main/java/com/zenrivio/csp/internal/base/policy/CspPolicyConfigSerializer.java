/*
 * Turns a JSON policy document into typed policy settings (intervals, TTLs, limits, on/off flags
 * and raw strings) and turns those settings back into JSON. Both loadJSON overloads lead into
 * loadValues. loadValues gets a fresh CspJsonSerializer, copies every key/value pair of the
 * document into keyvalueItems, then reads each known key into its own field. toJSON works the
 * other way: it starts from the keyvalueItems copy and writes every known key over it from the
 * current field values. refresh runs the read again from keyvalueItems without replacing that map,
 * so loads, setters, refresh and toJSON all share this one map.
 */
package com.zenrivio.csp.internal.base.policy;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing here gives a field a starting value. Before the first successful load, numeric settings
 * read 0, flags read false, and string settings and keyvalueItems read null. An instance is reused
 * across loads, and each load writes over the fields it reaches.
 */
public class CspPolicyConfigSerializer {
    /**
     * Log tag given to Tracer for the error that loadJSON(String) logs and for the debug message
     * that loadValues logs.
     */
    private static final String TAG = "CspPolicyConfigSerializer";

    // JSON keys for different tags for Policy config
    private static final String JSON_LOG_EVENT_ENABLED = "log_event_enabled";
    /**
     * Each event-enabled key is read by extractIntOrBooleanFlagFromJSON into a boolean field.
     * toJSON writes it back through String.valueOf, so true goes out as the string "true", not as
     * a JSON boolean.
     */
    private static final String JSON_EXCEPTION_EVENT_ENABLED = "exception_event_enabled";
    private static final String JSON_WARNING_EVENT_ENABLED = "warning_event_enabled";
    private static final String JSON_INSTRU_EVENT_ENABLED = "instru_event_enabled";
    private static final String JSON_GENAPPEVENT_EVENT_ENABLED = "genappevent_event_enabled";
    private static final String JSON_TRACKING_EVENT_ENABLED = "tracking_event_enabled";

    /**
     * Read as a boolean flag, and written back as the string "true" or "false".
     */
    private static final String JSON_EVENT_DATA_COLLECTION = "event_data_collection";

    /**
     * Most keys in this block are read as int and written back as decimal strings. The message
     * flush, channel task, message ack, validator and lifecycle min time keys are read with
     * extractLongFromJSON instead. The last two of these are written back as raw longs.
     */
    private static final String JSON_POLICY_REFRESH_TASK_INTERVAL = "policyrefresh_task_interval";
    private static final String JSON_CUSTOM_POLICY_REFRESH_TASK_INTERVAL = "custompolicyrefresh_task_interval";
    private static final String JSON_DEVICEDISCOVERY_UPLOAD_INTERVAL = "devicediscovery_upload_interval";
    private static final String JSON_ANALYTICS_SERVER_FLAG = "analytics_server_flag";
    /**
     * A failed read of this key is the only one in this block that does not stop the load:
     * loadValues sets -1 and goes on.
     */
    private static final String JSON_POLICY_EXPIRY = "policy_expiry";
    private static final String JSON_DEVICE_HISTORY_AGE_IN_DAYS = "cdc_age_devicehistory_days";
    private static final String JSON_LOG_EVENT_UPLOAD_INTERVAL = "log_event_upload_interval";
    private static final String JSON_EXCEPTION_EVENT_UPLOAD_INTERVAL = "exception_event_upload_interval";
    private static final String JSON_WARNING_EVENT_UPLOAD_INTERVAL = "warning_event_upload_interval";
    private static final String JSON_INSTRU_EVENT_UPLOAD_INTERVAL = "instru_event_upload_interval";
    private static final String JSON_GENAPPEVENT_EVENT_UPLOAD_INTERVAL = "genappevent_event_upload_interval";
    private static final String JSON_TRACKING_EVENT_UPLOAD_INTERVAL = "tracking_event_upload_interval";
    private static final String JSON_ENROLLMENT_DATA_UPLOAD_INTERVAL = "enrollment_data_upload_interval";
    private static final String JSON_CONTEXT_UPLOAD_INTERVAL = "context_upload_interval";
    private static final String JSON_LIFECYCLE_UPLOAD_MIN_TIME = "lifecycle_upload_min_time";
    private static final String JSON_LIFECYCLE_UPLOAD_ENABLED = "lifecycle_upload_enabled";
    /**
     * Read as an int, not as a flag, even though other keys in this block hold on/off values;
     * toJSON writes it back as a decimal string.
     */
    private static final String JSON_REPORTEVENT_FLUME = "reportevent_flume";
    private static final String JSON_MAX_NONCE_COUNT = "maxnonce_count";
    private static final String JSON_CONTEXT_DATA_COLLECTION_INTERVAL = "context_data_collection_interval";
    private static final String JSON_CONTEXT_ENROLL_DATA_CHANGE_DELAY = "contextenroll_datachange_delay";
    private static final String JSON_ENROLLMENT_SYNC_INTERVAL = "enrollment_sync_interval";
    private static final String JSON_SERVER_DOWN_RETRY_COUNT = "server_down_retrycount";
    private static final String JSON_SERVER_DOWN_TTL = "server_down_ttl";
    /**
     * This key and the next are read as opaque strings and written back unchanged. When the field
     * is null, toJSON drops the key, because org.json removes a mapping when put is given a null
     * value.
     */
    private static final String JSON_KEYS_FOR_IMMEDIATE_ENROLLMENT = "keys_for_immediate_enrollment";
    private static final String JSON_USER_INFO_KEYS_FOR_IMMEDIATE_ENROLLMENT = "user_info_keys_for_immediate_enrollment";
    /**
     * This flag and the next one are written back as real JSON booleans. The other enabled flags
     * are written as the strings "true" or "false".
     */
    private static final String JSON_ENROLLMENT_DATA_IMMEDIATE_UPLOAD_ENABLED = "enrollment_data_immediate_upload_enabled";
    private static final String JSON_ENROLLMENT_DATA_IMMEDIATE_UPLOAD_ENABLED_FOR_USER_INFO = "enrollment_data_immediate_upload_enabled_For_User_Info";
    private static final String JSON_MESSAGE_FLUSH_INTERVAL = "message_flush_interval";
    private static final String JSON_CHANNEL_TASK_INTERVAL = "channel_task_interval";
    private static final String JSON_MESSAGE_ACK_INTERVAL = "message_ack_interval";
    private static final String JSON_MESSAGING_CHANNEL_VALIDATOR_INTERVAL = "message_validator_interval";

    //Device Info JSON configs
    private static final String JSON_CDC_TTL_DEEP_SECURITY = "cdc_ttl_deep_security";
    /**
     * The deep security, device list, unprotected device list and update device TTL keys are read
     * with true as the second argument, each inside its own try block. The discover device key is
     * read with false but is guarded too. If any of these five reads throws, its field becomes 30.
     */
    private static final String JSON_CDC_TTL_DEVICE_LIST = "cdc_ttl_device_list";
    private static final String JSON_TTL_UNPROTECTED_DEVICE_LIST = "cdc_ttl_unprotected_device_list";
    private static final String JSON_CDC_TTL_UPDATE_DEVICE = "cdc_ttl_update_device";
    private static final String JSON_CDC_TTL_DISCOVER_DEVICE = "cdc_ttl_discover_device";
    private static final String JSON_FIRST_DEVICE_UPLOAD_TTL = "cdc_ttl_firstdevice_upload";
    /**
     * The per-upload device limit is a plain int read. A failure here stops the load, unlike the
     * TTL keys above it.
     */
    private static final String JSON_MAX_DEVICE_IN_UPLOAD = "cdc_maxdevices_per_upload";
    /**
     * The one dd_ key kept as a string; the dd_ keys after it are ints.
     */
    private static final String JSON_NETWORK_HEURISTICS = "dd_networkheuristics";
    private static final String JSON_MAX_DEVICES_SEEN_IN_LAST_N_DAYS = "dd_maxDevicesSeenInLastNdays";
    private static final String JSON_MAX_DEVICES_TO_UPLOAD_FOR_CROWDED_NETWORK = "dd_maxDevicesToUploadForCrowdedNetwork";
    private static final String JSON_MAX_NETWORK_COUNT = "dd_maxNetworkCount";
    private static final String JSON_MAX_DEVICE_AGE_FILTER_IN_DAYS = "dd_maxDeviceAgeFilterInDays";

    /**
     * Both ft keys are stored as opaque strings. A null value makes toJSON leave the key out.
     */
    private static final String JSON_FT_PARAMS = "csp_ft_params";
    private static final String JSON_FT_PARAMS_EXTENDED = "csp_ft_extended_params";

    //Exponential Retry json configs
    private static final String JSON_EXPONENTIAL_RETRY_STATS = "er_exponentialRetryStats";
    /**
     * The retry stats key is kept as an opaque string, while this key and the reporting key become
     * booleans, written back as "true" or "false".
     */
    private static final String JSON_EXPONENTIAL_RETRY = "er_exponential_Retry";
    private static final String JSON_EXPONENTIAL_RETRY_REPORT_ENABLED = "er_Reporting_Enabled";

    //Randomization algorithm json configs
    private static final String JSON_RANDOMIZATION_PENDING_INTERVAL = "randomization_pending_interval";
    /**
     * The time range is kept as a string for callers to interpret; the pending interval beside it
     * is an int and the two enabled keys are flags.
     */
    private static final String JSON_RANDOMIZATION_TIME_RANGE = "randomization_time_range";
    private static final String JSON_RANDOMIZATION_ENABLED = "randomization_enabled";
    private static final String JSON_RANDOMIZATION_REPORT_ENABLED = "randomization_reporting_enabled";


    //Payload configs
    private static final String JSON_MAX_SIZE_EVENT = "re_max_size_event";
    /**
     * The size restriction and rejected-event keys are flags. The two size keys around them are
     * ints written back as decimal strings.
     */
    private static final String JSON_SIZE_RESTRICTION_ENABLED = "re_size_restriction_enabled";
    private static final String JSON_REPORT_REJECTED_EVENT = "re_report_rejected_event";
    private static final String JSON_MAX_UPLOAD_SIZE_BATCH = "re_max_upload_size_batch";


    /**
     * Read as an int and written back as a decimal string under this same key.
     */
    private static final String JSON_GENERIC_CACHE_TASK_INERVAL = "genericcache_task_interval";



    /**
     * The log data key is a flag; the byte count key next to it is an int.
     */
    private static final String JSON_LOG_DATA_ENABLED = "re_log_data_enabled";
    private static final String JSON_LOG_BYTE_COUNT = "re_log_byte_count";

    /**
     * This key and the two after it hold strings that are stored unchanged. A null field makes
     * toJSON remove the key from its output.
     */
    private static final String JSON_CUSTOM_EVENTS = "custom_events";
    private static final String JSON_RE_SOURCE_IDS_BLACKLIST = "re_sourceids_blacklist";

    private static final String JSON_RE_METERING_NODES = "re_metering_nodes";

    //FC aggregation
    private static final String JSON_TEL_FCAGGREGATION_ENABLED = "tel_fcaggregation_enabled";

    /**
     * The components and events threshold keys are strings. The two tel_ interval keys below them
     * are ints.
     */
    private static final String JSON_TEL_COMPONENTS_FLAG = "tel_components_flag";
    private static final String JSON_TEL_EVETNS_THRESHOLD = "tel_events_thresold";

    private static final String JSON_TEL_UPLOAD_INTERVAL = "tel_uploadInterval";
    private static final String JSON_TEL_SYNC_INTERVAL = "tel_syncInterval";

    //scheduler
    private static final String JSON_SCHEDULER_JOB_MIN_OS = "sch_job_min_os";
    /**
     * The first five sch_ keys are read with the one-argument extractStringFromJSON and kept as
     * strings, even the charging and battery keys. The latency and deadline keys are longs and are
     * written back as raw numbers.
     */
    private static final String JSON_SCHEDULER_NETWORK_TYPE = "sch_network_type";
    private static final String JSON_SCHEDULER_OVERRIDE_DEADLINE = "sch_override_deadline_sec";
    private static final String JSON_SCHEDULER_REQUIRES_CHARGING = "sch_rqrs_charging";
    private static final String JSON_SCHEDULER_REQUIRES_BATTERY_NOT_LOW = "sch_rqrs_battery_not_low";
    private static final String JSON_SCHEDULER_PERIODIC_LATENCY = "sch_periodic_latency";
    private static final String JSON_SCHEDULER_PERIODIC_DEADLINE = "sch_periodic_deadline";

    /**
     * Read as a flag and written back as the string "true" or "false".
     */
    private static final String JSON_KARMA_ENABLED = "karma_enabled";

    /**
     * Holds -1 after a load in which the policy_expiry read threw; otherwise it holds the int that
     * was read.
     */
    private int policyExpiry;
    /**
     * Holds the int read from custompolicyrefresh_task_interval, kept apart from
     * policyRefershInterval below.
     */
    private int custompolicyRefershInterval;
    private int policyRefershInterval;
    private int analyticsServerFlag;
    private int reporteventFlume;
    /**
     * The b-prefixed booleans here hold the results of extractIntOrBooleanFlagFromJSON for the
     * event-enabled keys.
     */
    private boolean bEnabledEventDataCollection;
    private boolean bEnabledLogEvent;
    private boolean bEnabledExceptionEvent;
    private boolean bEnabledWarningEvent;
    private boolean bEnabledInstruEvent;
    private boolean bEnabledGenAppEvent;
    private boolean bEnabledTrackingEvent;
    private int logEventUploadInterval;
    private int exceptionEventUploadInterval;
    private int warningEventUploadInterval;
    private int instruEventUploadInterval;
    private int genAppEventUploadInterval;
    private int trackingEventUploadInterval;
    private int enrollmentDataUploadInterval;
    private int contextUploadInterval;
    private int maxNonceCount;
    private int contextEnrollDataChangeDelay;
    private int enrollmentSyncInterval;
    private int contextDataCollectionInterval;
    /**
     * Comma lists or other formats in these two strings are not parsed here; they are passed
     * through unchanged.
     */
    private String keysForImmediateEnrollment;
    private String userInfoKeysForImmediateEnrollment;
    private boolean enrollmentDataImmediateUploadEnabled;
    private boolean enrollmentDataImmediateUploadEnabledForUserInfo;
    private int retryServerCount;
    private int serverDownTTL;
    /**
     * This field and the other fields declared without a modifier are package-private. Code in
     * this package can read or assign them without the accessors, and such writes are not copied
     * into keyvalueItems.
     */
    String ftParameters;
    String ftParametersExtended;
    /**
     * The five ttl fields read 30 after a load in which their guarded read threw.
     */
    private int ttlDeepSecurity;
    private int ttlDeviceList;
    private int ttlUnprotectedDeviceList;
    private int ttlUpdateDevice;
    private int ttlDiscoverDevice;
    private int deviceDiscoveryUploadInterval;
    private int firstDeviceUploadttl;
    private int maxDevicesInUpload;
    private int deviceHistoryAgeInDays;
    /**
     * These dd_ values are read as plain ints. A failed read of any of them ends the load with
     * false.
     */
    int maxDeviceAgeFilterInDays;
    int maxDevicesSeenInLastNdays;
    int maxDevicesToUploadForCrowdedNetwork;
    int maxNetworkCount;
    String networkHeuristics;
    String exponentialRetryStats;
    boolean enabledExponentialRetry;
    boolean exponentialRetryReportEnabled;
    boolean randomizationFeatureEnabled;
    boolean randomizationReportEnabled;
    /**
     * Filled from randomization_pending_interval, even though its name does not say so.
     */
    int pendingSinceInterval;
    String randomizationRange;
    private int genericCacheTaskInterval;
    /**
     * These three intervals are longs read with extractLongFromJSON and written back as decimal
     * strings.
     */
    private long messageFlushInterval;
    private long channelTaskInterval;
    private long messageAckTaskInterval;
    private String customEvents;
    private String sourceIDsBlackList;
    private String meteringNodes;
    /**
     * The two size limits are ints paired with bEnabledSizeRestriction; nothing in this class
     * checks event sizes against them.
     */
    private int maxPerEventSize;
    private int maxBatchUploadSize;
    private boolean bEnabledSizeRestriction;
    private boolean reportRejectedEvent;
    private boolean logDataEnabled;
    private int logByteCount;
    private boolean bFunctionCallAggregation;

    private String componentsToFlag;
    private String eventTypestothreshold;

    private int telemetryUploadInterval;
    private int telemetrySyncInterval;

    private boolean isKarmaEnabled;

    /**
     * Copy of every pair in the last document loaded with parseExtra set, run through
     * StringUtils.convertKeyToLowerCase. It is replaced on each loadJSON, read by refresh, and
     * used as the starting content for toJSON. Typed setters do not update it; only
     * setKeyvalueItem and setKeyvalueItems change it outside a load.
     */
    private HashMap<String, String> keyvalueItems;

    /**
     * The scheduler settings are kept as the raw strings read, so any number or boolean parsing is
     * left to the caller.
     */
    private String schedulerMinOS;
    private String schedulerNetworkType;
    private String schedulerOverrideDeadlineSeconds;
    private String schedulerRequiresCharging;
    private String schedulerRequiresBatteryNotLow;

    /**
     * Read with extractLongFromJSON; toJSON writes them as JSON numbers, not strings.
     */
    private long schedulerPeriodicLatencySecs;
    private long schedulerPeriodicDeadlineSecs;

    /**
     * The lifecycle flag and min time are written back as a raw boolean and a raw long.
     */
    private boolean isLifeCycleUploadEnabled;
    private long lifecycleUploadMinTime;

    /**
     * The Channel validator task period.
     */
    private long messagingChannelValidatorInterval;

    /**
     * This method loads the value of policy parameters from received JSON string.
     *
     * @param jsonString
     *            to load value from.
     */
    public boolean loadJSON(String jsonString) {
        // Each call makes its own serializer through the public factory method, so a subclass that
        // overrides it controls parsing for this overload, the JSONObject overload and refresh.
        CspJsonSerializer cspJsonSerailizer = getNewCspJsonSerializer();
        try {
            // Only a CspGeneralException from parsing or from getJsonObject reaches the catch
            // below. loadValues catches its own exceptions and reports failure through its return
            // value.
            cspJsonSerailizer.loadJSON(jsonString, false);
            // Passing true makes loadValues replace keyvalueItems with a copy of this document
            // before it reads the typed fields.
            return loadValues(cspJsonSerailizer.getJsonObject(), true);
        } catch (CspGeneralException e) {
            // Logs the whole input string at error level. In this case loadValues never ran, so
            // every field and keyvalueItems keep the values they had before the call.
            Tracer.e(TAG, "Exception in loading json object = " + jsonString);
            return false;
        }
    }

    /**
     * Loads JSON using given JSONObject.
     *
     * @param jsonObject
     *            to load from.
     */
    public boolean loadJSON(JSONObject jsonObject) {
        // A null object returns false at once, leaving every field and keyvalueItems unchanged.
        if (jsonObject == null) {
            Tracer.e(TAG, "null json object passed in loadJSON()");
            return false;
        }

        // Same path as the string overload with parseExtra true; the caller's object is handed to
        // a fresh serializer.
        return loadValues(jsonObject, true);
    }

    /**
     * Returns true only when every unguarded read succeeds. When one throws, the catch returns
     * false. Fields assigned before the failing key keep their new values, and fields after it
     * keep their old ones, so a failed load can leave a mix of old and new settings.
     */
    private boolean loadValues(JSONObject jsonObject, boolean parseExtra) {
        // A new serializer for each call means keyvalueItems and the fields come only from this
        // JSONObject, never from an earlier parse.
        CspJsonSerializer cspJsonSerailizer = getNewCspJsonSerializer();
        try {
            cspJsonSerailizer.loadJSON(jsonObject);
            // loadJSON passes true, so a new document replaces the old map and drops keys the new
            // document lacks. refresh passes false, because it is reading from that same map.
            if (parseExtra) {
                // Every pair in the document is kept here, known or not. This is how toJSON can
                // later emit keys that have no field in this class.
                this.keyvalueItems = StringUtils.convertKeyToLowerCase(cspJsonSerailizer.extractAllKeyValuesFromJson());
            }

            // If this read throws, the catch sets -1 and loading continues. For example, a
            // document without a usable policy_expiry still loads, getPolicyExpiry returns -1, and
            // toJSON writes "-1".
            try {
                policyExpiry = cspJsonSerailizer.extractIntFromJSON(JSON_POLICY_EXPIRY, true, false);
            } catch (Exception e) {
                policyExpiry = -1;
            }
            // From here on, an exception from any read outside its own try block jumps to the
            // outer catch and skips every field after it.
            policyRefershInterval = cspJsonSerailizer
                                            .extractIntFromJSON(JSON_POLICY_REFRESH_TASK_INTERVAL, false, false);
            custompolicyRefershInterval = cspJsonSerailizer
                                                  .extractIntFromJSON(JSON_CUSTOM_POLICY_REFRESH_TASK_INTERVAL, false,
                                                                      false);
            analyticsServerFlag = cspJsonSerailizer.extractIntFromJSON(JSON_ANALYTICS_SERVER_FLAG, false, false);
            reporteventFlume = cspJsonSerailizer.extractIntFromJSON(JSON_REPORTEVENT_FLUME, false, false);

            // Flags go through extractIntOrBooleanFlagFromJSON. When toJSON output is loaded back,
            // this same reader receives the "true" and "false" strings that toJSON wrote.
            bEnabledEventDataCollection = cspJsonSerailizer
                                                  .extractIntOrBooleanFlagFromJSON(JSON_EVENT_DATA_COLLECTION, false,
                                                                                   false);

            bEnabledLogEvent = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_LOG_EVENT_ENABLED, false, false);
            bEnabledExceptionEvent = cspJsonSerailizer
                                             .extractIntOrBooleanFlagFromJSON(JSON_EXCEPTION_EVENT_ENABLED, false,
                                                                              false);
            bEnabledInstruEvent = cspJsonSerailizer
                                          .extractIntOrBooleanFlagFromJSON(JSON_INSTRU_EVENT_ENABLED, false, false);
            bEnabledGenAppEvent = cspJsonSerailizer
                                          .extractIntOrBooleanFlagFromJSON(JSON_GENAPPEVENT_EVENT_ENABLED, false,
                                                                           false);
            bEnabledWarningEvent = cspJsonSerailizer
                                           .extractIntOrBooleanFlagFromJSON(JSON_WARNING_EVENT_ENABLED, false, false);
            bEnabledTrackingEvent = cspJsonSerailizer
                                            .extractIntOrBooleanFlagFromJSON(JSON_TRACKING_EVENT_ENABLED, false, false);

            // The six event upload intervals are plain ints. A failure on any of them ends the
            // load without reaching the enrollment, device or scheduler settings.
            logEventUploadInterval = cspJsonSerailizer.extractIntFromJSON(JSON_LOG_EVENT_UPLOAD_INTERVAL, false, false);
            exceptionEventUploadInterval = cspJsonSerailizer
                                                   .extractIntFromJSON(JSON_EXCEPTION_EVENT_UPLOAD_INTERVAL, false,
                                                                       false);

            warningEventUploadInterval = cspJsonSerailizer
                                                 .extractIntFromJSON(JSON_WARNING_EVENT_UPLOAD_INTERVAL, false, false);
            instruEventUploadInterval = cspJsonSerailizer
                                                .extractIntFromJSON(JSON_INSTRU_EVENT_UPLOAD_INTERVAL, false, false);
            genAppEventUploadInterval = cspJsonSerailizer
                                                .extractIntFromJSON(JSON_GENAPPEVENT_EVENT_UPLOAD_INTERVAL, false,
                                                                    false);
            trackingEventUploadInterval = cspJsonSerailizer
                                                  .extractIntFromJSON(JSON_TRACKING_EVENT_UPLOAD_INTERVAL, false,
                                                                      false);
            enrollmentDataUploadInterval = cspJsonSerailizer
                                                   .extractIntFromJSON(JSON_ENROLLMENT_DATA_UPLOAD_INTERVAL, false,
                                                                       false);
            contextUploadInterval = cspJsonSerailizer.extractIntFromJSON(JSON_CONTEXT_UPLOAD_INTERVAL, false, false);
            maxNonceCount = cspJsonSerailizer.extractIntFromJSON(JSON_MAX_NONCE_COUNT, false, false);
            contextEnrollDataChangeDelay = cspJsonSerailizer
                                                   .extractIntFromJSON(JSON_CONTEXT_ENROLL_DATA_CHANGE_DELAY, false,
                                                                       false);
            enrollmentSyncInterval = cspJsonSerailizer.extractIntFromJSON(JSON_ENROLLMENT_SYNC_INTERVAL, false, false);
            contextDataCollectionInterval = cspJsonSerailizer
                                                    .extractIntFromJSON(JSON_CONTEXT_DATA_COLLECTION_INTERVAL, false,
                                                                        false);
            // The three trailing false arguments are passed as given to every
            // extractStringFromJSON call below that takes them; the result is stored as it comes
            // back.
            keysForImmediateEnrollment = cspJsonSerailizer
                                                 .extractStringFromJSON(JSON_KEYS_FOR_IMMEDIATE_ENROLLMENT, false,
                                                                        false, false);

            userInfoKeysForImmediateEnrollment = cspJsonSerailizer
                    .extractStringFromJSON(JSON_USER_INFO_KEYS_FOR_IMMEDIATE_ENROLLMENT, false,
                            false, false);
            // Read like the other flags, but toJSON writes this one and the user-info flag as JSON
            // booleans.
            enrollmentDataImmediateUploadEnabled = cspJsonSerailizer
                                                           .extractIntOrBooleanFlagFromJSON(JSON_ENROLLMENT_DATA_IMMEDIATE_UPLOAD_ENABLED, false, false);
            enrollmentDataImmediateUploadEnabledForUserInfo = cspJsonSerailizer
                    .extractIntOrBooleanFlagFromJSON(JSON_ENROLLMENT_DATA_IMMEDIATE_UPLOAD_ENABLED_FOR_USER_INFO, false, false);
            // The retry count and server down TTL are unguarded ints, so a failure on either skips
            // every field after them.
            retryServerCount = cspJsonSerailizer.extractIntFromJSON(JSON_SERVER_DOWN_RETRY_COUNT, false, false);
            serverDownTTL = cspJsonSerailizer.extractIntFromJSON(JSON_SERVER_DOWN_TTL, false, false);

            // The two ft strings are stored exactly as the serializer returns them.
            ftParameters = cspJsonSerailizer.extractStringFromJSON(JSON_FT_PARAMS, false, false, false);
            ftParametersExtended = cspJsonSerailizer.extractStringFromJSON(JSON_FT_PARAMS_EXTENDED, false, false, false);

            // Each TTL read has its own try block, so one failure sets only that field to 30. For
            // example, if cdc_ttl_device_list throws, ttlDeviceList becomes 30 while
            // ttlDeepSecurity keeps the value it read.
            try {
                ttlDeepSecurity = cspJsonSerailizer.extractIntFromJSON(JSON_CDC_TTL_DEEP_SECURITY, true, false);
            } catch (Exception e) {
                ttlDeepSecurity = 30;
            }
            try {
                ttlDeviceList = cspJsonSerailizer.extractIntFromJSON(JSON_CDC_TTL_DEVICE_LIST, true, false);
            } catch (Exception e) {
                ttlDeviceList = 30;
            }

            // Same fallback of 30 for the unprotected device list TTL.
            try {
                ttlUnprotectedDeviceList = cspJsonSerailizer.extractIntFromJSON(JSON_TTL_UNPROTECTED_DEVICE_LIST, true, false);
            } catch (Exception e) {
                ttlUnprotectedDeviceList = 30;
            }



            // Same fallback of 30 for the update device TTL.
            try {
                ttlUpdateDevice = cspJsonSerailizer.extractIntFromJSON(JSON_CDC_TTL_UPDATE_DEVICE, true, false);
            } catch (Exception e) {
                ttlUpdateDevice = 30;
            }


            // Read with false as the second argument, unlike the four TTL reads above, but still
            // guarded with the same fallback of 30.
            try {
                ttlDiscoverDevice = cspJsonSerailizer.extractIntFromJSON(JSON_CDC_TTL_DISCOVER_DEVICE, false, false);
            } catch (Exception e) {
                ttlDiscoverDevice = 30;
            }


            // From here to the end, no read has its own guard, so the fallback values above are
            // the only defaults this method supplies.
            deviceDiscoveryUploadInterval = cspJsonSerailizer.extractIntFromJSON(JSON_DEVICEDISCOVERY_UPLOAD_INTERVAL, false, false);

            firstDeviceUploadttl = cspJsonSerailizer.extractIntFromJSON(JSON_FIRST_DEVICE_UPLOAD_TTL, false, false);

            maxDevicesInUpload = cspJsonSerailizer.extractIntFromJSON(JSON_MAX_DEVICE_IN_UPLOAD, false, false);

            deviceHistoryAgeInDays = cspJsonSerailizer.extractIntFromJSON(JSON_DEVICE_HISTORY_AGE_IN_DAYS, false, false);

            maxDevicesSeenInLastNdays = cspJsonSerailizer.extractIntFromJSON(JSON_MAX_DEVICES_SEEN_IN_LAST_N_DAYS, false, false);

            maxDeviceAgeFilterInDays= cspJsonSerailizer.extractIntFromJSON(JSON_MAX_DEVICE_AGE_FILTER_IN_DAYS, false, false);

            maxDevicesToUploadForCrowdedNetwork= cspJsonSerailizer.extractIntFromJSON(JSON_MAX_DEVICES_TO_UPLOAD_FOR_CROWDED_NETWORK, false, false);

            maxNetworkCount = cspJsonSerailizer.extractIntFromJSON(JSON_MAX_NETWORK_COUNT, false, false);

            // The heuristics string is stored without parsing.
            networkHeuristics = cspJsonSerailizer.extractStringFromJSON(JSON_NETWORK_HEURISTICS, false, false, false);

            // The retry stats are kept as a string, and the two retry flags that follow are
            // booleans.
            exponentialRetryStats  = cspJsonSerailizer.extractStringFromJSON(JSON_EXPONENTIAL_RETRY_STATS, false, false, false);

            enabledExponentialRetry = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_EXPONENTIAL_RETRY, false, false);

            exponentialRetryReportEnabled = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_EXPONENTIAL_RETRY_REPORT_ENABLED, false, false);

            // The pending interval is an int; the randomization range that follows is kept as a
            // string.
            pendingSinceInterval= cspJsonSerailizer.extractIntFromJSON(JSON_RANDOMIZATION_PENDING_INTERVAL, false, false);

            randomizationRange = cspJsonSerailizer.extractStringFromJSON(JSON_RANDOMIZATION_TIME_RANGE, false, false, false);

            randomizationFeatureEnabled = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_RANDOMIZATION_ENABLED, false, false);

            randomizationReportEnabled = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_RANDOMIZATION_REPORT_ENABLED, false, false);

            // Read as an int, while the three messaging intervals after it are read as longs.
            genericCacheTaskInterval = cspJsonSerailizer.extractIntFromJSON(JSON_GENERIC_CACHE_TASK_INERVAL, false, false);

            // The messaging intervals use extractLongFromJSON, so values beyond the int range can
            // be held.
            messageFlushInterval = cspJsonSerailizer.extractLongFromJSON(JSON_MESSAGE_FLUSH_INTERVAL, false, false);

            channelTaskInterval = cspJsonSerailizer.extractLongFromJSON(JSON_CHANNEL_TASK_INTERVAL, false, false);

            messageAckTaskInterval = cspJsonSerailizer.extractLongFromJSON(JSON_MESSAGE_ACK_INTERVAL, false, false);

            // The custom events, blacklist and metering node strings are passed through for other
            // code to interpret.
            customEvents = cspJsonSerailizer.extractStringFromJSON(JSON_CUSTOM_EVENTS, false, false, false);

            sourceIDsBlackList = cspJsonSerailizer.extractStringFromJSON(JSON_RE_SOURCE_IDS_BLACKLIST, false, false, false);

            meteringNodes = cspJsonSerailizer.extractStringFromJSON(JSON_RE_METERING_NODES, false, false, false);

            // The size restriction flag and the two limits below it are read independently of one
            // another; this class checks no relationship between them.
            bEnabledSizeRestriction = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_SIZE_RESTRICTION_ENABLED, false, false);

            reportRejectedEvent = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_REPORT_REJECTED_EVENT, false, false);

            maxPerEventSize = cspJsonSerailizer.extractIntFromJSON(JSON_MAX_SIZE_EVENT, false, false);

            maxBatchUploadSize= cspJsonSerailizer.extractIntFromJSON(JSON_MAX_UPLOAD_SIZE_BATCH, false, false);

            logDataEnabled = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_LOG_DATA_ENABLED, false, false);

            // The byte count is an int read alongside logDataEnabled.
            logByteCount= cspJsonSerailizer.extractIntFromJSON(JSON_LOG_BYTE_COUNT, false, false);

            // The function call aggregation flag comes from the tel_ key even though the field
            // name has no tel prefix.
            bFunctionCallAggregation = cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_TEL_FCAGGREGATION_ENABLED, false, false);

            componentsToFlag = cspJsonSerailizer.extractStringFromJSON(JSON_TEL_COMPONENTS_FLAG, false, false, false);

            eventTypestothreshold = cspJsonSerailizer.extractStringFromJSON(JSON_TEL_EVETNS_THRESHOLD, false, false, false);

            // The two telemetry intervals are ints, written back as decimal strings.
            telemetryUploadInterval = cspJsonSerailizer.extractIntFromJSON(JSON_TEL_UPLOAD_INTERVAL, false, false);

            telemetrySyncInterval = cspJsonSerailizer.extractIntFromJSON(JSON_TEL_SYNC_INTERVAL, false, false);

            // The scheduler strings use the one-argument overload, unlike the three-argument
            // string reads above.
            this.schedulerMinOS = cspJsonSerailizer.extractStringFromJSON(JSON_SCHEDULER_JOB_MIN_OS);
            this.schedulerNetworkType = cspJsonSerailizer.extractStringFromJSON(JSON_SCHEDULER_NETWORK_TYPE);
            this.schedulerOverrideDeadlineSeconds = cspJsonSerailizer.extractStringFromJSON(JSON_SCHEDULER_OVERRIDE_DEADLINE);
            this.schedulerRequiresCharging = cspJsonSerailizer.extractStringFromJSON(JSON_SCHEDULER_REQUIRES_CHARGING);
            this.schedulerRequiresBatteryNotLow = cspJsonSerailizer.extractStringFromJSON(JSON_SCHEDULER_REQUIRES_BATTERY_NOT_LOW);
            // The karma flag is read between the scheduler strings and the scheduler longs; the
            // order has no effect, since each assignment stands alone.
            this.isKarmaEnabled =  cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_KARMA_ENABLED, false, false);

            // The scheduler latency and deadline are longs; toJSON writes them back as raw
            // numbers.
            this.schedulerPeriodicLatencySecs = cspJsonSerailizer.extractLongFromJSON(JSON_SCHEDULER_PERIODIC_LATENCY, false, false);
            this.schedulerPeriodicDeadlineSecs = cspJsonSerailizer.extractLongFromJSON(JSON_SCHEDULER_PERIODIC_DEADLINE, false, false);
            // The lifecycle min time is a long and the lifecycle flag a boolean; toJSON writes
            // both back raw.
            this.lifecycleUploadMinTime = cspJsonSerailizer.extractLongFromJSON(JSON_LIFECYCLE_UPLOAD_MIN_TIME, false, false);
            this.isLifeCycleUploadEnabled =  cspJsonSerailizer.extractIntOrBooleanFlagFromJSON(JSON_LIFECYCLE_UPLOAD_ENABLED, false, false);
            // The last key read. A failure here still returns false, even though every other field
            // has already been updated.
            this.messagingChannelValidatorInterval = cspJsonSerailizer.extractLongFromJSON(JSON_MESSAGING_CHANNEL_VALIDATOR_INTERVAL, false, false);

            // Reaching this line means every unguarded read succeeded. Guarded fields may still
            // hold their fallback values of -1 or 30.
            return true;
        } catch (Exception e) {
            // Logs only the exception message, at debug level. The string overload logs the whole
            // input at error level instead.
            Tracer.d(TAG, "Exception in load :" + e.getMessage());
            return false;
        }
    }

    public int getAnalyticsServerFlag() {
        return analyticsServerFlag;
    }

    public long getChannelTaskInterval() {
        return channelTaskInterval;
    }

    public String getComponentsToFlag() {
        return componentsToFlag;
    }

    public int getContextDataCollectionInterval() {
        return contextDataCollectionInterval;
    }

    public int getContextEnrollDataChangeDelay() {
        return contextEnrollDataChangeDelay;
    }

    public int getContextUploadInterval() {
        return contextUploadInterval;
    }

    public String getCustomEvents() {
        return customEvents;
    }

    public int getCustompolicyRefershInterval() {
        return custompolicyRefershInterval;
    }

    public int getDeviceDiscoveryUploadInterval() {
        return deviceDiscoveryUploadInterval;
    }

    public int getDeviceHistoryAgeInDays() {
        return deviceHistoryAgeInDays;
    }

    public int getEnrollmentDataUploadInterval() {
        return enrollmentDataUploadInterval;
    }

    public int getEnrollmentSyncInterval() {
        return enrollmentSyncInterval;
    }

    public String getEventTypestothreshold() {
        return eventTypestothreshold;
    }

    public int getExceptionEventUploadInterval() {
        return exceptionEventUploadInterval;
    }

    public String getExponentialRetryStats() {
        return exponentialRetryStats;
    }

    public int getFirstDeviceUploadttl() {
        return firstDeviceUploadttl;
    }

    public String getFtParameters() {
        return ftParameters;
    }

    public String getFtParametersExtended() {
        return ftParametersExtended;
    }

    public int getGenAppEventUploadInterval() {
        return genAppEventUploadInterval;
    }

    public int getGenericCacheTaskInterval() {
        return genericCacheTaskInterval;
    }

    public int getInstruEventUploadInterval() {
        return instruEventUploadInterval;
    }

    public String getKeysForImmediateEnrollment() {
        return keysForImmediateEnrollment;
    }

    /**
     * Returns the map held in keyvalueItems, not a copy. Changes made by the caller show up in
     * later refresh and toJSON calls.
     */
    public HashMap<String, String> getKeyvalueItems() {
        return keyvalueItems;
    }

    public long getLifecycleUploadMinTime() {
        return lifecycleUploadMinTime;
    }

    public int getLogByteCount() {
        return logByteCount;
    }

    public int getLogEventUploadInterval() {
        return logEventUploadInterval;
    }

    public int getMaxBatchUploadSize() {
        return maxBatchUploadSize;
    }

    public int getMaxDeviceAgeFilterInDays() {
        return maxDeviceAgeFilterInDays;
    }

    public int getMaxDevicesInUpload() {
        return maxDevicesInUpload;
    }

    public int getMaxDevicesSeenInLastNdays() {
        return maxDevicesSeenInLastNdays;
    }

    public int getMaxDevicesToUploadForCrowdedNetwork() {
        return maxDevicesToUploadForCrowdedNetwork;
    }

    public int getMaxNetworkCount() {
        return maxNetworkCount;
    }

    public int getMaxNonceCount() {
        return maxNonceCount;
    }

    public int getMaxPerEventSize() {
        return maxPerEventSize;
    }

    public long getMessageAckTaskInterval() {
        return messageAckTaskInterval;
    }

    public long getMessageFlushInterval() {
        return messageFlushInterval;
    }

    public long getMessagingChannelValidatorInterval() {
        return messagingChannelValidatorInterval;
    }

    public String getMeteringNodes() {
        return meteringNodes;
    }

    public String getNetworkHeuristics() {
        return networkHeuristics;
    }

    /**
     * Every load and refresh gets its serializer here. Overriding this method changes parsing for
     * all of them.
     */
    public CspJsonSerializer getNewCspJsonSerializer(){
        return new CspJsonSerializer();
    }

    /**
     * toJSON builds its output on the object returned here, so an override decides the starting
     * content of that output.
     */
    public JSONObject getNewJsonObject(){
        return new JSONObject();
    }

    public int getPendingSinceInterval() {
        return pendingSinceInterval;
    }

    /**
     * -1 means the last load could not read policy_expiry, or that -1 was set directly.
     */
    public int getPolicyExpiry() {
        return policyExpiry;
    }

    public int getPolicyRefershInterval() {
        return policyRefershInterval;
    }

    public String getRandomizationRange() {
        return randomizationRange;
    }

    public int getReporteventFlume() {
        return reporteventFlume;
    }

    public int getRetryServerCount() {
        return retryServerCount;
    }

    /**
     * Raw string as read; any conversion of the scheduler values is up to the caller.
     */
    public String getSchedulerMinOS() {
        return schedulerMinOS;
    }

    public String getSchedulerNetworkType() {
        return schedulerNetworkType;
    }

    public String getSchedulerOverrideDeadlineSeconds() {
        return schedulerOverrideDeadlineSeconds;
    }

    public long getSchedulerPeriodicDeadlineSecs() {
        return schedulerPeriodicDeadlineSecs;
    }

    public long getSchedulerPeriodicLatencySecs() {
        return schedulerPeriodicLatencySecs;
    }

    public int getServerDownTTL() {
        return serverDownTTL;
    }

    public String getSourceIDsBlackList() {
        return sourceIDsBlackList;
    }

    public int getTelemetrySyncInterval() {
        return telemetrySyncInterval;
    }

    public int getTelemetryUploadInterval() {
        return telemetryUploadInterval;
    }

    public int getTrackingEventUploadInterval() {
        return trackingEventUploadInterval;
    }

    public int getTtlDeepSecurity() {
        return ttlDeepSecurity;
    }

    public int getTtlDeviceList() {
        return ttlDeviceList;
    }

    public int getTtlDiscoverDevice() {
        return ttlDiscoverDevice;
    }

    public int getTtlUnprotectedDeviceList() {
        return ttlUnprotectedDeviceList;
    }

    public int getTtlUpdateDevice() {
        return ttlUpdateDevice;
    }

    public String getUserInfoKeysForImmediateEnrollment() {
        return userInfoKeysForImmediateEnrollment;
    }

    public int getWarningEventUploadInterval() {
        return warningEventUploadInterval;
    }

    public boolean isEnabledEventDataCollection() {
        return bEnabledEventDataCollection;
    }

    public boolean isEnabledExceptionEvent() {
        return bEnabledExceptionEvent;
    }

    public boolean isEnabledExponentialRetry() {
        return enabledExponentialRetry;
    }

    public boolean isEnabledGenAppEvent() {
        return bEnabledGenAppEvent;
    }

    public boolean isEnabledInstruEvent() {
        return bEnabledInstruEvent;
    }

    public boolean isEnabledLogEvent() {
        return bEnabledLogEvent;
    }

    public boolean isEnabledTrackingEvent() {
        return bEnabledTrackingEvent;
    }

    public boolean isEnabledWarningEvent() {
        return bEnabledWarningEvent;
    }

    public boolean isEnrollmentDataImmediateUploadEnabled() {
        return enrollmentDataImmediateUploadEnabled;
    }

    public boolean isEnrollmentDataImmediateUploadEnabledForUserInfo() {
        return enrollmentDataImmediateUploadEnabledForUserInfo;
    }

    public boolean isExponentialRetryReportEnabled() {
        return exponentialRetryReportEnabled;
    }

    public boolean isFunctionCallAggregation() {
        return bFunctionCallAggregation;
    }

    public boolean isKarmaEnabled() {
        return isKarmaEnabled;
    }

    public boolean isLifeCycleUploadEnabled() {
        return isLifeCycleUploadEnabled;
    }

    public boolean isLogDataEnabled() {
        return logDataEnabled;
    }

    public boolean isRandomizationFeatureEnabled() {
        return randomizationFeatureEnabled;
    }

    public boolean isRandomizationReportEnabled() {
        return randomizationReportEnabled;
    }

    public boolean isReportRejectedEvent() {
        return reportRejectedEvent;
    }

    /**
     * Returns the raw string read for sch_rqrs_battery_not_low, not a boolean, despite the is
     * prefix.
     */
    public String isSchedulerRequiresBatteryNotLow() {
        return schedulerRequiresBatteryNotLow;
    }

    /**
     * Returns the raw string read for sch_rqrs_charging; callers interpret its content.
     */
    public String isSchedulerRequiresCharging() {
        return schedulerRequiresCharging;
    }

    public boolean isSizeRestrictionEnabled() {
        return bEnabledSizeRestriction;
    }

    /**
     * Reads every typed field again from keyvalueItems, with parseExtra false so that map stays in
     * place. Values set through typed setters are replaced by whatever the map holds for the same
     * key. Only keys put in with setKeyvalueItem or setKeyvalueItems take part.
     */
    public boolean refresh() {
        return loadValues(new JSONObject(keyvalueItems), false);
    }


    /**
     * Typed setters change only their field. toJSON reflects the new value, but keyvalueItems
     * still holds the old one, so a later refresh restores the old value.
     */
    public void setAnalyticsServerFlag(int analyticsServerFlag) {
        this.analyticsServerFlag = analyticsServerFlag;
    }

    /**
     * The value is kept as a long; toJSON writes it back as a decimal string.
     */
    public void setChannelTaskInterval(long channelTaskInterval) {
        this.channelTaskInterval = channelTaskInterval;
    }

    public void setComponentsToFlag(String componentsToFlag) {
        this.componentsToFlag = componentsToFlag;
    }

    public void setContextDataCollectionInterval(int contextDataCollectionInterval) {
        this.contextDataCollectionInterval = contextDataCollectionInterval;
    }

    public void setContextEnrollDataChangeDelay(int contextEnrollDataChangeDelay) {
        this.contextEnrollDataChangeDelay = contextEnrollDataChangeDelay;
    }


    public void setContextUploadInterval(int contextUploadInterval) {
        this.contextUploadInterval = contextUploadInterval;
    }

    public void setCustomEvents(String customEvents) {
        this.customEvents = customEvents;
    }

    /**
     * Changes only this field; custompolicyrefresh_task_interval in keyvalueItems is left as it
     * was.
     */
    public void setCustompolicyRefershInterval(int custompolicyRefershInterval) {
        this.custompolicyRefershInterval = custompolicyRefershInterval;
    }

    public void setDeviceDiscoveryUploadInterval(int deviceDiscoveryUploadInterval) {
        this.deviceDiscoveryUploadInterval = deviceDiscoveryUploadInterval;
    }

    public void setDeviceHistoryAgeInDays(int deviceHistoryAgeInDays) {
        this.deviceHistoryAgeInDays = deviceHistoryAgeInDays;
    }

    public void setEnabledExponentialRetry(boolean enabledExponentialRetry) {
        this.enabledExponentialRetry = enabledExponentialRetry;
    }

    public void setEnrollmentDataImmediateUploadEnabled(boolean enrollmentDataImmediateUploadEnabled) {
        this.enrollmentDataImmediateUploadEnabled = enrollmentDataImmediateUploadEnabled;
    }

    public void setEnrollmentDataImmediateUploadEnabledForUserInfo(boolean enrollmentDataImmediateUploadEnabledForUserInfo) {
        this.enrollmentDataImmediateUploadEnabledForUserInfo = enrollmentDataImmediateUploadEnabledForUserInfo;
    }

    public void setEnrollmentDataUploadInterval(int enrollmentDataUploadInterval) {
        this.enrollmentDataUploadInterval = enrollmentDataUploadInterval;
    }

    public void setEnrollmentSyncInterval(int enrollmentSyncInterval) {
        this.enrollmentSyncInterval = enrollmentSyncInterval;
    }

    public void setEventTypestothreshold(String eventTypestothreshold) {
        this.eventTypestothreshold = eventTypestothreshold;
    }

    public void setExceptionEventUploadInterval(int exceptionEventUploadInterval) {
        this.exceptionEventUploadInterval = exceptionEventUploadInterval;
    }

    public void setExponentialRetryReportEnabled(boolean exponentialRetryReportEnabled) {
        this.exponentialRetryReportEnabled = exponentialRetryReportEnabled;
    }

    public void setExponentialRetryStats(String exponentialRetryStats) {
        this.exponentialRetryStats = exponentialRetryStats;
    }

    public void setFirstDeviceUploadttl(int firstDeviceUploadttl) {
        this.firstDeviceUploadttl = firstDeviceUploadttl;
    }

    public void setFtParameters(String ftParameters) {
        this.ftParameters = ftParameters;
    }

    public void setFtParametersExtended(String ftParametersExtended) {
        this.ftParametersExtended = ftParametersExtended;
    }

    public void setFunctionCallAggregation(boolean bFunctionCallAggregation) {
        this.bFunctionCallAggregation = bFunctionCallAggregation;
    }

    public void setGenAppEventUploadInterval(int genAppEventUploadInterval) {
        this.genAppEventUploadInterval = genAppEventUploadInterval;
    }

    public void setGenericCacheTaskInterval(int genericCacheTaskInterval) {
        this.genericCacheTaskInterval = genericCacheTaskInterval;
    }

    public void setInstruEventUploadInterval(int instruEventUploadInterval) {
        this.instruEventUploadInterval = instruEventUploadInterval;
    }

    public void setKarmaEnabled(boolean isKarmaEnabled) {
        this.isKarmaEnabled = isKarmaEnabled;
    }

    public void setKeysForImmediateEnrollment(String keysForImmediateEnrollment) {
        this.keysForImmediateEnrollment = keysForImmediateEnrollment;
    }

    /**
     * Makes the map on first use, so this works before any load. The key is stored exactly as
     * given and not run through convertKeyToLowerCase. A second call with the same key replaces
     * the value.
     */
    public void setKeyvalueItem(String keyName, String value) {
        if (keyvalueItems == null) {
            keyvalueItems = new HashMap<String, String>();
        }
        keyvalueItems.put(keyName, value);
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to it show up here. If
     * null is passed, toJSON skips the copy step.
     */
    public void setKeyvalueItems(HashMap<String, String> items) {
        this.keyvalueItems = items;
    }

    public void setLifeCycleUploadEnabled(boolean isLifeCycleUploadEnabled) {
        this.isLifeCycleUploadEnabled = isLifeCycleUploadEnabled;
    }

    public void setLifecycleUploadMinTime(long lifecycleUploadMinTime) {
        this.lifecycleUploadMinTime = lifecycleUploadMinTime;
    }

    public void setLogByteCount(int logByteCount) {
        this.logByteCount = logByteCount;
    }

    public void setLogDataEnabled(boolean logDataEnabled) {
        this.logDataEnabled = logDataEnabled;
    }

    public void setLogEventUploadInterval(int logEventUploadInterval) {
        this.logEventUploadInterval = logEventUploadInterval;
    }

    public void setMaxDeviceAgeFilterInDays(int maxDeviceAgeFilterInDays) {
        this.maxDeviceAgeFilterInDays = maxDeviceAgeFilterInDays;
    }

    public void setMaxDevicesInUpload(int maxDevicesInUpload) {
        this.maxDevicesInUpload = maxDevicesInUpload;
    }

    public void setMaxDevicesSeenInLastNdays(int maxDevicesSeenInLastNdays) {
        this.maxDevicesSeenInLastNdays = maxDevicesSeenInLastNdays;
    }

    public void setMaxDevicesToUploadForCrowdedNetwork(int maxDevicesToUploadForCrowdedNetwork) {
        this.maxDevicesToUploadForCrowdedNetwork = maxDevicesToUploadForCrowdedNetwork;
    }

    public void setMaxNetworkCount(int maxNetworkCount) {
        this.maxNetworkCount = maxNetworkCount;
    }

    public void setMaxNonceCount(int maxNonceCount) {
        this.maxNonceCount = maxNonceCount;
    }

    public void setMessageAckTaskInterval(long messageAckTaskInterval) {
        this.messageAckTaskInterval = messageAckTaskInterval;
    }


    public void setMessageFlushInterval(long messageFlushInterval) {
        this.messageFlushInterval = messageFlushInterval;
    }

    public void setMeteringNodes(String meteringNodes) {
        this.meteringNodes = meteringNodes;
    }

    public void setNetworkHeuristics(String networkHeuristics) {
        this.networkHeuristics = networkHeuristics;
    }

    public void setPendingSinceInterval(int pendingSinceInterval) {
        this.pendingSinceInterval = pendingSinceInterval;
    }

    /**
     * Setting -1 makes toJSON write "-1", the same value a failed policy_expiry read produces.
     */
    public void setPolicyExpiry(int policyExpiry) {
        this.policyExpiry = policyExpiry;
    }


    public void setPolicyRefershInterval(int policyRefershInterval) {
        this.policyRefershInterval = policyRefershInterval;
    }

    public void setRandomizationFeatureEnabled(boolean randomizationFeatureEnabled) {
        this.randomizationFeatureEnabled = randomizationFeatureEnabled;
    }

    public void setRandomizationRange(String randomizationRange) {
        this.randomizationRange = randomizationRange;
    }

    public void setRandomizationReportEnabled(boolean randomizationReportEnabled) {
        this.randomizationReportEnabled = randomizationReportEnabled;
    }

    public void setReportRejectedEvent(boolean reportRejectedEvent) {
        this.reportRejectedEvent = reportRejectedEvent;
    }

    public void setReporteventFlume(int reporteventFlume) {
        this.reporteventFlume = reporteventFlume;
    }

    public void setRetryServerCount(int retryServerCount) {
        this.retryServerCount = retryServerCount;
    }

    public void setSchedulerMinOS(String schedulerMinOS) {
        this.schedulerMinOS = schedulerMinOS;
    }

    public void setSchedulerNetworkType(String schedulerNetworkType) {
        this.schedulerNetworkType = schedulerNetworkType;
    }

    public void setSchedulerOverrideDeadlineSeconds(String schedulerOverrideDeadlineSeconds) {
        this.schedulerOverrideDeadlineSeconds = schedulerOverrideDeadlineSeconds;
    }

    public void setSchedulerPeriodicDeadlineSecs(long schedulerPeriodicDeadlineSecs) {
        this.schedulerPeriodicDeadlineSecs = schedulerPeriodicDeadlineSecs;
    }

    public void setSchedulerPeriodicLatencySecs(long schedulerPeriodicLatencySecs) {
        this.schedulerPeriodicLatencySecs = schedulerPeriodicLatencySecs;
    }

    public void setSchedulerRequiresBatteryNotLow(String schedulerRequiresBatteryNotLow) {
        this.schedulerRequiresBatteryNotLow = schedulerRequiresBatteryNotLow;
    }

    public void setSchedulerRequiresCharging(String schedulerRequiresCharging) {
        this.schedulerRequiresCharging = schedulerRequiresCharging;
    }

    public void setServerDownTTL(int serverDownTTL) {
        this.serverDownTTL = serverDownTTL;
    }

    public void setSourceIDsBlackList(String sourceIDsBlackList) {
        this.sourceIDsBlackList = sourceIDsBlackList;
    }

    public void setTelemetrySyncInterval(int telemetrySyncInterval) {
        this.telemetrySyncInterval = telemetrySyncInterval;
    }

    public void setTelemetryUploadInterval(int telemetryUploadInterval) {
        this.telemetryUploadInterval = telemetryUploadInterval;
    }

    public void setTrackingEventUploadInterval(int trackingEventUploadInterval) {
        this.trackingEventUploadInterval = trackingEventUploadInterval;
    }

    public void setTtlDeepSecurity(int ttlDeepSecurity) {
        this.ttlDeepSecurity = ttlDeepSecurity;
    }

    public void setTtlDeviceList(int ttlDeviceList) {
        this.ttlDeviceList = ttlDeviceList;
    }

    public void setTtlDiscoverDevice(int ttlDiscoverDevice) {
        this.ttlDiscoverDevice = ttlDiscoverDevice;
    }

    public void setTtlUnprotectedDeviceList(int ttlUnprotectedDeviceList) {
        this.ttlUnprotectedDeviceList = ttlUnprotectedDeviceList;
    }

    public void setTtlUpdateDevice(int ttlUpdateDevice) {
        this.ttlUpdateDevice = ttlUpdateDevice;
    }

    public void setUserInfoKeysForImmediateEnrollment(String userInfoKeysForImmediateEnrollment) {
        this.userInfoKeysForImmediateEnrollment = userInfoKeysForImmediateEnrollment;
    }

    public void setWarningEventUploadInterval(int warningEventUploadInterval) {
        this.warningEventUploadInterval = warningEventUploadInterval;
    }

    public void setbEnabledEventDataCollection(boolean bEnabledEventDataCollection) {
        this.bEnabledEventDataCollection = bEnabledEventDataCollection;
    }

    public void setbEnabledExceptionEvent(boolean bEnabledExceptionEvent) {
        this.bEnabledExceptionEvent = bEnabledExceptionEvent;
    }

    public void setbEnabledGenAppEvent(boolean bEnabledGenAppEvent) {
        this.bEnabledGenAppEvent = bEnabledGenAppEvent;
    }

    public void setbEnabledInstruEvent(boolean bEnabledInstruEvent) {
        this.bEnabledInstruEvent = bEnabledInstruEvent;
    }

    public void setbEnabledLogEvent(boolean bEnabledLogEvent) {
        this.bEnabledLogEvent = bEnabledLogEvent;
    }

    public void setbEnabledSizeRestriction(boolean bEnabledSizeRestriction) {
        this.bEnabledSizeRestriction = bEnabledSizeRestriction;
    }

    public void setbEnabledTrackingEvent(boolean bEnabledTrackingEvent) {
        this.bEnabledTrackingEvent = bEnabledTrackingEvent;
    }

    public void setbEnabledWarningEvent(boolean bEnabledWarningEvent) {
        this.bEnabledWarningEvent = bEnabledWarningEvent;
    }

    /**
     * Builds the JSON form of the current settings. First it copies every pair in keyvalueItems,
     * then it writes each known key from its field, so field values win over map values for those
     * keys. Keys this class does not know keep the values from the map.
     */
    public JSONObject toJSON() {
        // The starting object comes from the overridable factory, not from a direct constructor
        // call.
        JSONObject jsonObject = getNewJsonObject();

        try {
            // With a null map, only the known keys below are emitted.
            if (keyvalueItems != null) {
                for (String k: keyvalueItems.keySet()) {
                    // This copy must come before the known keys. If it came after, stale map
                    // values would overwrite the current field values.
                    jsonObject.put(k, keyvalueItems.get(k));
                }
            }

            // Numbers and booleans here are turned into strings. For example, policyExpiry -1 goes
            // out as "-1" and bEnabledLogEvent true as "true".
            jsonObject.put(JSON_POLICY_EXPIRY, String.valueOf(policyExpiry));
            jsonObject.put(JSON_POLICY_REFRESH_TASK_INTERVAL, String.valueOf(policyRefershInterval));
            jsonObject.put(JSON_CUSTOM_POLICY_REFRESH_TASK_INTERVAL, String.valueOf(custompolicyRefershInterval));
            jsonObject.put(JSON_ANALYTICS_SERVER_FLAG,String.valueOf( analyticsServerFlag));
            jsonObject.put(JSON_REPORTEVENT_FLUME, String.valueOf(reporteventFlume));
            jsonObject.put(JSON_EVENT_DATA_COLLECTION, String.valueOf(bEnabledEventDataCollection));
            jsonObject.put(JSON_LOG_EVENT_ENABLED, String.valueOf(bEnabledLogEvent));
            jsonObject.put(JSON_EXCEPTION_EVENT_ENABLED, String.valueOf(bEnabledExceptionEvent));
            jsonObject.put(JSON_WARNING_EVENT_ENABLED, String.valueOf(bEnabledWarningEvent));
            jsonObject.put(JSON_INSTRU_EVENT_ENABLED, String.valueOf(bEnabledInstruEvent));
            jsonObject.put(JSON_GENAPPEVENT_EVENT_ENABLED, String.valueOf(bEnabledGenAppEvent));
            jsonObject.put(JSON_TRACKING_EVENT_ENABLED, String.valueOf(bEnabledTrackingEvent));

            jsonObject.put(JSON_LOG_EVENT_UPLOAD_INTERVAL, String.valueOf(logEventUploadInterval));
            jsonObject.put(JSON_EXCEPTION_EVENT_UPLOAD_INTERVAL, String.valueOf(exceptionEventUploadInterval));
            jsonObject.put(JSON_WARNING_EVENT_UPLOAD_INTERVAL, String.valueOf(warningEventUploadInterval));
            jsonObject.put(JSON_INSTRU_EVENT_UPLOAD_INTERVAL, String.valueOf(instruEventUploadInterval));
            jsonObject.put(JSON_GENAPPEVENT_EVENT_UPLOAD_INTERVAL, String.valueOf(genAppEventUploadInterval));
            jsonObject.put(JSON_TRACKING_EVENT_UPLOAD_INTERVAL, String.valueOf(trackingEventUploadInterval));

            jsonObject.put(JSON_ENROLLMENT_DATA_UPLOAD_INTERVAL, String.valueOf(enrollmentDataUploadInterval));
            jsonObject.put(JSON_CONTEXT_UPLOAD_INTERVAL, String.valueOf(contextUploadInterval));
            jsonObject.put(JSON_MAX_NONCE_COUNT, String.valueOf(maxNonceCount));
            jsonObject.put(JSON_CONTEXT_ENROLL_DATA_CHANGE_DELAY, String.valueOf(contextEnrollDataChangeDelay));
            jsonObject.put(JSON_ENROLLMENT_SYNC_INTERVAL, String.valueOf(enrollmentSyncInterval));
            jsonObject.put(JSON_CONTEXT_DATA_COLLECTION_INTERVAL, String.valueOf(contextDataCollectionInterval));
            // Strings are put as they are. A null field removes the key, including any copy that
            // came from keyvalueItems.
            jsonObject.put(JSON_KEYS_FOR_IMMEDIATE_ENROLLMENT, keysForImmediateEnrollment);
            jsonObject.put(JSON_USER_INFO_KEYS_FOR_IMMEDIATE_ENROLLMENT, userInfoKeysForImmediateEnrollment);
            // These two flags go in as JSON booleans, not as strings.
            jsonObject.put(JSON_ENROLLMENT_DATA_IMMEDIATE_UPLOAD_ENABLED, enrollmentDataImmediateUploadEnabled);
            jsonObject.put(JSON_ENROLLMENT_DATA_IMMEDIATE_UPLOAD_ENABLED_FOR_USER_INFO, enrollmentDataImmediateUploadEnabledForUserInfo);
            jsonObject.put(JSON_SERVER_DOWN_RETRY_COUNT, String.valueOf(retryServerCount));
            jsonObject.put(JSON_SERVER_DOWN_TTL, String.valueOf(serverDownTTL));
            jsonObject.put(JSON_FT_PARAMS, ftParameters);
            jsonObject.put(JSON_FT_PARAMS_EXTENDED, ftParametersExtended);

            // TTLs go out as strings; for example, a fallback ttlDeepSecurity of 30 is written as
            // "30".
            jsonObject.put(JSON_CDC_TTL_DEEP_SECURITY, String.valueOf(ttlDeepSecurity));
            jsonObject.put(JSON_CDC_TTL_DEVICE_LIST, String.valueOf(ttlDeviceList));
            jsonObject.put(JSON_TTL_UNPROTECTED_DEVICE_LIST, String.valueOf(ttlUnprotectedDeviceList));
            jsonObject.put(JSON_CDC_TTL_UPDATE_DEVICE, String.valueOf(ttlUpdateDevice));
            jsonObject.put(JSON_CDC_TTL_DISCOVER_DEVICE, String.valueOf(ttlDiscoverDevice));

            jsonObject.put(JSON_DEVICEDISCOVERY_UPLOAD_INTERVAL, String.valueOf(deviceDiscoveryUploadInterval));
            jsonObject.put(JSON_FIRST_DEVICE_UPLOAD_TTL, String.valueOf(firstDeviceUploadttl));
            jsonObject.put(JSON_MAX_DEVICE_IN_UPLOAD, String.valueOf(maxDevicesInUpload));
            jsonObject.put(JSON_DEVICE_HISTORY_AGE_IN_DAYS, String.valueOf(deviceHistoryAgeInDays));
            jsonObject.put(JSON_MAX_DEVICES_SEEN_IN_LAST_N_DAYS, String.valueOf(maxDevicesSeenInLastNdays));
            jsonObject.put(JSON_MAX_DEVICE_AGE_FILTER_IN_DAYS, String.valueOf(maxDeviceAgeFilterInDays));
            jsonObject.put(JSON_MAX_DEVICES_TO_UPLOAD_FOR_CROWDED_NETWORK, String.valueOf(maxDevicesToUploadForCrowdedNetwork));
            jsonObject.put(JSON_MAX_NETWORK_COUNT, String.valueOf(maxNetworkCount));
            // A null heuristics string removes the key from the output.
            jsonObject.put(JSON_NETWORK_HEURISTICS, networkHeuristics);

            // The stats string goes in unchanged, and the two retry flags as "true" or "false".
            jsonObject.put(JSON_EXPONENTIAL_RETRY_STATS, exponentialRetryStats);
            jsonObject.put(JSON_EXPONENTIAL_RETRY, String.valueOf(enabledExponentialRetry));
            jsonObject.put(JSON_EXPONENTIAL_RETRY_REPORT_ENABLED, String.valueOf(exponentialRetryReportEnabled));

            jsonObject.put(JSON_RANDOMIZATION_PENDING_INTERVAL, String.valueOf(pendingSinceInterval));
            // The range string is written unchanged; a null range drops the key.
            jsonObject.put(JSON_RANDOMIZATION_TIME_RANGE, randomizationRange);
            jsonObject.put(JSON_RANDOMIZATION_ENABLED, String.valueOf(randomizationFeatureEnabled));
            jsonObject.put(JSON_RANDOMIZATION_REPORT_ENABLED, String.valueOf(randomizationReportEnabled));

            jsonObject.put(JSON_GENERIC_CACHE_TASK_INERVAL, String.valueOf(genericCacheTaskInterval));

            // The long intervals are turned into decimal strings, like the int ones.
            jsonObject.put(JSON_MESSAGE_FLUSH_INTERVAL, String.valueOf(messageFlushInterval));
            jsonObject.put(JSON_CHANNEL_TASK_INTERVAL, String.valueOf(channelTaskInterval));
            jsonObject.put(JSON_MESSAGE_ACK_INTERVAL, String.valueOf(messageAckTaskInterval));

            // Three string settings follow; each null one leaves its key out.
            jsonObject.put(JSON_CUSTOM_EVENTS,customEvents);
            jsonObject.put(JSON_RE_SOURCE_IDS_BLACKLIST, sourceIDsBlackList);
            jsonObject.put(JSON_RE_METERING_NODES, meteringNodes);
            jsonObject.put(JSON_SIZE_RESTRICTION_ENABLED, String.valueOf(bEnabledSizeRestriction));
            jsonObject.put(JSON_REPORT_REJECTED_EVENT, String.valueOf(reportRejectedEvent));
            // The batch limit is written before the per-event limit. Order does not matter in the
            // object, since keys are unique.
            jsonObject.put(JSON_MAX_UPLOAD_SIZE_BATCH, String.valueOf(maxBatchUploadSize));
            jsonObject.put(JSON_MAX_SIZE_EVENT, String.valueOf(maxPerEventSize));

            jsonObject.put(JSON_LOG_DATA_ENABLED, String.valueOf(logDataEnabled));
            jsonObject.put(JSON_LOG_BYTE_COUNT, String.valueOf(logByteCount));

            // The aggregation flag goes out as the string "true" or "false".
            jsonObject.put(JSON_TEL_FCAGGREGATION_ENABLED, String.valueOf(bFunctionCallAggregation));
            jsonObject.put(JSON_TEL_COMPONENTS_FLAG, componentsToFlag);
            jsonObject.put(JSON_TEL_EVETNS_THRESHOLD, eventTypestothreshold);

            jsonObject.put(JSON_TEL_UPLOAD_INTERVAL, String.valueOf(telemetryUploadInterval));
            jsonObject.put(JSON_TEL_SYNC_INTERVAL, String.valueOf(telemetrySyncInterval));

            // The scheduler strings are written unchanged; any that are null are removed.
            jsonObject.put(JSON_SCHEDULER_JOB_MIN_OS, schedulerMinOS);
            jsonObject.put(JSON_SCHEDULER_NETWORK_TYPE, schedulerNetworkType);
            jsonObject.put(JSON_SCHEDULER_OVERRIDE_DEADLINE, schedulerOverrideDeadlineSeconds);
            jsonObject.put(JSON_SCHEDULER_REQUIRES_BATTERY_NOT_LOW, schedulerRequiresBatteryNotLow);
            jsonObject.put(JSON_SCHEDULER_REQUIRES_CHARGING, schedulerRequiresCharging);


            // These longs go in as JSON numbers, unlike the messaging intervals above, which are
            // written as strings.
            jsonObject.put(JSON_SCHEDULER_PERIODIC_LATENCY, schedulerPeriodicLatencySecs);
            jsonObject.put(JSON_SCHEDULER_PERIODIC_DEADLINE, schedulerPeriodicDeadlineSecs);
            jsonObject.put(JSON_KARMA_ENABLED, String.valueOf(isKarmaEnabled));
            jsonObject.put(JSON_LIFECYCLE_UPLOAD_MIN_TIME, lifecycleUploadMinTime);
            // Written as a raw boolean; the validator interval after it is a raw long.
            jsonObject.put(JSON_LIFECYCLE_UPLOAD_ENABLED, isLifeCycleUploadEnabled);
            jsonObject.put(JSON_MESSAGING_CHANNEL_VALIDATOR_INTERVAL, messagingChannelValidatorInterval);

        } catch (JSONException e) {
            // Any JSONException throws away the whole object and returns null, never a partial
            // result, so callers must check for null.
            return null;
        }

        // The returned object is new on each call; later changes to this instance do not affect
        // it.
        return jsonObject;
    }

    /* Setting Max Size of file in byte, max size of each event, size of jsonArray batch
     */

    /**
     * Set Max upload pay load size.
     *
     * @param maxBatchUploadSize
     *            the max batch upload size.
     */
    public void setMaxBatchUploadSize(int maxBatchUploadSize) {
        // Changes only the field; keyvalueItems keeps its own re_max_upload_size_batch, which
        // refresh would restore.
        this.maxBatchUploadSize = maxBatchUploadSize;
    }

    /**
     * Set max per event upload size.
     *
     * @param maxPerEventSize
     *            the max per event size.
     */
    public void setMaxPerEventSize(int maxPerEventSize) {
        // Changes only the field; a later refresh replaces it with the per-event limit stored in
        // keyvalueItems.
        this.maxPerEventSize = maxPerEventSize;
    }

    /**
     * setMessagingChannelValidatorInterval.
     * @param interval
     *            the channel validator task period.
     */
    public void setMessagingChannelValidatorInterval(long interval) {
        // The interval is written by toJSON as a raw long under message_validator_interval;
        // keyvalueItems is not updated.
        this.messagingChannelValidatorInterval = interval;
    }

}
