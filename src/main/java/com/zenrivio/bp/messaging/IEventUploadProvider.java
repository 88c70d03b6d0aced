package com.zenrivio.bp.messaging;

import java.util.ArrayList;
import java.util.Map;

/**
 * Uploads messaging events to the analytics server.
 */
public interface IEventUploadProvider {

    /** Sends one event with its fields and the header values, in the order of the header fields. */
    void reportRawEventToServer(String eventName, Map<String, String> fields, ArrayList<String> headerValues);
}
