/*
 * Shared HTTP header names and media-type strings that request code can use as constants instead
 * of repeating the literals.
 */
package com.bridato.syncdrive.android.model.configuration;

public interface CloudAppClient {

    String HEADER_CONTENT_TYPE = "Content-Type";
    String HEADER_ACCEPT = "Accept";
    String HEADER_APPLICATION_IDENTIFIER = "x-application-identifier";

    String CONTENT_TYPE_VALUE_SHARE = "application/vnd.bridato.cloud.share-1.0+json";

    String HEADER_CONTENT_TYPE_JSON = "application/json";

    String HEADER_CONTENT_TYPE_COLLECTION_JSON = "application/vnd.minonia.cm-1.0+json";

    String HEADER_CONTENT_TYPE_PAI_JSON = "application/vnd.minonia.pai-1.0+json";
    String HEADER_SCOPE_SERVICE = "x-scope-service";
    String HEADER_DELETE = "DELETE";
    /**
     * Standard override header; a request can carry it with the DELETE value above to ask the
     * server to treat the request as a DELETE.
     */
    String HEADER_OVERRIDE = "X-HTTP-Method-Override";

}
