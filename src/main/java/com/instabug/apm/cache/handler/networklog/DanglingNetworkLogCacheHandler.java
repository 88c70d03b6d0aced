/*
 * Declares storage for network logs that are inserted with no session id. insertNetworkLog returns
 * a long id, which addAttribute and getTraceAttributes later take. Logs are read and deleted by a
 * count limit, and separate calls clear GraphQL, gRPC, span and W3C trace-id data.
 */
package com.instabug.apm.cache.handler.networklog;

import androidx.annotation.Nullable;

import com.instabug.apm.model.APMNetworkLog;

import java.util.List;
import java.util.Map;

public interface DanglingNetworkLogCacheHandler {
    long insertNetworkLog(APMNetworkLog apmNetworkLog);

    void updateNetworkLog(APMNetworkLog apmNetworkLog);

    void deleteNetworkLogsByLimit(int limit);

    void trimToLimit(long massageId);

    /**
     * The result is nullable, so callers must check for null as well as for an empty list.
     */
    @Nullable
    List<APMNetworkLog> getNetworkLogsByLimit(long limit);

    void removeAll();

    void removeGraphQlData();

    void clearNetworkSpansData();

    void removeGrpcData();

    void clearW3CExternalTraceIdCache();

    void clearCapturedW3CExternalTraceIdCache();

    void clearGeneratedW3CExternalTraceIdCache();

    void addAttribute(long networkLogId, String key, String value, String group);

    @Nullable
    Map<String, String> getTraceAttributes(long traceId);

    void cleanUp();
}
