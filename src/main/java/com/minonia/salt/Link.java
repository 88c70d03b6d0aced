package com.minonia.salt;

import java.util.Map;

/**
 * Link represents the link information which are required at the moment.
 */
public interface Link {

    /**
     * Returns the accessToken
     * @return
     */
    String getAccessToken();

    /**
     * Returns the contentToken
     * @return
     */
    String getContentToken();

    /**
     * Returns the Link Parameters
     * @return
     */
    Map<String, String> getParameters();
}
