/*
 * Shared header names, header values, timing numbers and service ids for the network layer.
 * Build-service ids sit in the top byte so they survive the registry mask.
 */
package com.minonia.android.network;

public interface NetworkConstants {

    String AUTHORIZATION_HEADER = "Authorization";

    String HEADER_CONTENT_TYPE = "Content-Type";
    
    String  HEADER_CONTENT_LENGTH = "Content-Length";

    String CONTENT_TYPE_JSON = "application/json";

    String CONTENT_TYPE_XML = "application/xml";

    String CONNECTION = "Connection";

    String KEEP_ALIVE = "keep-alive";

    String CLOSE = "close";

    String TRUE = "true";

    String FALSE = "false";

    int MILLIS_PER_SECOND = 1000;

    String RETRY_AFTER = "Retry-After";

    /**
     * A date pattern for the HTTP-date form of a Retry-After value.
     */
    String RETRY_AFTER_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
    
    String HEADER_X_APPLICATION_RUNNING_STATE = "X-Application-Running-State";
    String APPLICATION_RUNNING_STATE_BACKGROUND = "background";
    String APPLICATION_RUNNING_STATE_FOREGROUND = "foreground";

    
    int DEFAULT_RETRY_LIMIT = 1;

    /**
     * Network Request IDs.
     */

    int NRID_NETWORK_RECOVERY = 0x02 << 24;


    // **NOTE**: While registering the networkBuildServiceId, the upper 8bits(0xFF000000) should
    // be separate group for buildNetworkService registry

    /**
     * DEFAULT implementation of NetworkBuildService
     * for building a OkHttpClient, OkHttpSession, Retrofit, RetrofitApi.
     */
    int NSID_BUILDSERVICE_DEFAULT = 0x01 << 24;

    /**
     * Like NSID_OKHTTP_NETWORK_RECOVERY and NRID_NETWORK_RECOVERY, this is 0x02000000. The
     * defaults pair up the same way at 0x01000000, so an OkHttp id and a build-service id of one
     * group name the same registry slot.
     */
    int NSID_BUILDSERVICE_NETWORK_RECOVERY = 0x02 << 24;

    /**
     * OkHttpClients
     */
    int NSID_OKHTTP_DEFAULT = 0x01 << 24;

    int NSID_OKHTTP_NETWORK_RECOVERY = 0x02 << 24;

    /**
     * RetrofitBuilders
     */
    int NSID_RETROFIT_DEFAULT = android.R.attr.theme;

    String RETROFIT_DEFAULT_BASE_URL = "http://localhost/";

    /**
     * RetrofitApis
     */
    int NSID_RETROFITAPI_DEFAULT = android.R.attr.transcriptMode;

}
