/*
 * Wraps one content token as a Link. Both the access token and the parameter map are always
 * returned as null, so callers only ever get the content token back.
 */
package com.bridato.syncdrive.android.model.salt;

import com.minonia.salt.Link;

import java.util.Map;

public class SimpleLink implements Link {

    private final String contentToken;

    public SimpleLink(final String contentToken) {
        this.contentToken = contentToken;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public String getContentToken() {
        return contentToken;
    }

    @Override
    public Map<String, String> getParameters() {
        return null;
    }
}
