/*
 * Declares session-scoped storage for network logs. insertNetworkLog ties a log to a session id
 * and returns a long id, which addAttribute and addAttributes use to attach key/value pairs under
 * a group.
 */
package com.instabug.apm.cache.handler.networklog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.model.APMNetworkLog;

import java.util.List;
import java.util.Map;

public interface NetworkLogCacheHandler {
    long insertNetworkLog(String sessionId, APMNetworkLog apmNetworkLog);

    void updateNetworkLog(APMNetworkLog apmNetworkLog);

    /**
     * Unlike the single-argument overload, this one takes the current session id with the limit
     * and returns an int.
     */
    int trimToLimit(String currentSessionId, long networkLimit);

    void trimToLimit(long massageId);

    @Nullable
    List<APMNetworkLog> getEndedNetworkLogsForSession(String sessionId);

    void removeAll();

    void removeGraphQlData();

    void clearNetworkSpansData();

    void removeGrpcData();

    void clearW3CExternalTraceIdCache();

    void clearCapturedW3CExternalTraceIdCache();

    void clearGeneratedW3CExternalTraceIdCache();

    void addAttribute(long networkLogId, @NonNull String key, @NonNull String value, @Nullable String group);

    /**
     * The data map is nullable, so implementations must accept null as well as an empty map.
     */
    void addAttributes(long id, String group, @Nullable Map<String, String> data);

    /**
     * Unlike the same method in the dangling handler, this result is not marked nullable.
     */
    Map<String, String> getTraceAttributes(long traceId);

    void cleanUp();
}
