/*
 * Holds the string keys and labels for analytics events as public static constants. They fall into
 * groups: record field names, timing statistics, event kinds, event metadata, and two hyphenated
 * keys prefixed HTTP_. The class holds only static constants, and its private constructor blocks
 * instances. Each value is the literal key text, so changing one changes what every user of that
 * constant reads or writes.
 */
package com.zenrivio.csp.internal.base.analytics;

public class AnalyticsConstants {

    // Analytics Fields
    public static final String   ANALYTICS_USERID                      = "userid";
    /**
     * Most keys are lowercase words run together with no separator, such as "averagerequestsize"
     * for ANALYTICS_AVGREQUESTSIZE. The value is what gets matched, not the constant name.
     */
    public static final String   ANALYTICS_TIMESTAMP                   = "timestamp";
    public static final String   ANALYTICS_STATEDATA                   = "statedata";
    public static final String   ANALYTICS_AVGREQUESTSIZE              = "averagerequestsize";
    public static final String   ANALYTICS_REQUESTCONTEXT              = "requestcontext";
    public static final String   ANALYTICS_RESPONSECONTEXT             = "responsecontext";
    public static final String   ANALYTICS_RAWVERSION                  = "rawversion";
    public static final String   ANALYTICS_PROFILEID                   = "profileid";
    public static final String   ANALYTICS_ERRORID                     = "errorid";
    public static final String   ANALYTICS_PROCESSID                   = "processid";
    public static final String   ANALYTICS_PROFILEUID                  = "profileuid";
    public static final String   ANALYTICS_VENDORID                    = "vendorid";
    public static final String   ANALYTICS_APPDOMAINNAME               = "appdomainname";
    public static final String   ANALYTICS_GROUPID                     = "groupid";
    public static final String   ANALYTICS_SOURCEID                    = "sourceid";
    public static final String   ANALYTICS_INITIATOR                   = "initiator";
    public static final String   ANALYTICS_DATACENTER                  = "datacenter";
    public static final String   ANALYTICS_EVENTTYPE                   = "eventtype";
    public static final String   ANALYTICS_FIELDNAMES                  = "fieldnames";
    public static final String   ANALYTICS_EVENTID                     = "eventid";
    public static final String   ANALYTICS_LOGTYPE                     = "logtype";
    public static final String   ANALYTICS_CALLDURATION                = "callduration";
    public static final String   ANALYTICS_CALLCOUNT                   = "callcount";
    public static final String   ANALYTICS_CALLINGAPPLICATION          = "callingapplication";
    public static final String   ANALYTICS_ADDITIONALINFO              = "additionalinfo";
    /**
     * The value spells out "applicationname" although the constant says APPNAME. It also differs
     * from the "applicationid" value of ANALYTICS_APPLICATIONID.
     */
    public static final String   ANALYTICS_APPNAME                     = "applicationname";
    public static final String   ANALYTICS_APPLICATIONID               = "applicationid";
    public static final String   ANALYTICS_REFRESHTIMERINTERVAL        = "refreshtimerinterval";
    public static final String   ANALYTICS_CREATEDBY                   = "createdby";
    /**
     * Here a few keys leave the run-together style: "storage_code" uses an underscore, and the
     * next two add a "csp_" prefix.
     */
    public static final String   ANALYTICS_STORAGECODE                 = "storage_code";
    public static final String   ANALYTICS_STAGINGTOUPLOAD             = "csp_stagingtoupload";
    public static final String   ANALYTICS_CSPEVENTCREATIONTIME        = "csp_evtcr_time";
    public static final String   ANALYTICS_LOGREFERENCEID              = "logreferenceid";
    public static final String   ANALYTICS_CHANNELID                   = "channelid";
    /**
     * These six keys name timing statistics: minimum, maximum, average, and the 50th, 80th and
     * 95th percentiles.
     */
    public static final String   ANALYTICS_MINTIME                     = "mintime";
    public static final String   ANALYTICS_MAXTIME                     = "maxtime";
    public static final String   ANALYTICS_AVGTIME                     = "avgtime";
    public static final String   ANALYTICS_PERCENT50TIME               = "percent50time";
    public static final String   ANALYTICS_PERCENT80TIME               = "percent80time";
    public static final String   ANALYTICS_PERCENT95TIME               = "percent95time";
    public static final String   ANALYTICS_PRIORITY                    = "priority";
    public static final String   ANALYTICS_CSPVERSION                  = "csp_version";
    public static final String   ANALYTICS_COMPONENT                   = "component";
    public static final String   ANALYTICS_EMAILID                     = "emailid";
    public static final String   ANALYTICS_PLATFORM                    = "platform";
    public static final String   ANALYTICS_MACHINENAME                 = "machinename";
    public static final String   ANALYTICS_MESSAGE                     = "message";
    public static final String   ANALYTICS_SEVERITY                    = "severity";

    public static final String   ANALYTICS_STACKTRACE                  = "stacktrace";

    public static final String   ANALYTICS_URL                         = "url";

    /**
     * ANALYTICS_EVENT_INSTRUMENTATION and ANALYTICS_EVENT_INSTRU hold different strings,
     * "instrumentation" and "instru". A value compared against one will not match the other.
     */
    public static final String   ANALYTICS_EVENT_LOG                   = "log";
    public static final String   ANALYTICS_EVENT_INSTRUMENTATION       = "instrumentation";
    public static final String   ANALYTICS_EVENT_EXCEPTION             = "exception";
    public static final String   ANALYTICS_EVENT_WARNING               = "warning";
    public static final String   ANALYTICS_EVENT_GENAPP                = "genappevent";
    public static final String   ANALYTICS_EVENT_INSTRU                = "instru";
    public static final String   ANALYTICS_EVENT_TRACKING              = "tracking";

    /**
     * The value is "category" although the constant name says EVENTCATEGORY, so code that matches
     * on the string must use "category".
     */
    public static final String   ANALYTICS_EVENTCATEGORY               = "category";
    public static final String   ANALYTICS_EVENTSOURCE                 = "eventsource";
    public static final String   ANALYTICS_EPOCHTIME                   = "epochtime";
    public static final String   ANALYTICS_EVENTSEVERITY               = "eventseverity";


    /**
     * "isHashed" is the only camelCase value here. String comparisons are case-sensitive, so
     * "ishashed" would not match.
     */
    public static final String   ANALYTICS_ISHASHED = "isHashed";

    /**
     * Unlike the other keys, these two use hyphens, and they carry an HTTP_ prefix instead of
     * ANALYTICS_.
     */
    public static final String HTTP_EVENTCOUNT        = "event-count";
    public static final String HTTP_EVENTFORMAT       = "csp-eventformat";

    public static final String ANALYTICS_METHODNAME   = "methodname";


    /**
     * Throwing AssertionError makes even a reflective call that gets past the private modifier
     * fail, not just an ordinary new.
     */
    private AnalyticsConstants() {
        throw new AssertionError("AnalyticsConstants class cannot be instantiated");

    }
}
